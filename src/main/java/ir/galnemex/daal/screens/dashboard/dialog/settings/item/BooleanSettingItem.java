/*
 * Settings list item for an on/off setting. It keeps its checked state in step with an integer
 * setting read from SettingsStore under the given key, and any nonzero value counts as checked.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.item;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;

import ir.galnemex.daal.components.settings.SettingsStore;

public class BooleanSettingItem extends SettingItem {
    private ObservableBoolean checked = new ObservableBoolean();
    private String key;

    public BooleanSettingItem(int titleResId, String key, SettingsStore settingsStore) {
        super("boolean_settings", titleResId);
        this.key=key;
        // This callback mirrors later changes of the stored setting into checked. The cast assumes
        // that getSetting returns an ObservableInt.
        settingsStore.getSetting(key).addOnPropertyChangedCallback(new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable observable, int propertyId) {
                ObservableInt data = (ObservableInt) observable;
                // Any nonzero value maps to true. For example, 0 gives false, and 1 or 2 give
                // true.
                checked.set(data.get()!=0);
            }
        });
        // This sets the initial state. The callback above fires only on later changes, so without
        // this line checked would start false whatever is stored.
        checked.set(settingsStore.getSetting(key).get()!=0);
    }

    public String getPreferenceKey() { return this.key; }

    public ObservableBoolean getChecked() { return checked; }
}
