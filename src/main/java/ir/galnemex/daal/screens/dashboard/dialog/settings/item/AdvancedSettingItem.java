/*
 * Settings list item of kind "advanced_settings". It holds a display value and its index, and both
 * are fixed once the item is constructed.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.item;

public class AdvancedSettingItem extends SettingItem {

    private String value;
    private int valueIndex;

    public AdvancedSettingItem(String value, int titleResId, int valueIndex) {
        // Every instance gets the key "advanced_settings", so getKey tells item kinds apart, not
        // individual settings.
        super("advanced_settings", titleResId);
        this.value = value;
        this.valueIndex = valueIndex;
    }

    public int getValueIndex() { return valueIndex; }

    public String getValue() {
        return value;
    }

}
