/*
 * Supplies GoogleApiAvailability to the dependency graph. get(), getApiAvailability() and
 * provideApiAvailability() form one delegation chain that ends in ApiAvailabilityModule, and a
 * null result becomes a NullPointerException.
 */
package ir.galnemex.daal.di.apiavailability;

import com.google.android.gms.common.GoogleApiAvailability;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiAvailabilityFactory implements Factory {
    @Override
    public Object get() {
        return getApiAvailability();
    }

    public GoogleApiAvailability getApiAvailability() {
        return provideApiAvailability();
    }

    public static ApiAvailabilityFactory create() {
        // The factory holds no state, so one instance is shared; the JVM builds it in the holder
        // class on the first create() call.
        return InstanceHolder.INSTANCE;
    }

    public static GoogleApiAvailability provideApiAvailability() {
        return Preconditions.checkNotNull(ApiAvailabilityModule.provideApiAvailability(), "Cannot return null from a non-@Nullable @Provides method");
    }

    private static final class InstanceHolder {
        private static final ApiAvailabilityFactory INSTANCE = new ApiAvailabilityFactory();
    }
}
