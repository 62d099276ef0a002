package ir.galnemex.daal.helper.ui.base;

import android.databinding.ObservableInt;

import com.google.android.gms.analytics.GoogleAnalytics;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;

/**
 * Static setters for the fields BaseActivity gets by injection. DaggerAppComponent calls them for
 * every activity before the activity's own fields.
 */
public final class BaseActivity_MembersInjector {

    public static void injectGoogleService(BaseActivity instance, GoogleAnalytics googleService) {
        instance.googleService = googleService;
    }

    public static void injectAnalytics(BaseActivity instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectNavigationServiceObservable(BaseActivity instance, ObservableInt navigationServiceObservable) {
        instance.navigationServiceObservable = navigationServiceObservable;
    }
}
