/*
 * Declares the AndroidInjector type for OfflineMapSettingsFragment and the nested factory that
 * creates such an injector from a fragment instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map.OfflineMapSettingsFragment;

public abstract class OfflineMapDialogModule {

    public interface OfflineMapDialogSubcomponent extends AndroidInjector<OfflineMapSettingsFragment> {
        interface OfflineMapDialogSubcomponentBuilder extends AndroidInjector.Factory<OfflineMapSettingsFragment> {
        }
    }

}
