/*
 * Builds the offline-package OfflineRegionManager from the configuration-package
 * OfflineRegionManager, a Context and a SettingsStore. The return type is written fully qualified
 * because the imported simple name already refers to the configuration class.
 */
package ir.galnemex.daal.di.provider.session;

import android.content.Context;

import ir.galnemex.daal.components.configuration.OfflineRegionManager;
import ir.galnemex.daal.components.settings.SettingsStore;

public class SessionFactory {

    static ir.galnemex.daal.components.offline.OfflineRegionManager createSessionManager(OfflineRegionManager apiClient,
                                               Context context,
                                               SettingsStore preferences) {
        return new ir.galnemex.daal.components.offline.OfflineRegionManager(apiClient, context, preferences);
    }

}
