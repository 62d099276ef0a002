package ir.galnemex.daal.screens.dashboard.dialog.settings.item;

import android.databinding.l;

import java.util.Map;

/**
 * selectedValue is always derived by looking valueText up in options. A value with no entry in
 * options yields null from Map.get.
 */
public class DynamicSettingItem extends SettingItem {

    private l<String> selectedValue = new l<>();
    private String key;
    private l<String> valueText;
    private Map<String, String> options;

    public DynamicSettingItem(int titleResId, String key, Map<String, String> options, l<String> valueText) {
        super("dynamic_settings", titleResId);
        this.key = key;
        this.valueText = valueText;
        this.options = options;
        // This seeds selectedValue once. The listener below repeats the same lookup on every later
        // change to valueText.
        this.selectedValue.a(options.get(valueText.b()));
        valueText.a(new android.databinding.i.a_2() {
            @Override
            public void a(android.databinding.i observable, int propertyId) {
                setSelectedValue(options.get(valueText.b()));
            }
        });
    }

    public l<String> getSelectedValue() {
        return selectedValue;
    }

    /**
     * A value set here is replaced by the next lookup when valueText changes.
     */
    public void setSelectedValue(String value) {
        this.selectedValue.a(value);
    }

    public String getPreferenceKey() { return this.key; }

    public Map<String, String> getOptions() { return options; }

    public String getValueText() { return valueText.b(); }
}
