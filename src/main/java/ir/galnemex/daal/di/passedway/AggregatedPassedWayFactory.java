/*
 * Supplies the stored AggregatedPassedWay through PassedWayModule.findOrCreatePassedWay, which
 * substitutes a new record when none is found, so the null check is not reached with the current
 * module. create() returns one lazily created factory, while each get() repeats the lookup by id.
 */
package ir.galnemex.daal.di.passedway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.models.location.history.AggregatedPassedWay;

public final class AggregatedPassedWayFactory implements Factory {
    @Override
    public Object get() {
        return getAggregatedPassedWay();
    }

    public AggregatedPassedWay getAggregatedPassedWay() {
        return provideAggregatedPassedWay();
    }

    public static AggregatedPassedWayFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AggregatedPassedWay provideAggregatedPassedWay() {
        return Preconditions.checkNotNull(PassedWayModule.findOrCreatePassedWay(), "Cannot return null from a non-@Nullable @Provides method");
    }

    private static final class InstanceHolder {
        private static final AggregatedPassedWayFactory INSTANCE = new AggregatedPassedWayFactory();
    }
}
