/*
 * Declares the AndroidInjector type for ProfileActivity and the nested factory that creates such
 * an injector from an activity instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

public abstract class ProfileActivityModule {

    public interface ProfileActivitySubcomponent extends AndroidInjector<ir.galnemex.daal.screens.profile.ProfileActivity> {
        interface ProfileActivitySubcomponentBuilder extends AndroidInjector.Factory<ir.galnemex.daal.screens.profile.ProfileActivity> {
        }
    }

}
