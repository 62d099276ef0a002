/*
 * Declares the AndroidInjector type for PoiDialogFragment and the nested factory that creates one
 * from a fragment instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.screens.poi.PoiDialogFragment;

public abstract class MainScreenModule {

    public interface MainScreenSubcomponent extends AndroidInjector<PoiDialogFragment> {

        interface MainScreenSubcomponentBuilder extends AndroidInjector.Factory<PoiDialogFragment> {

        }

    }

}
