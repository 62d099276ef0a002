/*
 * Turns route state into observable fields for the heads-up layout. The constructor subscribes to
 * three RouteState streams (duration seconds, state number and destination), and each emission
 * rewrites some of distance, speedUnit, mainText, icon, instruction and offRoute. Anything that
 * needs resources goes through the first registered HudViewCallbacks, so those steps are skipped
 * while no view is attached. attachView then replays all updates from the streams' current values
 * to fill the gap. State 0 arms a 3-second timer that asks the view to recalculate, and states 3
 * and 5 cancel it.
 */
package ir.galnemex.daal.screens.utilities.hud;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import ir.galratix.app.R;
import ir.galnemex.daal.components.directions.RouteIconResolver;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.directions.StepTextResolver;
import ir.galnemex.daal.components.time.CalendarProvider;
import ir.galnemex.daal.helper.TimeUtils;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;
import ir.galnemex.navigation.model.NavigationEvent;

public class HudViewModel extends LifeCycleAwareViewModel<HudViewCallbacks> {
    /**
     * Reloaded from getNavigationRoute() on each destination emission and on attach;
     * updateInstruction and updateTurnIcon read it.
     */
    private NavigationEvent selectedRoute = null;

    public final ObservableField<String> instruction = new ObservableField<>("");
    public final ObservableField<String> distance = new ObservableField<>("");
    public final ObservableField<String> speedUnit = new ObservableField<>("");

    public final ObservableField<String> mainText = new ObservableField<>("");
    public final ObservableField<Drawable> icon = new ObservableField<>();

    public final ObservableBoolean offRoute = new ObservableBoolean(false);

    /**
     * Bound to the looper of the constructing thread, so the retry runs on that thread.
     */
    private final Handler handler = new Handler(Looper.myLooper());
    private final Runnable retryRunnable = this::requestRecalculate;

    /**
     * Holds the three subscriptions from observeState; onCleared clears them so the streams stop
     * calling into this view model.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private RouteState navigationState;
    private CalendarProvider settings;

    HudViewModel(CalendarProvider setting, RouteState routeState) {

        this.navigationState = routeState;
        this.settings = setting;

        observeState();
    }

    private void requestRecalculate() {
        // Only the first registered view is asked. With none attached the request is dropped, not
        // queued.
        if (getViews().isEmpty())
            return;

        getViews().get(0).onRecalculate();
    }

    private void scheduleRetry() {
        // Removing first keeps at most one retry pending, so repeated state-0 emissions push the
        // deadline back to 3000 ms after the latest one.
        cancelRetry();

        handler.postDelayed(retryRunnable, 3000);
    }

    private void cancelRetry() {
        handler.removeCallbacks(retryRunnable);
    }

    private void observeState() {
        disposables.add(
                navigationState.getDurationSeconds().subscribe(this::updateDistance)
        );
        disposables.add(
                navigationState.getState().subscribe(this::onStateChanged)
        );
        disposables.add(
                navigationState.getDestination().subscribe(this::onLocationChanged)
        );
    }

    private void updateDistance(Integer seconds) {
        if (seconds == null)
            return;

        // distance gets the seconds formatted against settings.now(), while speedUnit gets
        // duration text from the view. A null value leaves both unchanged.
        String text = TimeUtils.formatTime(seconds, settings.now());
        distance.set(text);

        if (getViews().isEmpty())
            return;

        speedUnit.set(getViews().get(0).getUnitText(seconds));
    }

    private void updateInstruction() {
        if (navigationState.isInState(0, 5)
                || selectedRoute == null)
            return;

        // mainText is set before the view check because it needs no resources; the icon and
        // instruction need the view.
        mainText.set(StepTextResolver.getStepText(selectedRoute));

        if (getViews().isEmpty())
            return;

        HudViewCallbacks callbacks = getViews().get(0);
        updateTurnIcon(callbacks);
        instruction.set(callbacks.formatInstruction(selectedRoute));
    }

    private void updateTurnIcon(HudViewCallbacks callbacks) {
        String type = selectedRoute.getType();
        // A null type shows round_square and leaves the tint as it was. Any other type tints the
        // icon with the alert color, except ARRIVED, which gives setAlertColor(false) and clears
        // the tint.
        boolean defaultIcon = type == null;

        if (!defaultIcon)
            callbacks.setAlertColor(!("ARRIVED".equals(type)));

        icon.set(callbacks.loadDrawable(defaultIcon ? R.drawable.round_square : RouteIconResolver.getIcon(type)));
    }

    private void onStateChanged(Integer state) {
        // The argument is ignored and the current value is read from the stream instead, which
        // lets refreshOnAttach pass null.
        int currentState = navigationState.getState().getValue();

        // States other than 0, 3 and 5 leave the retry and content alone, but still reset offRoute
        // to false.
        boolean offRoute = false;
        switch (currentState) {
            case 0:
                scheduleRetry();
                break;
            case 3:
                cancelRetry();
                updateInstruction();
                break;
            case 5:
                cancelRetry();
                offRoute = true;
                showOffRoute();
                break;
        }

        this.offRoute.set(offRoute);
    }

    private void showOffRoute() {
        if (getViews().isEmpty())
            return;

        HudViewCallbacks callbacks = getViews().get(0);

        this.mainText.set(callbacks.getText(R.string.command_off_the_route_title));
        this.icon.set(callbacks.loadDrawable(R.drawable.ic_danger));
        callbacks.setAlertColor(true);
    }

    private void onLocationChanged(LatLng latLng) {
        // The emitted location itself is unused; the emission only triggers reloading the current
        // route.
        this.selectedRoute = navigationState.getNavigationRoute().getValue();

        updateInstruction();
    }

    @Override
    public void attachView(HudViewCallbacks view) {
        super.attachView(view);

        refreshOnAttach();
    }

    /**
     * Replays the updates skipped while no view was attached, since speedUnit, the off-route
     * content, the icon and the instruction all need the view.
     */
    private void refreshOnAttach() {
        updateDistance(navigationState.getDurationSeconds().getValue());
        onStateChanged(null);

        this.selectedRoute = navigationState.getNavigationRoute().getValue();

        updateInstruction();
    }

    @Override
    public void detachView(HudViewCallbacks view) {
        super.detachView(view);
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        // Also removes any pending retry, so requestRecalculate cannot run after the view model is
        // cleared.
        cancelRetry();

        super.onCleared();
    }

    void onHostStart() {
        bindCallbacks();
    }

    public void onHostBack() {
        bindCallbacks();
    }

    private void bindCallbacks() {
        if (getViews().isEmpty())
            return;

        HudViewCallbacks callbacks = getViews().get(0);

        // The dialog's first action asks the view to recalculate; the second only returns true.
        // Both report the action as handled.
        callbacks.showQuitDialog(this::retryAndConsume, () -> true);
    }

    private boolean retryAndConsume() {
        requestRecalculate();

        return true;
    }
}
