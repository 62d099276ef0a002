/*
 * Creates a FavoriteStore with its no-argument constructor; ConfigFactory calls it.
 */
package ir.galnemex.daal.di.provider.config;

import ir.galnemex.daal.components.bookmarks.FavoriteStore;

public class ConfigModule {

    static FavoriteStore createConfigManager() {
        return new FavoriteStore();
    }

}
