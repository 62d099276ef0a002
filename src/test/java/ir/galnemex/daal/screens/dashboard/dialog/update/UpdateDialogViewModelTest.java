/*
 * Checks that UpdateDialogViewModel, when its binding flag is set before a listener attaches,
 * tells the listener the dialog can't be cancelled, and that a download click reaches the
 * listener. The view model gets a full AnalyticsTracker built from a real AmplitudeClient and
 * FirebaseAnalytics on the Robolectric application.
 */
package ir.galnemex.daal.screens.dashboard.dialog.update;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.amplitude.api.AmplitudeClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.galnemex.daal.components.analytics.AmplitudeLogger;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.analytics.OneSignalManager;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogViewModelTest {

    @Test
    public void forcedUpdateIsNotCancelableAndDownloadReachesTheDialog() {
        Application app = RuntimeEnvironment.getApplication();
        AmplitudeClient amplitude = new AmplitudeClient();
        UpdateDialogViewModel viewModel = new UpdateDialogViewModel(new AnalyticsTracker(amplitude,
                FirebaseAnalytics.getInstance(app), new AmplitudeLogger(amplitude), app, new OneSignalManager()));
        List<String> calls = new ArrayList<>();
        // The flag is set before attach, so attach can report it straight away. The expected list
        // starts with "cancelable false" before any click.
        viewModel.binding.set(true);

        // Each callback records a string. onDecline must never run here, because the expected list
        // has only two entries.
        viewModel.attach(new UpdateDialogViewModel.Listener() {
            @Override public void onDecline() { calls.add("decline"); }
            @Override public void onCancelableChanged(boolean canCancel) { calls.add("cancelable " + canCancel); }
            @Override public void onDownload() { calls.add("download"); }
        });
        // Expected order: attach reports cancelable false, then the click produces download.
        viewModel.onDownloadClicked();

        assertEquals("[cancelable false, download]", calls.toString());
    }
}
