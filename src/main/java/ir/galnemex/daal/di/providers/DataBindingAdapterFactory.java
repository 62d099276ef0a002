/*
 * Turns an ObservableInt into a ChargeStateMachine through
 * ProviderFactories.createDataBindingAdapter and null-checks the result before returning it.
 * Whether each machine shares its ObservableInt with others depends on how bindingProvider is
 * scoped.
 */
package ir.galnemex.daal.di.providers;

import android.databinding.ObservableInt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.components.battery.ChargeStateMachine;

/**
 * Builds a new ChargeStateMachine on every get() from the provided ObservableInt.
 */
public final class DataBindingAdapterFactory implements Factory<ChargeStateMachine> {
    private final Provider<ObservableInt> bindingProvider;

    @Override
    public ChargeStateMachine get() {
        return provideDataBindingAdapter();
    }

    public DataBindingAdapterFactory(Provider<ObservableInt> bindingProvider) {
        this.bindingProvider = bindingProvider;
    }

    public ChargeStateMachine provideDataBindingAdapter() {
        // The ObservableInt is requested from bindingProvider on each call and is not cached in
        // this factory.
        return createChecked(bindingProvider.get());
    }

    public static DataBindingAdapterFactory create(Provider<ObservableInt> bindingProvider) {
        return new DataBindingAdapterFactory(bindingProvider);
    }

    /**
     * Static entry for callers that already hold the ObservableInt; it throws NullPointerException
     * with the given message if the helper yields null.
     */
    public static ChargeStateMachine createChecked(ObservableInt binding) {
        return Preconditions.checkNotNull(ProviderFactories.createDataBindingAdapter(binding), "Cannot return null from a non-@Nullable @Provides method");
    }
}
