/*
 * Static setters that fill the fragment's four protected dependency fields, one field per method,
 * in the style of Dagger member injectors. They only assign the value. viewModelFactory must be
 * set before the fragment's view is created, and the others before the callback requests routes or
 * opens the plan dialog.
 */
package ir.galnemex.daal.screens.dashboard.dialog.routes;

import ir.galnemex.daal.api.endpoints.RoutingApi;
import ir.galnemex.daal.components.configuration.ConfigurationManager;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.helper.ViewModelFactory;

public final class RoutesDialogFragmentInjector {

    public static void injectViewModelFactory(RoutesDialogFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    public static void injectConfigurationManager(RoutesDialogFragment fragment, ConfigurationManager configurationManager) {
        fragment.configurationManager = configurationManager;
    }

    public static void injectRoutingApi(RoutesDialogFragment fragment, RoutingApi routingApi) {
        fragment.routingApi = routingApi;
    }

    public static void injectRouteState(RoutesDialogFragment fragment, RouteState routeState) {
        fragment.routeState = routeState;
    }
}
