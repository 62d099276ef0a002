/*
 * Supplies the stored LastLocation through LastLocationModule, which falls back to a new instance,
 * so the null check here only guards the module's return. create() reuses one holder-initialized
 * factory, while each get() repeats the lookup and can return a different object.
 */
package ir.galnemex.daal.di.lastlocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.models.location.history.LastLocation;

public final class LastLocationFactory implements Factory {
    @Override
    public Object get() {
        return getLastLocation();
    }

    public LastLocation getLastLocation() {
        return provideLastLocation();
    }

    public static LastLocationFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static LastLocation provideLastLocation() {
        return Preconditions.checkNotNull(LastLocationModule.findLastLocation(), "Cannot return null from a non-@Nullable @Provides method");
    }

    private static final class InstanceHolder {
        private static final LastLocationFactory INSTANCE = new LastLocationFactory();
    }
}
