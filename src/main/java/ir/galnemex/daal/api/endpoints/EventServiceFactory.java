/*
 * Dagger factory that creates a new EventService on each get() or create() call. It fills the
 * fetch service, device keys, feedbackApi and secondaryApi in that order through the injectors.
 * Every build draws a fresh value from each of the four providers.
 */
package ir.galnemex.daal.api.endpoints;

import dagger.internal.Factory;
import ir.galnemex.daal.components.keys.DeviceKeys;
import javax.inject.Provider;

public final class EventServiceFactory implements Factory {
    private final Provider<RemoteResourceService> remoteServiceProvider;

    private final Provider<DeviceKeys> settingsProvider;

    /**
     * Both interface providers have the same type; their constructor order decides which becomes
     * feedbackApi and which secondaryApi, so swapping the arguments swaps the endpoints used.
     */
    private final Provider<ir.galnemex.daal.api.service.EventService> feedbackApiProvider;

    private final Provider<ir.galnemex.daal.api.service.EventService> secondaryApiProvider;

    @Override
    public Object get() {
        return create();
    }

    public EventServiceFactory(
            final Provider<RemoteResourceService> remoteServiceProvider,
            final Provider<DeviceKeys> settingsProvider,
            final Provider<ir.galnemex.daal.api.service.EventService> feedbackApiProvider,
            final Provider<ir.galnemex.daal.api.service.EventService> secondaryApiProvider) {
        this.remoteServiceProvider = remoteServiceProvider;
        this.settingsProvider = settingsProvider;
        this.feedbackApiProvider = feedbackApiProvider;
        this.secondaryApiProvider = secondaryApiProvider;
    }

    public EventService create() {
        final EventService instance = newInstance();
        ApiServiceInjector.setApiService(instance, remoteServiceProvider.get());
        // Also updates ApiParams with these keys, as a side effect of each build.
        ApiServiceInjector.setSettings(instance, settingsProvider.get());
        EventServiceInjector.setFeedbackApi(instance, feedbackApiProvider.get());
        EventServiceInjector.setSecondaryApi(instance, secondaryApiProvider.get());
        return instance;
    }

    public static EventServiceFactory create(
            final Provider<RemoteResourceService> remoteServiceProvider,
            final Provider<DeviceKeys> settingsProvider,
            final Provider<ir.galnemex.daal.api.service.EventService> feedbackApiProvider,
            final Provider<ir.galnemex.daal.api.service.EventService> secondaryApiProvider) {
        return new EventServiceFactory(remoteServiceProvider, settingsProvider, feedbackApiProvider, secondaryApiProvider);
    }

    /**
     * Takes no arguments; until the injectors run every field is null, and any request method
     * would throw NullPointerException.
     */
    public static EventService newInstance() {
        return new EventService();
    }
}
