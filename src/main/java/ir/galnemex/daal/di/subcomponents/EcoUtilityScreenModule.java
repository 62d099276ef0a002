/*
 * Declares the AndroidInjector type for EcoFragment and the nested factory that creates such an
 * injector from a fragment instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

public abstract class EcoUtilityScreenModule {

    public interface EcoUtilityScreenSubcomponent extends AndroidInjector<ir.galnemex.daal.screens.utilities.eco.EcoFragment> {

        interface EcoUtilityScreenSubcomponentBuilder extends AndroidInjector.Factory<ir.galnemex.daal.screens.utilities.eco.EcoFragment> {

        }

    }

}
