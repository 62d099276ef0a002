/*
 * Declares the AndroidInjector type for UpdateDialogFragment and the nested factory that creates
 * such an injector from a fragment instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.screens.dashboard.dialog.update.UpdateDialogFragment;

public abstract class UpdateDialogModule {

    public interface UpdateDialogSubcomponent extends AndroidInjector<UpdateDialogFragment> {

        interface UpdateDialogSubcomponentBuilder extends AndroidInjector.Factory<UpdateDialogFragment> {

        }

    }

}
