/*
 * Holds the forced-update flag for the dialog layout. It logs each button press to two analytics
 * trackers, then forwards the press to every attached listener.
 */
package ir.galnemex.daal.screens.dashboard.dialog.update;

import android.databinding.ObservableBoolean;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;

public class UpdateDialogViewModel extends LifeCycleAwareViewModel<UpdateDialogViewModel.Listener> {

    /**
     * True when the update is forced; the fragment sets it before attaching, and attach reads it.
     */
    public ObservableBoolean binding = new ObservableBoolean();
    private AnalyticsTracker analytics;

    public UpdateDialogViewModel(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    /**
     * Example: with binding true, attach calls onCancelableChanged(false), so the fragment turns
     * off cancel by back press and outside touch.
     */
    @Override
    public void attach(Listener listener) {
        super.attach(listener);
        // a forced update dialog must not be cancelable
        listener.onCancelableChanged(!binding.get());
    }

    /**
     * Sends the same event name to both the Firebase and Amplitude trackers.
     */
    private void logEvent(String event) {
        analytics.logFirebaseEvent(event);
        analytics.logAmplitudeEvent(event);
    }

    public void onDownloadClicked() {
        logEvent("download_new_version");
        for (Listener listener : getListeners()) {
            listener.onDownload();
        }
    }

    public void onDeclineClicked() {
        logEvent("decline_download");
        for (Listener listener : getListeners()) {
            listener.onDecline();
        }
    }

    public interface Listener {
        void onDecline();

        void onCancelableChanged(boolean canCancel);

        void onDownload();
    }
}
