/*
 * Declares the AndroidInjector type for MainMapFragment and the nested factory that creates such
 * an injector from a fragment instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

public abstract class DashboardScreenModule {

    public interface DashboardScreenSubcomponent extends AndroidInjector<ir.galnemex.daal.screens.dashboard.map.MainMapFragment> {
        interface DashboardScreenSubcomponentBuilder extends AndroidInjector.Factory<ir.galnemex.daal.screens.dashboard.map.MainMapFragment> {
        }
    }

}
