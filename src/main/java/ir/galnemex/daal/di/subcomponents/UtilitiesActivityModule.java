/*
 * Declares the AndroidInjector type for UtilitiesActivity and the nested factory that creates such
 * an injector from an activity instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.screens.utilities.UtilitiesActivity;

public abstract class UtilitiesActivityModule {

    public interface UtilitiesActivitySubcomponent extends AndroidInjector<UtilitiesActivity> {
        interface UtilitiesActivitySubcomponentBuilder extends AndroidInjector.Factory<UtilitiesActivity> {
        }
    }

}
