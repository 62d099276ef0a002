/*
 * Base for every settings list entry. It holds a kind key, set by each subclass, and a title
 * string resource id, and neither can change after construction.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.item;

public abstract class SettingItem {
    private String key;
    private int titleResId;

    public SettingItem(String key, int titleResId) {
        this.key = key;
        this.titleResId = titleResId;
    }

    /**
     * Subclasses pass a fixed key per kind, such as "header_settings", so this identifies the kind
     * of entry rather than a single setting.
     */
    public String getKey() {
        return key;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
