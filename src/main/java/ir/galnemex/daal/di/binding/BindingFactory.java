/*
 * Exposes the power-save mode ObservableInt: get() asks its provider for a PowerSaveController,
 * and proxyProvideBinding returns the result of BindingModule.provideBinding, which is the
 * controller's getPowerSaveMode value.
 */
package ir.galnemex.daal.di.binding;

import android.databinding.ObservableInt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.components.battery.PowerSaveController;

import javax.inject.Provider;

public final class BindingFactory implements Factory<ObservableInt> {
    private final Provider<PowerSaveController> binding;

    public BindingFactory(Provider<PowerSaveController> binding) {
        this.binding = binding;
    }

    @Override
    public ObservableInt get() {
        return proxyProvideBinding(binding.get());
    }

    public static BindingFactory create(Provider<PowerSaveController> binding) {
        return new BindingFactory(binding);
    }

    /**
     * Throws NullPointerException if the controller's getPowerSaveMode returns null, so consumers
     * can bind to the result without a null check.
     */
    public static ObservableInt proxyProvideBinding(PowerSaveController binding) {
        return Preconditions.checkNotNull(BindingModule.provideBinding(binding),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
