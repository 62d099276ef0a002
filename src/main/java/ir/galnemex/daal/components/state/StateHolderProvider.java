/*
 * Supplies BooleanStateHolder instances for dependency injection: get, provide and
 * createStateHolder each build a new holder, while the factory itself is a lazily created
 * singleton.
 */
package ir.galnemex.daal.components.state;

import dagger.internal.Factory;

public final class StateHolderProvider implements Factory<BooleanStateHolder> {

    @Override
    public BooleanStateHolder get() {
        return provide();
    }

    public BooleanStateHolder provide() {
        return createStateHolder();
    }

    public static StateHolderProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static BooleanStateHolder createStateHolder() {
        return new BooleanStateHolder();
    }

    private static final class SingletonHolder {

        /**
         * Created when getInstance first touches SingletonHolder, relying on class initialization
         * for thread safety.
         */
        private static final StateHolderProvider INSTANCE = new StateHolderProvider();

    }

}
