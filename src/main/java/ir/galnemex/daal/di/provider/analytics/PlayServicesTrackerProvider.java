/*
 * Supplies PermissionManager instances to a Dagger graph. The graph hands five Providers to the
 * constructor or to create. Each get() pulls one value from every Provider and passes them through
 * providePlayServicesTracker to PlayServicesTrackerFactory. No instance is kept between calls, so
 * each get() yields a newly constructed PermissionManager.
 */
package ir.galnemex.daal.di.provider.analytics;

import android.content.Context;
import android.databinding.ObservableBoolean;

import com.google.android.gms.common.GoogleApiAvailability;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.permissions.PermissionManager;
import ir.galnemex.daal.helper.PreferencesHelper;

public final class PlayServicesTrackerProvider implements Factory<PermissionManager> {
    private final Provider<PreferencesHelper> deviceHelper;

    private final Provider<Context> context;

    private final Provider<AnalyticsTracker> analyticsTracker;

    private final Provider<GoogleApiAvailability> availability;

    private final Provider<ObservableBoolean> dataBindingInfo;

    public PlayServicesTrackerProvider(Provider<PreferencesHelper> deviceHelper, Provider<Context> context, Provider<AnalyticsTracker> analyticsTracker, Provider<GoogleApiAvailability> availability, Provider<ObservableBoolean> dataBindingInfo) {
        this.deviceHelper = deviceHelper;
        this.context = context;
        this.analyticsTracker = analyticsTracker;
        this.availability = availability;
        this.dataBindingInfo = dataBindingInfo;
    }

    @Override
    public PermissionManager get() {
        // The Providers are asked left to right when get() is called, so a Provider that throws
        // stops the build before the later ones are asked.
        return providePlayServicesTracker(deviceHelper.get(), context.get(), analyticsTracker.get(), availability.get(), dataBindingInfo.get());
    }

    public static PlayServicesTrackerProvider create(Provider<PreferencesHelper> deviceHelper, Provider<Context> context, Provider<AnalyticsTracker> analyticsTracker, Provider<GoogleApiAvailability> availability, Provider<ObservableBoolean> dataBindingInfo) {
        return new PlayServicesTrackerProvider(deviceHelper, context, analyticsTracker, availability, dataBindingInfo);
    }

    /**
     * Public and static, so a PermissionManager can be built from ready values without a Factory.
     * A null from the factory method becomes a NullPointerException carrying the message below.
     */
    public static PermissionManager providePlayServicesTracker(PreferencesHelper deviceHelper, Context context, AnalyticsTracker analyticsTracker, GoogleApiAvailability api, ObservableBoolean info) {
        return Preconditions.checkNotNull(PlayServicesTrackerFactory.createPlayServicesTracker(deviceHelper, context, analyticsTracker, api, info), "Cannot return null from a non-@Nullable @Provides method");
    }
}
