/*
 * Declares the AndroidInjector type for SettingsListFragment and the nested factory that creates
 * such an injector from a fragment instance passed in.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsListFragment;

public abstract class SettingsPageDialogModule {

    public interface SettingsPageDialogSubcomponent extends AndroidInjector<SettingsListFragment> {
        interface SettingsPageDialogSubcomponentBuilder extends AndroidInjector.Factory<SettingsListFragment> {
        }
    }


}
