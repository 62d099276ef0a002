/*
 * Runs as a foreground service that keeps a silent, ongoing notification and reports its lifecycle
 * through the injected serviceState: 1 once in the foreground and 3 on destroy. onCreate and a
 * start command of 1 both call startAsForeground. That method creates the notification channel on
 * Android O and later, builds the notification once and calls startForeground. Tapping the
 * notification and pressing its single action send broadcasts to
 * NavigationServiceActionManagerBroadcastReceiver, with the open_activity and stop_service
 * actions.
 */
package ir.galnemex.daal.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import dagger.android.DaggerService;

import ir.galratix.app.R;
import ir.galnemex.daal.components.intent.NavigationServiceActionManagerBroadcastReceiver;

public class NavigationService extends DaggerService {

    /**
     * Must be set through NavigationServiceInjector before startAsForeground runs, since that
     * method writes to it immediately.
     */
    protected ObservableInt serviceState;

    /**
     * Built once and reused, so later start commands post the same notification again.
     */
    private Notification notification;

    public static Intent createStartIntent(Context context) {
        return new Intent(context, NavigationService.class)
                .putExtra("ir.galnemex.daal.service.MAIN_SERVICE_COMMAND_KEY", 1);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Going foreground in onCreate meets the rule that a service started with
        // startForegroundService must call startForeground promptly.
        startAsForeground();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts a sticky service after killing it. The
        // service then returns START_NOT_STICKY without another startForeground call, because
        // onCreate has already made one.
        if (intent == null)
            return START_NOT_STICKY;

        int command = intent.getIntExtra("ir.galnemex.daal.service.MAIN_SERVICE_COMMAND_KEY", -1);
        // Only command 1 is handled, and it returns START_STICKY so the system restarts the
        // service if it is killed. A missing extra reads as -1 and falls through to
        // START_NOT_STICKY, like any unknown command.
        switch (command) {
            case 1:
                startAsForeground();
                return START_STICKY;
        }

        return START_NOT_STICKY;
    }

    private void startAsForeground() {
        showNotification();

        serviceState.set(1);
    }

    @Override
    public void onDestroy() {
        serviceState.set(3);

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients can only start and stop the service.
        return null;
    }

    private PendingIntent buildStopAction() {
        Intent intent = createReceiverIntent();

        intent.setAction("ir.galnemex.daal.components.intent.stop_service");

        return getPendingBroadcast(intent);
    }

    private PendingIntent buildOpenAction() {
        Intent intent = createReceiverIntent();

        intent.setAction("ir.galnemex.daal.components.intent.open_activity");
        return getPendingBroadcast(intent);
    }

    private PendingIntent getPendingBroadcast(Intent intent) {
        // Both actions use request code 0 and no flags. They still get separate PendingIntents
        // because their intents differ in action, which Intent.filterEquals compares.
        return PendingIntent.getBroadcast(this, 0, intent, 0);
    }

    private Intent createReceiverIntent() {
        return new Intent(this, NavigationServiceActionManagerBroadcastReceiver.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private void showNotification() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createChannel();
        }

        if (notification == null) {
            // Null sound and vibration and maximum priority apply before Android O; on O and later
            // the channel settings govern instead.
            notification = new NotificationCompat.Builder(this, "ir.galnemex.daal.service.notification.notificationChannel")
                    .setContentTitle(getText(R.string.app_name))
                    .setContentText(getText(R.string.notification_run_text))
                    .setSmallIcon(R.drawable.notification)
                    .setContentIntent(buildOpenAction())
                    .setTicker(getText(R.string.app_name))
                    .setSound((Uri) null)
                    .setVibrate((long[]) null)
                    .setPriority(Notification.PRIORITY_MAX)
                    .addAction(new NotificationCompat.Action(R.drawable.notification,
                            getString(R.string.switch_off),
                            buildStopAction()))
                    .build();
        }

        // The fixed id means each call replaces the same notification rather than adding another.
        startForeground(121412, notification);
    }

    private void createChannel() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created only if missing, so its settings are fixed by the first call;
        // changing them here would not update an existing channel.
        if (notificationManager != null &&
                notificationManager.getNotificationChannel("ir.galnemex.daal.service.notification.notificationChannel") == null) {
            NotificationChannel channel = new NotificationChannel("ir.galnemex.daal.service.notification.notificationChannel",
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.enableVibration(false);
            channel.enableLights(false);
            channel.setSound(null, null);
            channel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
