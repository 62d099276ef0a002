/*
 * Pairs an integer setting value with its display label; no setter changes either after
 * construction.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings;

class SettingOption {

    private int value;
    private String label;

    SettingOption(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
