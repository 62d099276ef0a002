/*
 * Declares the AndroidInjector type for AdsDialogFragment and the nested factory that creates one
 * from a fragment instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.screens.ads.AdsDialogFragment;

public abstract class AdsScreenModule {

    public interface AdsScreenSubcomponent extends AndroidInjector<AdsDialogFragment> {

        interface AdsScreenSubcomponentBuilder extends AndroidInjector.Factory<AdsDialogFragment> {

        }
    }

}
