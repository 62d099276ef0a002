/*
 * Builds a StartUpActionsManager around a PreferencesHelper taken from helperProvider, passing
 * construction through ProviderFactories.createHelperAdapter and a null check. get(),
 * provideHelperAdapter() and createChecked() form one chain, each delegating to the next.
 */
package ir.galnemex.daal.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.components.startup.StartUpActionsManager;
import ir.galnemex.daal.helper.PreferencesHelper;

public final class HelperAdapterFactory implements Factory<StartUpActionsManager> {
    private final Provider<PreferencesHelper> helperProvider;

    @Override
    public StartUpActionsManager get() {
        return provideHelperAdapter();
    }

    public HelperAdapterFactory(Provider<PreferencesHelper> helperProvider) {
        this.helperProvider = helperProvider;
    }

    public StartUpActionsManager provideHelperAdapter() {
        // The helper is pulled at call time, so each manager gets whatever instance the provider
        // hands out at that moment.
        return createChecked(helperProvider.get());
    }

    public static HelperAdapterFactory create(Provider<PreferencesHelper> helperProvider) {
        return new HelperAdapterFactory(helperProvider);
    }

    public static StartUpActionsManager createChecked(PreferencesHelper helper) {
        return Preconditions.checkNotNull(ProviderFactories.createHelperAdapter(helper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
