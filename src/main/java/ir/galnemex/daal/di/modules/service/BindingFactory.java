package ir.galnemex.daal.di.modules.service;

import android.databinding.n;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The holder supplies one stateless factory, but each get() still returns a new object from
 * createState().
 */
public final class BindingFactory implements Factory<n> {
    @Override
    public n get() {
        return getState();
    }

    public n getState() {
        return provideState();
    }

    public static BindingFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static n provideState() {
        return Preconditions.checkNotNull(BindingModule.createState(), "Cannot return null from a non-@Nullable @Provides method");
    }

    private static final class InstanceHolder {
        private static final BindingFactory INSTANCE = new BindingFactory();
    }
}
