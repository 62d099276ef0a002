/*
 * Builds NavigationService with Robolectric from its own start intent, runs create and one start
 * command, then calls the notification's broadcast receiver directly with its open_activity and
 * stop_service actions. The service's serviceState reads 1 after the start and 2 after the stop.
 * The application's shadow records the activity that was opened and the service that was stopped.
 * The steps run in this order because both actions work on the service that was started at the
 * top.
 */
package ir.galnemex.daal.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import ir.galnemex.daal.DaalApplication;
import ir.galnemex.daal.components.intent.NavigationServiceActionManagerBroadcastReceiver;
import ir.galnemex.daal.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the navigation service through the real graph, then drives it with the two actions of its
 * notification: open_activity brings the dashboard back, stop_service stops the service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DaalApplication.class)
public class NavigationServiceTest {

    @Test
    public void serviceRunsInForegroundAndTheNotificationActionsOpenAndStop() {
        Application app = RuntimeEnvironment.getApplication();
        NavigationService service = Robolectric.buildService(NavigationService.class,
                NavigationService.createStartIntent(app)).create().startCommand(0, 1).get();

        // 121412 is the foreground notification's id; AppStartTest looks up the same id in the
        // NotificationManager.
        assertEquals(121412, shadowOf(service).getLastForegroundNotificationId());
        assertNotNull(shadowOf(service).getLastForegroundNotification().contentIntent);
        assertEquals(1, service.serviceState.get());

        NavigationServiceActionManagerBroadcastReceiver receiver = new NavigationServiceActionManagerBroadcastReceiver();
        // onReceive is called directly rather than through a broadcast, so only the receiver's
        // handling of the action is tested.
        receiver.onReceive(app, new Intent("ir.galnemex.daal.components.intent.open_activity"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AppUtils.getDashboardActivityName(), opened.getComponent().getClassName());

        receiver.onReceive(app, new Intent("ir.galnemex.daal.components.intent.stop_service"));
        // The stop action reaches the instance built above, because serviceState is read from that
        // same object and changes from 1 to 2.
        assertEquals(2, service.serviceState.get());
        assertEquals(NavigationService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
