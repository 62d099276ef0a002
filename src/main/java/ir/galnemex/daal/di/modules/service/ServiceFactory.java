/*
 * Supplies ServiceManager objects built from an ObservableInt state, a Context and a
 * NavigationManager. get() goes through provideServiceManager(), which resolves the three
 * providers, to the static provideNonNullServiceManager(). That method calls ServiceModule and
 * fails with NullPointerException if null comes back. A BindingFactory can serve as the state
 * provider and a RecorderFactory as the navigation provider, since both implement Factory.
 */
package ir.galnemex.daal.di.modules.service;

import android.content.Context;
import android.databinding.ObservableInt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.components.routing2.NavigationManager;
import ir.galnemex.daal.service.ServiceManager;

public final class ServiceFactory implements Factory<ServiceManager> {
    private final Provider<ObservableInt> stateProvider;

    private final Provider<Context> contextProvider;

    private final Provider<NavigationManager> navigationManagerProvider;

    public ServiceFactory(Provider<ObservableInt> stateProvider, Provider<Context> contextProvider, Provider<NavigationManager> navigationManagerProvider) {
        this.stateProvider = stateProvider;
        this.contextProvider = contextProvider;
        this.navigationManagerProvider = navigationManagerProvider;
    }

    @Override
    public ServiceManager get() {
        return provideServiceManager();
    }

    public ServiceManager provideServiceManager() {
        // Each call resolves all three providers again, in the order state, context, navigation
        // manager, so a new ServiceManager gets whatever those providers return at that moment.
        return provideNonNullServiceManager(stateProvider.get(), contextProvider.get(), navigationManagerProvider.get());
    }

    public static ServiceFactory create(Provider<ObservableInt> stateProvider, Provider<Context> contextProvider, Provider<NavigationManager> navigationManagerProvider) {
        return new ServiceFactory(stateProvider, contextProvider, navigationManagerProvider);
    }

    public static ServiceManager provideNonNullServiceManager(ObservableInt state, Context context, NavigationManager navigationManager) {
        return Preconditions.checkNotNull(ServiceModule.createServiceManager(state, context, navigationManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
