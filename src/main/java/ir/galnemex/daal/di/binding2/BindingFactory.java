/*
 * Builds the GPS-status ObservableBoolean for injection. Each get() pulls a Context and an
 * ActivityLocationSelector from the providers and passes them to BindingModule.createBinding, and
 * a null result raises NullPointerException. Nothing is cached, so every call creates a new
 * binding and passes it to GpsStatusReceiver.register again.
 */
package ir.galnemex.daal.di.binding2;

import android.content.Context;
import android.databinding.ObservableBoolean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.components.location.ActivityLocationSelector;

import javax.inject.Provider;

public final class BindingFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<ActivityLocationSelector> componentProvider;

    @Override
    public Object get() {
        return provideBinding();
    }

    public BindingFactory(Provider<Context> contextProvider, Provider<ActivityLocationSelector> componentProvider) {
        this.contextProvider = contextProvider;
        this.componentProvider = componentProvider;
    }

    public ObservableBoolean provideBinding() {
        // The providers are resolved when this runs, not at construction, so whoever built those
        // providers decides whether the Context and selector are shared.
        return proxyProvideBinding(this.contextProvider.get(), this.componentProvider.get());
    }

    public static BindingFactory create(Provider<Context> contextProvider, Provider<ActivityLocationSelector> componentProvider) {
        return new BindingFactory(contextProvider, componentProvider);
    }

    public static ObservableBoolean proxyProvideBinding(Context context, ActivityLocationSelector component) {
        return Preconditions.checkNotNull(BindingModule.createBinding(context, component), "Cannot return null from a non-@Nullable @Provides method");
    }
}
