/*
 * Declares the AndroidInjector type for AboutFragment and the nested factory that creates such an
 * injector from a fragment instance passed in.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.screens.dashboard.dialog.settings.about.AboutFragment;

public abstract class SettingsAboutDialogModule {

    public interface SettingsAboutDialogSubcomponent extends AndroidInjector<AboutFragment> {
        interface SettingsAboutDialogSubcomponentBuilder extends AndroidInjector.Factory<AboutFragment> {
        }
    }


}
