/*
 * Provides PlacesStore instances through ComponentSourceModule, with a null check. create()
 * returns one lazily initialized factory because the factory has no dependencies. Each get()
 * constructs a fresh PlacesStore, so any sharing must be added by whoever holds this factory.
 */
package ir.galnemex.daal.di.componentsource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.components.bookmarks.PlacesStore;

public final class ComponentSourceFactory implements Factory {
    @Override
    public Object get() {
        return getSource();
    }

    public PlacesStore getSource() {
        return provideSource();
    }

    public static ComponentSourceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PlacesStore provideSource() {
        return Preconditions.checkNotNull(ComponentSourceModule.createSource(), "Cannot return null from a non-@Nullable @Provides method");
    }

    private static final class InstanceHolder {
        private static final ComponentSourceFactory INSTANCE = new ComponentSourceFactory();
    }
}
