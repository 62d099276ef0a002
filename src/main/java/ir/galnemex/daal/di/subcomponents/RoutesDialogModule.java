package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.screens.dashboard.dialog.routes.RoutesDialog;

public abstract class RoutesDialogModule {

    /**
     * Injector for RoutesDialog. The nested factory creates it for each dialog instance.
     */
    public interface RoutesDialogSubcomponent extends AndroidInjector<RoutesDialog> {
        interface RoutesDialogSubcomponentBuilder extends AndroidInjector.Factory<RoutesDialog> {
        }
    }


}
