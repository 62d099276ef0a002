/*
 * Supplies a HistoryStore built around a PlacesStore. get() fetches the PlacesStore from its
 * provider and ComponentModule wraps it, and a null result raises NullPointerException. The
 * factory keeps no instance, so each get() yields a new HistoryStore; whether the PlacesStore is
 * shared depends on its provider.
 */
package ir.galnemex.daal.di.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.components.bookmarks.HistoryStore;
import ir.galnemex.daal.components.bookmarks.PlacesStore;

import javax.inject.Provider;

public final class ComponentFactory implements Factory {
    private final Provider<PlacesStore> componentProvider;

    @Override
    public Object get() {
        return provideComponent();
    }

    public ComponentFactory(Provider<PlacesStore> componentProvider) {
        this.componentProvider = componentProvider;
    }

    public HistoryStore provideComponent() {
        return proxyProvideComponent(this.componentProvider.get());
    }

    public static ComponentFactory create(Provider<PlacesStore> componentProvider) {
        return new ComponentFactory(componentProvider);
    }

    public static HistoryStore proxyProvideComponent(PlacesStore source) {
        return Preconditions.checkNotNull(ComponentModule.createComponent(source), "Cannot return null from a non-@Nullable @Provides method");
    }
}
