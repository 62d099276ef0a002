package ir.galnemex.daal.screens.dashboard.dialog.settings;

/**
 * A quick-settings selection dialog that was open: its options, title and setting key, kept so
 * the dialog can be shown again after recreation.
 */
public class QuickSettingsRequest {
    private final int optionsResId;
    private final int titleResId;
    private final String key;

    public QuickSettingsRequest(int optionsResId, int titleResId, String key) {
        this.optionsResId = optionsResId;
        this.titleResId = titleResId;
        this.key = key;
    }

    public int getOptionsResId() {
        return optionsResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public String getKey() {
        return key;
    }
}
