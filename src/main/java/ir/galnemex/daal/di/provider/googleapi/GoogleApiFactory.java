/*
 * Feeds a Context from its provider into GoogleApiModule.createGoogleApi and null-checks what
 * comes back. Callers therefore receive a GoogleAnalytics only when the library returned one.
 */
package ir.galnemex.daal.di.provider.googleapi;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GoogleAnalytics from a Context on each get(). Whether instances are reused is decided by getInstance, not
 * here.
 */
public final class GoogleApiFactory implements Factory<GoogleAnalytics> {

    private final Provider<Context> contextProvider;

    public GoogleApiFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public GoogleAnalytics get() {
        return provideGoogleApi();
    }

    public static GoogleApiFactory create(Provider<Context> contextProvider) {
        return new GoogleApiFactory(contextProvider);
    }

    public GoogleAnalytics provideGoogleApi() {
        // The context provider is queried on every call, and nothing is stored between calls.
        return provideNonNullGoogleApi(contextProvider.get());
    }

    public static GoogleAnalytics provideNonNullGoogleApi(Context context) {
        // A null from the module raises a NullPointerException with this message instead of being
        // returned.
        return Preconditions.checkNotNull(GoogleApiModule.createGoogleApi(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
