/*
 * Supplies ItemCountWatcher objects built from a RouteState and a BooleanStateHolder. Each provide
 * call fetches both from their Providers. provideInstance then passes them to
 * SyncProviders.provideSync and throws NullPointerException if that returns null.
 */
package ir.galnemex.daal.di.modules.itemcount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.components.watcher.ItemCountWatcher;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.state.BooleanStateHolder;

/**
 * Factory is used as a raw type, so get returns Object and provide carries the real type.
 */
public final class SyncProviderFactory implements Factory {
    private final Provider<RouteState> sessionProvider;

    private final Provider<BooleanStateHolder> syncClientProvider;

    public SyncProviderFactory(Provider<RouteState> sessionProviderProvider,
            Provider<BooleanStateHolder> syncClientProvider) {
        this.sessionProvider = sessionProviderProvider;
        this.syncClientProvider = syncClientProvider;
    }

    @Override
    public Object get() {
        return provide();
    }

    public ItemCountWatcher provide() {
        // RouteState is fetched before BooleanStateHolder, so if the first Provider throws, the
        // second is never called.
        return provideInstance(sessionProvider.get(), syncClientProvider.get());
    }

    public static SyncProviderFactory create(
            Provider<RouteState> sessionProviderProvider, Provider<BooleanStateHolder> syncClientProvider) {
        return new SyncProviderFactory(sessionProviderProvider, syncClientProvider);
    }

    public static ItemCountWatcher provideInstance(
            RouteState sessionProvider, BooleanStateHolder syncClientProvider) {
        return Preconditions.checkNotNull(SyncProviders.provideSync(sessionProvider, syncClientProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
