/*
 * Exposes ScreenStack creation as a Factory: get() and getComponent() both reach the static
 * provideComponent(), which builds through ComponentModule and rejects a null result.
 */
package ir.galnemex.daal.di.modules.backstack;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.components.backstack.ScreenStack;

public final class ComponentModuleFactory implements Factory<ScreenStack> {
    @Override
    public ScreenStack get() {
        return getComponent();
    }

    public ScreenStack getComponent() {
        return provideComponent();
    }

    public static ComponentModuleFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ScreenStack provideComponent() {
        return Preconditions.checkNotNull(ComponentModule.createComponent(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Loaded only on the first create() call, so the single stateless factory is built lazily and
     * once, under JVM class-initialization locking.
     */
    private static final class InstanceHolder {
        private static final ComponentModuleFactory INSTANCE = new ComponentModuleFactory();
    }
}
