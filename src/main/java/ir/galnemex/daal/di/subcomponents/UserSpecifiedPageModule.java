/*
 * Declares the AndroidInjector type for UserSpecifiedPage and the nested factory that creates such
 * an injector from a page instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.views.about.UserSpecifiedPage;

public abstract class UserSpecifiedPageModule {

    public interface UserSpecifiedPageSubcomponent extends AndroidInjector<UserSpecifiedPage> {
        interface UserSpecifiedPageSubcomponentBuilder extends AndroidInjector.Factory<UserSpecifiedPage> {
        }
    }

}
