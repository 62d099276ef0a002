/*
 * Provides an ObservableInt through Factory: get(), getState() and the static provideState() all
 * end in BindingModule.createState(), with null rejected; each call gives a new instance.
 */
package ir.galnemex.daal.di.modules.service;

import android.databinding.ObservableInt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindingFactory implements Factory<ObservableInt> {
    @Override
    public ObservableInt get() {
        return getState();
    }

    public ObservableInt getState() {
        return provideState();
    }

    public static BindingFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ObservableInt provideState() {
        return Preconditions.checkNotNull(BindingModule.createState(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Lazily creates the one stateless factory on the first create() call.
     */
    private static final class InstanceHolder {
        private static final BindingFactory INSTANCE = new BindingFactory();
    }
}
