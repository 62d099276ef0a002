package ir.galnemex.daal.di.provider.session;

import android.content.Context;

import ir.galnemex.daal.components.configuration.OfflineRegionManager;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.session.SessionManager;

public class SessionFactory {

    /**
     * Package-private, so only this package can call it. Every call returns a new SessionManager.
     */
    static SessionManager createSessionManager(OfflineRegionManager apiClient,
                                               Context context,
                                               SettingsStore preferences) {
        return new SessionManager(apiClient, context, preferences);
    }

}
