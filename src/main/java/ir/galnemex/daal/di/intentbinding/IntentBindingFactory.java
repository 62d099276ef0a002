/*
 * Supplies the network-connectivity ObservableBoolean. get() takes a Context from its provider and
 * delegates to IntentBindingModule.createBinding, throwing NullPointerException if that returns
 * null. Nothing is cached, so each get() builds another binding and passes it to
 * ConnectivityReceiver.register again.
 */
package ir.galnemex.daal.di.intentbinding;

import android.content.Context;
import android.databinding.ObservableBoolean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IntentBindingFactory implements Factory {
    private final Provider<Context> contextProvider;

    @Override
    public Object get() {
        return provideIntentBinding();
    }

    public IntentBindingFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public ObservableBoolean provideIntentBinding() {
        return proxyProvideIntentBinding(this.contextProvider.get());
    }

    public static IntentBindingFactory create(Provider<Context> contextProvider) {
        return new IntentBindingFactory(contextProvider);
    }

    /**
     * Static entry point for callers that already hold a Context; it bypasses the provider.
     */
    public static ObservableBoolean proxyProvideIntentBinding(Context context) {
        return Preconditions.checkNotNull(IntentBindingModule.createBinding(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
