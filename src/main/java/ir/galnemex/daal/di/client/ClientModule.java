/*
 * Constructs a ConfigurationManager from the routing API and the preferences helper; it is
 * package-private static so ClientFactory in this package can call it.
 */
package ir.galnemex.daal.di.client;

import ir.galnemex.daal.api.endpoints.RoutingApi;
import ir.galnemex.daal.components.configuration.ConfigurationManager;
import ir.galnemex.daal.helper.PreferencesHelper;

public class ClientModule {

    static ConfigurationManager createClient(RoutingApi api, PreferencesHelper helper) {
        return new ConfigurationManager(api, helper);
    }
}
