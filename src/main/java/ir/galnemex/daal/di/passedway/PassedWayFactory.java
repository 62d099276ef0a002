/*
 * Builds an AggregatedLocationHistoryManager from a ScoreApi and an AggregatedPassedWay.
 * providePassedWay() resolves both providers when it is called and hands them to
 * PassedWayModule.createPassedWay, raising NullPointerException on a null result.
 */
package ir.galnemex.daal.di.passedway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.api.endpoints.ScoreApi;
import ir.galnemex.daal.components.locationhistory.aggregated.AggregatedLocationHistoryManager;
import ir.galnemex.daal.models.location.history.AggregatedPassedWay;

import javax.inject.Provider;

public final class PassedWayFactory implements Factory {
    private final Provider<ScoreApi> apiProvider;
    private final Provider<AggregatedPassedWay> wayProvider;

    @Override
    public Object get() {
        return providePassedWay();
    }

    public PassedWayFactory(Provider<ScoreApi> apiProvider, Provider<AggregatedPassedWay> wayProvider) {
        this.apiProvider = apiProvider;
        this.wayProvider = wayProvider;
    }

    public AggregatedLocationHistoryManager providePassedWay() {
        // When wayProvider is AggregatedPassedWayFactory, each call repeats the id-1 lookup. Two
        // managers built here may then hold different AggregatedPassedWay objects for the same
        // stored record.
        return proxyProvidePassedWay(this.apiProvider.get(), this.wayProvider.get());
    }

    public static PassedWayFactory create(Provider<ScoreApi> apiProvider, Provider<AggregatedPassedWay> wayProvider) {
        return new PassedWayFactory(apiProvider, wayProvider);
    }

    public static AggregatedLocationHistoryManager proxyProvidePassedWay(ScoreApi scoreApi, AggregatedPassedWay aggregatedPassedWay) {
        return Preconditions.checkNotNull(PassedWayModule.createPassedWay(scoreApi, aggregatedPassedWay), "Cannot return null from a non-@Nullable @Provides method");
    }
}
