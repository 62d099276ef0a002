/*
 * Supplies FavoriteStore, which has no dependencies, so one shared factory instance serves all
 * callers. Each get() still creates a new store through ConfigModule.
 */
package ir.galnemex.daal.di.provider.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.galnemex.daal.components.bookmarks.FavoriteStore;

public final class ConfigFactory implements Factory<FavoriteStore> {

    @Override
    public FavoriteStore get() {
        return provideConfigManager();
    }

    public static ConfigFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public FavoriteStore provideConfigManager() {
        return provideNonNullConfigManager();
    }

    public static FavoriteStore provideNonNullConfigManager() {
        return Preconditions.checkNotNull(ConfigModule.createConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, which gives lazy
     * creation without any locking.
     */
    private static final class InstanceHolder {
        private static final ConfigFactory INSTANCE = new ConfigFactory();
    }
}
