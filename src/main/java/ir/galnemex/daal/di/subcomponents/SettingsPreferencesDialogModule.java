/*
 * Declares the AndroidInjector type for SettingsDialog and the nested factory that creates such an
 * injector from a dialog instance passed in.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsDialog;

public abstract class SettingsPreferencesDialogModule {

    public interface SettingsPreferencesDialogSubcomponent extends AndroidInjector<SettingsDialog> {
        interface SettingsPreferencesDialogSubcomponentBuilder extends AndroidInjector.Factory<SettingsDialog> {
        }
    }


}
