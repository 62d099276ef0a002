/*
 * Supplies TokenStore objects without any inputs. provide calls provideInstance, which asks
 * ReminderProviders.provideReminder for a TokenStore and throws NullPointerException on null.
 * create always hands back one shared factory.
 */
package ir.galnemex.daal.di.modules.tokenstore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.components.account.TokenStore;

public final class ReminderProviderFactory implements Factory {
    @Override
    public Object get() {
        return provide();
    }

    public TokenStore provide() {
        return provideInstance();
    }

    public static ReminderProviderFactory create() {
        return ReminderProviderFactory.InstanceHolder.INSTANCE;
    }

    public static TokenStore provideInstance() {
        return Preconditions.checkNotNull(ReminderProviders.provideReminder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The holder class is initialised by the JVM only on the first create call, so INSTANCE is
     * built once, lazily.
     */
    private static final class InstanceHolder {
        private static final ReminderProviderFactory INSTANCE = new ReminderProviderFactory();
    }
}
