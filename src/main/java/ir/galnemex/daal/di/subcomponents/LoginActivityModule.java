/*
 * Declares the AndroidInjector type for LoginActivity and the nested factory that creates one from
 * an activity instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

public abstract class LoginActivityModule {

    public interface LoginActivitySubcomponent extends AndroidInjector<ir.galnemex.daal.screens.login.LoginActivity> {
        interface LoginActivitySubcomponentBuilder extends AndroidInjector.Factory<ir.galnemex.daal.screens.login.LoginActivity> {
        }
    }

}
