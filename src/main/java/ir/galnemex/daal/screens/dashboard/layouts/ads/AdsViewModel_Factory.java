/*
 * Builds AdsViewModel from an AdsManager provider; get and createViewModel ask the provider on
 * each call, while newInstance takes a manager directly.
 */
package ir.galnemex.daal.screens.dashboard.layouts.ads;

import dagger.internal.Factory;

import javax.inject.Provider;

import ir.galnemex.daal.components.ads.AdsManager;

public final class AdsViewModel_Factory implements Factory<AdsViewModel> {
    private final Provider<AdsManager> adsAnalyticsProvider;

    public AdsViewModel_Factory(Provider<AdsManager> adsAnalyticsProvider) {

        this.adsAnalyticsProvider = adsAnalyticsProvider;
    }

    public AdsViewModel createViewModel() {

        return new AdsViewModel(adsAnalyticsProvider.get());
    }

    public static AdsViewModel_Factory create(Provider<AdsManager> adsAnalyticsProvider) {
        return new AdsViewModel_Factory(adsAnalyticsProvider);
    }

    public static AdsViewModel newInstance(AdsManager adsAnalytics) {
        return new AdsViewModel(adsAnalytics);
    }

    @Override
    public AdsViewModel get() {
        // Repeats createViewModel's construction, so a constructor change must be made in both.
        AdsViewModel instance = new AdsViewModel(adsAnalyticsProvider.get());

        return instance;
    }
}
