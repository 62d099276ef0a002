package ir.galnemex.daal.screens.dashboard.dialog.settings.item;

import android.databinding.k;
import android.databinding.n;

import ir.galnemex.daal.components.settings.SettingsStore;

public class BooleanSettingItem extends SettingItem {
    private k checked = new k();
    private String key;

    public BooleanSettingItem(int titleResId, String key, SettingsStore settingsStore) {
        super("boolean_settings", titleResId);
        this.key=key;
        // The listener keeps checked following later changes to the stored setting. The statement
        // after this registration seeds it with the state at construction.
        settingsStore.getSetting(key).a(new android.databinding.i.a_2() {
            @Override
            public void a(android.databinding.i observable, int propertyId) {
                n data = (n) observable;
                // Any nonzero value counts as checked, and zero as unchecked.
                checked.a(data.b()!=0);
            }
        });
        checked.a(settingsStore.getSetting(key).b()!=0);
    }

    public String getPreferenceKey() { return this.key; }

    public k getChecked() { return checked; }
}
