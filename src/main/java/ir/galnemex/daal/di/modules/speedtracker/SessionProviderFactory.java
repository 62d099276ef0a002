/*
 * Produces SpeedTracker objects from five dependencies: a NavigationCameraController, an
 * ActivityLocationSelector, a RouteState, an ObservableBoolean and a PowerSaveController. The
 * Providers are stored at construction and resolved together on each provide call. The resolved
 * values go through provideInstance into SessionProviders.provideSession, whose result must be
 * non-null.
 */
package ir.galnemex.daal.di.modules.speedtracker;

import android.databinding.ObservableBoolean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.map.NavigationCameraController;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.speed.SpeedTracker;

public final class SessionProviderFactory implements Factory {
    /**
     * Field names differ from what they carry: sessionSource gives a NavigationCameraController,
     * accountProvider an ActivityLocationSelector, tokenProvider a RouteState, reminderProvider an
     * ObservableBoolean and settingsProvider a PowerSaveController.
     */
    private final Provider<NavigationCameraController> sessionSource;

    private final Provider<ActivityLocationSelector> accountProvider;

    private final Provider<RouteState> tokenProvider;

    private final Provider<ObservableBoolean> reminderProvider;

    private final Provider<PowerSaveController> settingsProvider;

    public SessionProviderFactory(Provider<NavigationCameraController> sessionSourceProvider,
                                  Provider<ActivityLocationSelector> accountProviderProvider, Provider<RouteState> tokenProviderProvider,
                                  Provider<ObservableBoolean> reminderProviderProvider, Provider<PowerSaveController> settingsProviderProvider) {
        this.sessionSource = sessionSourceProvider;
        this.accountProvider = accountProviderProvider;
        this.tokenProvider = tokenProviderProvider;
        this.reminderProvider = reminderProviderProvider;
        this.settingsProvider = settingsProviderProvider;
    }

    @Override
    public Object get() {
        return provide();
    }

    public SpeedTracker provide() {
        // The five Providers are asked in field order on every call. If one throws, the later ones
        // are not asked and no SpeedTracker is built.
        return provideInstance(
                sessionSource.get(), accountProvider.get(), tokenProvider.get(), reminderProvider.get(), settingsProvider.get());
    }

    /**
     * This static twin of the constructor stores the same five Providers without resolving any of
     * them.
     */
    public static SessionProviderFactory create(
            Provider<NavigationCameraController> sessionSourceProvider,
            Provider<ActivityLocationSelector> accountProviderProvider, Provider<RouteState> tokenProviderProvider,
            Provider<ObservableBoolean> reminderProviderProvider, Provider<PowerSaveController> settingsProviderProvider) {
        return new SessionProviderFactory(
                sessionSourceProvider,
                accountProviderProvider,
                tokenProviderProvider,
                reminderProviderProvider,
                settingsProviderProvider);
    }

    public static SpeedTracker provideInstance(
            NavigationCameraController sessionSource, ActivityLocationSelector accountProvider,
            RouteState tokenProvider, ObservableBoolean reminderProvider, PowerSaveController settingsProvider) {
        // A null result from provideSession makes checkNotNull throw NullPointerException with
        // this message instead of handing null to the caller.
        return Preconditions.checkNotNull(
                SessionProviders.provideSession(
                        sessionSource, accountProvider, tokenProvider, reminderProvider, settingsProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
