/*
 * Builds RequirementSatisfierViewModel instances with an AnalyticsTracker. get draws a tracker
 * from the provider and returns a new view model on each call. create wraps a provider, and
 * newInstance builds a view model directly from a tracker.
 */
package ir.galnemex.daal.screens.satisfier;

import dagger.internal.Factory;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import javax.inject.Provider;

public final class RequirementSatisfierViewModelFactory implements Factory<RequirementSatisfierViewModel> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    public RequirementSatisfierViewModelFactory(Provider<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override public RequirementSatisfierViewModel get() {
        return newInstance(analyticsProvider.get());
    }

    public static RequirementSatisfierViewModelFactory create(
            Provider<AnalyticsTracker> analyticsProvider) {
        return new RequirementSatisfierViewModelFactory(analyticsProvider);
    }

    public static RequirementSatisfierViewModel newInstance(AnalyticsTracker analytics) {
        return new RequirementSatisfierViewModel(analytics);
    }
}
