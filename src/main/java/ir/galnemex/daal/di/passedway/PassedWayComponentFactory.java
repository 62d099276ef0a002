/*
 * Wires the LocationDispatcher from a BulkLocationHistoryManager, an
 * AggregatedLocationHistoryManager and an ObservableInt. providePassedWayComponent() pulls each
 * dependency from its provider when it is called and passes them to
 * PassedWayModule.createPassedWayComponent, throwing NullPointerException if the module returns
 * null. This factory keeps no instance. Whether the dispatcher shares the two history managers
 * with other consumers depends on how those providers are scoped.
 */
package ir.galnemex.daal.di.passedway;

import android.databinding.ObservableInt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.components.location.dispatch.LocationDispatcher;
import ir.galnemex.daal.components.locationhistory.aggregated.AggregatedLocationHistoryManager;
import ir.galnemex.daal.components.locationhistory.bulk.BulkLocationHistoryManager;

import javax.inject.Provider;

public final class PassedWayComponentFactory implements Factory {
    private final Provider<BulkLocationHistoryManager> activityWayProvider;
    private final Provider<AggregatedLocationHistoryManager> passedWayProvider;
    private final Provider<ObservableInt> bindingProvider;

    @Override
    public Object get() {
        return providePassedWayComponent();
    }

    public PassedWayComponentFactory(Provider<BulkLocationHistoryManager> activityWayProvider, Provider<AggregatedLocationHistoryManager> passedWayProvider, Provider<ObservableInt> bindingProvider) {
        this.activityWayProvider = activityWayProvider;
        this.passedWayProvider = passedWayProvider;
        this.bindingProvider = bindingProvider;
    }

    /**
     * Argument order must match the module: bulk first, then aggregated, then ObservableInt.
     */
    public LocationDispatcher providePassedWayComponent() {
        // The provider lookups run in argument order. The bulk manager and everything it depends
        // on are therefore resolved before the aggregated manager and the ObservableInt.
        return proxyProvidePassedWayComponent(this.activityWayProvider.get(), this.passedWayProvider.get(), this.bindingProvider.get());
    }

    public static PassedWayComponentFactory create(Provider<BulkLocationHistoryManager> activityWayProvider, Provider<AggregatedLocationHistoryManager> passedWayProvider, Provider<ObservableInt> bindingProvider) {
        return new PassedWayComponentFactory(activityWayProvider, passedWayProvider, bindingProvider);
    }

    /**
     * Static form for callers that already hold the three objects; it skips the providers
     * entirely.
     */
    public static LocationDispatcher proxyProvidePassedWayComponent(BulkLocationHistoryManager bulkLocationHistory, AggregatedLocationHistoryManager aggregatedLocationHistory, ObservableInt databinding) {
        return Preconditions.checkNotNull(PassedWayModule.createPassedWayComponent(bulkLocationHistory, aggregatedLocationHistory, databinding), "Cannot return null from a non-@Nullable @Provides method");
    }
}
