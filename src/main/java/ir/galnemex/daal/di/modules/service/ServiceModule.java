/*
 * Creates a new ServiceManager from the observable state, Context and NavigationManager,
 * forwarding them to the constructor in the order received.
 */
package ir.galnemex.daal.di.modules.service;

import android.content.Context;
import android.databinding.ObservableInt;

import ir.galnemex.daal.components.routing2.NavigationManager;
import ir.galnemex.daal.service.ServiceManager;

public class ServiceModule {
    static ServiceManager createServiceManager(ObservableInt state, Context context, NavigationManager navigationManager){
        return new ServiceManager(state, context, navigationManager);
    }
}
