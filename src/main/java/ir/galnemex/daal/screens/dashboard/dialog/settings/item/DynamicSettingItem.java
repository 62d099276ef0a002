/*
 * Settings list item whose shown text follows an externally owned observable raw value. Through
 * the options map, each raw value is translated into selectedValue, and the translation is done
 * again whenever the raw value changes.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.item;

import android.databinding.ObservableField;

import java.util.Map;

public class DynamicSettingItem extends SettingItem {

    private ObservableField<String> selectedValue = new ObservableField<>();
    private String key;
    private ObservableField<String> valueText;
    /**
     * Maps raw values, as held in valueText, to the text shown for them. A raw value missing from
     * the map yields null.
     */
    private Map<String, String> options;

    public DynamicSettingItem(int titleResId, String key, Map<String, String> options, ObservableField<String> valueText) {
        super("dynamic_settings", titleResId);
        this.key = key;
        this.valueText = valueText;
        this.options = options;
        // This sets the initial text. For example, if options maps "1" to "Fast" and valueText
        // holds "1", selectedValue becomes "Fast".
        this.selectedValue.set(options.get(valueText.get()));
        // The callback is registered on the caller's valueText, so every later change to it
        // updates this item's selectedValue through the same map lookup.
        valueText.addOnPropertyChangedCallback(new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable observable, int propertyId) {
                setSelectedValue(options.get(valueText.get()));
            }
        });
    }

    public ObservableField<String> getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(String value) {
        this.selectedValue.set(value);
    }

    public String getPreferenceKey() { return this.key; }

    public Map<String, String> getOptions() { return options; }

    /**
     * Returns the current raw value, not the translated text in selectedValue.
     */
    public String getValueText() { return valueText.get(); }
}
