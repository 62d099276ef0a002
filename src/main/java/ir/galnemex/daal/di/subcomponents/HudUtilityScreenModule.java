/*
 * Declares the AndroidInjector type for HudFragment and the nested factory that creates such an
 * injector from a fragment instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

public abstract class HudUtilityScreenModule {

    public interface HudUtilityScreenSubcomponent extends AndroidInjector<ir.galnemex.daal.screens.utilities.hud.HudFragment> {

        interface HudUtilityScreenSubcomponentBuilder extends AndroidInjector.Factory<ir.galnemex.daal.screens.utilities.hud.HudFragment> {

        }

    }

}
