/*
 * Supplies a new CalendarProvider on each get() through StateModule.createState; because it needs
 * no dependencies, one factory is shared through create().
 */
package ir.galnemex.daal.di.state;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.components.time.CalendarProvider;

public final class StateFactory implements Factory<CalendarProvider> {
    @Override
    public CalendarProvider get() {
        return proxyProvideState();
    }

    public static StateFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CalendarProvider proxyProvideState() {
        return Preconditions.checkNotNull(StateModule.createState(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * INSTANCE is built when create() first touches this class, and class initialization runs
     * once, so every create() returns the same factory.
     */
    private static final class InstanceHolder {
        private static final StateFactory INSTANCE = new StateFactory();
    }
}
