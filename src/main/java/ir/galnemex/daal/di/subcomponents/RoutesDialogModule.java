/*
 * Declares the AndroidInjector type for RoutesDialogFragment and the nested factory that creates
 * such an injector from a fragment instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.screens.dashboard.dialog.routes.RoutesDialogFragment;

public abstract class RoutesDialogModule {

    public interface RoutesDialogSubcomponent extends AndroidInjector<RoutesDialogFragment> {
        interface RoutesDialogSubcomponentBuilder extends AndroidInjector.Factory<RoutesDialogFragment> {
        }
    }


}
