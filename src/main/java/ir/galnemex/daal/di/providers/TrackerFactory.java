/*
 * Supplies a new DashboardView on every get() through ProviderFactories.createTracker. It has no
 * inputs, so create() serves a single shared factory.
 */
package ir.galnemex.daal.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.components.dashboard.DashboardView;

public final class TrackerFactory implements Factory<DashboardView> {
    @Override
    public DashboardView get() {
        return provideTracker();
    }

    public DashboardView provideTracker() {
        return createChecked();
    }

    public static TrackerFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DashboardView createChecked() {
        return Preconditions.checkNotNull(ProviderFactories.createTracker(), "Cannot return null from a non-@Nullable @Provides method");
    }

    private static final class InstanceHolder {
        /**
         * The shared factory is created on the first call to create(), and class initialization
         * makes that happen once.
         */
        private static final TrackerFactory INSTANCE = new TrackerFactory();
    }
}
