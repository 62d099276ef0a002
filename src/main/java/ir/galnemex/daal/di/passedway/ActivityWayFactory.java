/*
 * Assembles a BulkLocationHistoryManager from a RoutingApi, a ConfigurationManager and a
 * LastActivity. provideActivityWay() resolves all three providers in that order when it is called
 * and passes them to PassedWayModule.createActivityWay, and a null result raises
 * NullPointerException. No instance is cached here, so each get() builds a new manager around
 * whatever the providers return.
 */
package ir.galnemex.daal.di.passedway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.api.endpoints.RoutingApi;
import ir.galnemex.daal.components.configuration.ConfigurationManager;
import ir.galnemex.daal.components.locationhistory.bulk.BulkLocationHistoryManager;
import ir.galnemex.daal.models.location.activity.LastActivity;

import javax.inject.Provider;

public final class ActivityWayFactory implements Factory {
    private final Provider<RoutingApi> apiProvider;
    private final Provider<ConfigurationManager> sourceProvider;
    private final Provider<LastActivity> activityProvider;

    @Override
    public Object get() {
        return provideActivityWay();
    }

    public ActivityWayFactory(Provider<RoutingApi> apiProvider, Provider<ConfigurationManager> sourceProvider, Provider<LastActivity> activityProvider) {
        this.apiProvider = apiProvider;
        this.sourceProvider = sourceProvider;
        this.activityProvider = activityProvider;
    }

    public BulkLocationHistoryManager provideActivityWay() {
        // The argument order must match the parameters of createActivityWay. The
        // ConfigurationManager comes from the field named sourceProvider.
        return proxyProvideActivityWay(this.apiProvider.get(), this.sourceProvider.get(), this.activityProvider.get());
    }

    public static ActivityWayFactory create(Provider<RoutingApi> apiProvider, Provider<ConfigurationManager> sourceProvider, Provider<LastActivity> activityProvider) {
        return new ActivityWayFactory(apiProvider, sourceProvider, activityProvider);
    }

    public static BulkLocationHistoryManager proxyProvideActivityWay(RoutingApi routingApi, ConfigurationManager source, LastActivity lastActivity) {
        return Preconditions.checkNotNull(PassedWayModule.createActivityWay(routingApi, source, lastActivity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
