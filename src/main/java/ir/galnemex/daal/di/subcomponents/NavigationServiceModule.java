/*
 * Declares the AndroidInjector type for NavigationService and the nested factory that creates one
 * from a service instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.service.NavigationService;

public abstract class NavigationServiceModule {

    public interface NavigationServiceSubcomponent extends AndroidInjector<NavigationService> {
        interface NavigationServiceSubcomponentBuilder extends AndroidInjector.Factory<NavigationService> {
        }
    }

}
