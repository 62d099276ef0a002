/*
 * Builds UpdateDialogViewModel from an analytics tracker provider; get, createViewModel and
 * newInstance all call the same constructor.
 */
package ir.galnemex.daal.screens.dashboard.dialog.update;

import dagger.internal.Factory;

import javax.inject.Provider;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;

public final class UpdateDialogViewModel_Factory implements Factory<UpdateDialogViewModel> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    public UpdateDialogViewModel_Factory(Provider<AnalyticsTracker> analyticsProvider) {

        this.analyticsProvider = analyticsProvider;
    }

    public UpdateDialogViewModel createViewModel() {

        // Each call asks the provider again, so whether instances share a tracker depends on how
        // the provider is bound.
        return new UpdateDialogViewModel(analyticsProvider.get());
    }

    public static UpdateDialogViewModel_Factory create(Provider<AnalyticsTracker> analyticsProvider) {
        return new UpdateDialogViewModel_Factory(analyticsProvider);
    }

    /**
     * Static path for callers that already hold a tracker, bypassing the provider.
     */
    public static UpdateDialogViewModel newInstance(AnalyticsTracker analytics) {
        return new UpdateDialogViewModel(analytics);
    }

    @Override
    public UpdateDialogViewModel get() {
        UpdateDialogViewModel instance = new UpdateDialogViewModel(analyticsProvider.get());

        return instance;
    }
}
