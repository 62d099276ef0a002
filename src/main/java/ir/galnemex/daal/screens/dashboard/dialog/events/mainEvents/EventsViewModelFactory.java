/*
 * Dagger-style factory for EventsViewModel. Each get() asks the provider for an EventTypeCache and
 * builds a new view model from it, so no instance is cached here. The static helpers let callers
 * build the factory or the view model directly.
 */
package ir.galnemex.daal.screens.dashboard.dialog.events.mainEvents;

import dagger.internal.Factory;
import ir.galnemex.daal.components.event.EventTypeCache;
import javax.inject.Provider;

public final class EventsViewModelFactory implements Factory<EventsViewModel> {
    private final Provider<EventTypeCache> componentProvider;

    public EventsViewModelFactory(Provider<EventTypeCache> componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public EventsViewModel get() {
        return provideViewModel(componentProvider.get());
    }

    public static EventsViewModelFactory newFactory(Provider<EventTypeCache> componentProvider) {
        return new EventsViewModelFactory(componentProvider);
    }

    public static EventsViewModel provideViewModel(EventTypeCache component) {
        return new EventsViewModel(component);
    }
}
