package ir.galnemex.daal.screens.dashboard.dialog.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.FragmentActivity;

import com.amplitude.api.AmplitudeClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import ir.galnemex.daal.components.analytics.AmplitudeLogger;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.analytics.OneSignalManager;
import ir.galnemex.daal.start.Host;
import ir.galnemex.daal.start.HostRunner;
import ir.galnemex.daal.start.User;

/** J12: the update dialog; the dashboard shows it when the app is older than the configuration's minimum. */
@RunWith(HostRunner.class)
public class UpdateDialogViewModelTest {

    @Test
    public void forcedUpdateIsNotCancelableAndDownloadReachesTheDialog() {
        Application app = RuntimeEnvironment.getApplication();
        AmplitudeClient amplitude = new AmplitudeClient();
        UpdateDialogViewModel viewModel = new UpdateDialogViewModel(new AnalyticsTracker(amplitude,
                FirebaseAnalytics.getInstance(app), new AmplitudeLogger(amplitude), app, new OneSignalManager()));
        List<String> calls = new ArrayList<>();
        viewModel.binding.set(true);

        viewModel.attach(new UpdateDialogViewModel.Listener() {
            @Override public void onDecline() { calls.add("decline"); }
            @Override public void onCancelableChanged(boolean canCancel) { calls.add("cancelable " + canCancel); }
            @Override public void onDownload() { calls.add("download"); }
        });
        viewModel.onDownloadClicked();

        assertEquals("[cancelable false, download]", calls.toString());
    }

    @Test
    @Config(application = ir.galnemex.daal.DaalApplication.class)
    public void theDashboardShowsAForcedUpdateBelowTheConfiguredMinimum() throws Exception {
        Host.prepareDevice(true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        Activity top = Host.launch();
        User.waitFor(2000);

        UpdateDialogFragment dialog = (UpdateDialogFragment) ((FragmentActivity) top).getSupportFragmentManager()
                .findFragmentByTag("ir.galnemex.daal.screens.dashboard.dialog.update.UPDATE_DIALOG_TAG");
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(!dialog.isCancelable());
    }
}
