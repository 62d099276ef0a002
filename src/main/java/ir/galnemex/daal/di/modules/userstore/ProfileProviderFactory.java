/*
 * Supplies UserStore objects without any inputs. provide calls provideInstance, which takes a
 * UserStore from ProfileProviders.provideProfile and throws NullPointerException on null. create
 * always returns the one shared factory.
 */
package ir.galnemex.daal.di.modules.userstore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.components.account.UserStore;

public final class ProfileProviderFactory implements Factory {
    @Override
    public Object get() {
        return provide();
    }

    public UserStore provide() {
        return provideInstance();
    }

    public static ProfileProviderFactory create() {
        return ProfileProviderFactory.InstanceHolder.INSTANCE;
    }

    public static UserStore provideInstance() {
        return Preconditions.checkNotNull(ProfileProviders.provideProfile(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The JVM initialises this holder only when create first runs, so INSTANCE is created once,
     * lazily.
     */
    private static final class InstanceHolder {
        private static final ProfileProviderFactory INSTANCE = new ProfileProviderFactory();
    }
}
