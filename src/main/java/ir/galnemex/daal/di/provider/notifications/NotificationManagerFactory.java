/*
 * Builds a SoundPlayer from a Context and a SettingsStore for NotificationManagerProvider; the
 * method is package-private, so only same-package code can call it.
 */
package ir.galnemex.daal.di.provider.notifications;

import android.content.Context;

import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.sound.SoundPlayer;

public class NotificationManagerFactory {

    static SoundPlayer createNotificationManager(Context context, SettingsStore preferences) {
        return new SoundPlayer(context, preferences);
    }
}
