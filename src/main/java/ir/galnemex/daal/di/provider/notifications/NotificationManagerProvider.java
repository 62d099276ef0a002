/*
 * Dagger Factory that yields SoundPlayer objects. get() asks the Context and SettingsStore
 * Providers for current values and feeds them through provideNotificationManager to
 * NotificationManagerFactory, so each call constructs a new SoundPlayer. create and the
 * constructor only store the Providers, and nothing is resolved until get().
 */
package ir.galnemex.daal.di.provider.notifications;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.sound.SoundPlayer;

public final class NotificationManagerProvider implements Factory<SoundPlayer> {
    private final Provider<Context> contextProvider;

    private final Provider<SettingsStore> preferences;

    public NotificationManagerProvider(Provider<Context> contextProvider, Provider<SettingsStore> preferences) {
        this.contextProvider = contextProvider;
        this.preferences = preferences;
    }

    @Override
    public SoundPlayer get() {
        // Both Providers are asked on every call, so a SettingsStore Provider that builds fresh
        // objects gives each SoundPlayer its own store.
        return provideNotificationManager(contextProvider.get(), preferences.get());
    }

    public static NotificationManagerProvider create(Provider<Context> contextProvider, Provider<SettingsStore> preferences) {
        return new NotificationManagerProvider(contextProvider, preferences);
    }

    /**
     * Static, so callers holding ready values can skip the Factory. A null result is turned into a
     * NullPointerException.
     */
    public static SoundPlayer provideNotificationManager(Context context, SettingsStore preferences) {
        return Preconditions.checkNotNull(NotificationManagerFactory.createNotificationManager(context, preferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}
