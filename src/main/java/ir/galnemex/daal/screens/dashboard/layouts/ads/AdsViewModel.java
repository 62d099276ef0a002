/*
 * Holds banner visibility and the currently shown takeover ad for the layout. A takeover is shown
 * by storing it and raising isTakeoverShown. Lowering that flag, through hideTakeover, a back
 * press or any other setter, fires a callback that clears the stored takeover and tells every
 * listener it was dismissed. Click handlers report the click through the ads manager and forward
 * it only to the first listener.
 */
package ir.galnemex.daal.screens.dashboard.layouts.ads;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import ir.galnemex.daal.components.ads.AdsManager;
import ir.galnemex.daal.models.ads.Takeover;
import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;

public class AdsViewModel extends LifeCycleAwareViewModel<AdsViewModel.Listener> {

    public ObservableBoolean isBannerVisible = new ObservableBoolean(true);

    public ObservableBoolean isTakeoverShown = new ObservableBoolean(false);

    /**
     * True when the current takeover carries a banner; only showTakeover sets it, and it defaults
     * to true.
     */
    public ObservableBoolean hasBanner = new ObservableBoolean(true);

    public ObservableField<Takeover> takeover = new ObservableField<>();

    private AdsManager adsAnalytics;

    public AdsViewModel(AdsManager adsAnalytics) {
        this.adsAnalytics = adsAnalytics;

        // ObservableBoolean notifies only when the value actually changes, so hiding an already
        // hidden takeover does not repeat the dismissal.
        isTakeoverShown.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                if (!isTakeoverShown.get()) {
                    dismissTakeover();
                }

            }
        });

    }

    public void showBanner() {
        isBannerVisible.set(true);
    }

    public void hideBanner() {
        isBannerVisible.set(false);
    }

    private void dismissTakeover() {
        takeover.set(null);

        for (Listener listener : getListeners()) {
            listener.onDismissed();
        }
    }

    public void showTakeover(Takeover takeover) {

        this.takeover.set(takeover);
        // takeover must not be null here, since getBanner is called on it directly.
        this.hasBanner.set(takeover.getBanner() != null);

        isTakeoverShown.set(true);

    }

    public void hideTakeover() {
        isTakeoverShown.set(false);
    }

    public void onActionClick() {

        // With no listener the click is dropped without being reported; otherwise only the first
        // listener receives it, so two attached views get one callback.
        if (getListeners().size() == 0) {
            return;
        }

        logEvent(takeover.get(), "action_click");

        getListeners().get(0).onActionClicked(takeover.get());
    }

    public void onInfoClick() {

        if (getListeners().size() == 0) {
            return;
        }

        logEvent(takeover.get(), "info_click");

        getListeners().get(0).onInfoClicked(takeover.get());
    }

    public void onCallClick() {

        if (getListeners().size() == 0) {
            return;
        }

        logEvent(takeover.get(), "call_click");

        getListeners().get(0).onCallClicked(takeover.get());

    }

    /**
     * Returns true when the back press was consumed by closing the takeover, telling the caller
     * not to handle it further.
     */
    public boolean onBackPressed() {

        if (isTakeoverShown.get()) {
            hideTakeover();
            return true;
        }

        return false;
    }

    private void logEvent(Takeover takeover, String event) {
        adsAnalytics.sendReport(takeover, event);
    }

    public interface Listener {

        void onDismissed();

        void onActionClicked(Takeover takeover);

        void onInfoClicked(Takeover takeover);

        void onCallClicked(Takeover takeover);

    }

}
