/*
 * Declares the AndroidInjector type for DashboardActivity and the nested factory that creates such
 * an injector from an activity instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

public abstract class DashboardActivityModule {

    public interface DashboardActivitySubcomponent extends AndroidInjector<ir.galnemex.daal.screens.dashboard.DashboardActivity> {
        interface DashboardActivitySubcomponentBuilder extends AndroidInjector.Factory<ir.galnemex.daal.screens.dashboard.DashboardActivity> {
        }
    }

}
