/*
 * Serves integer settings as observables backed by shared preferences, creating one observable per
 * key and caching it so every caller shares the same instance. Reads go through
 * getOrCreateSetting, which fixes a key's value from preferences on first use. Writes go through
 * setSetting, which updates preferences and the cached observable together. The narrator string
 * follows the same pattern with its own lazily created field.
 */
package ir.galnemex.daal.components.settings;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galnemex.daal.utils.data.ReadOnlyObservableField;
import ir.galnemex.daal.utils.data.ReadOnlyObservableInt;

import java.util.HashMap;
import java.util.Map;

public class SettingsStore {
    /**
     * Keyed by preference name; entries are never removed, so each observable stays shared for the
     * store's lifetime.
     */
    private Map<String, ReadOnlyObservableInt> cache = new HashMap<>();
    private ReadOnlyObservableField<String> narrator = null;
    private PreferencesHelper helper;

    public SettingsStore(PreferencesHelper helper) {
        this.helper = helper;
    }

    public ObservableInt getSetting(String key) {
        // Example: auto_zoom_setting falls back to 1 from DEFAULTS, display_setting falls back to
        // 0.
        int defaultValue = DefaultSettings.DEFAULTS.containsKey(key) ? DefaultSettings.DEFAULTS.get(key)
                : "app_volume_setting".equals(key) ? 5 : 0;
        return getOrCreateSetting(key, defaultValue);
    }

    private boolean getFlag(String key, boolean defaultValue) {
        return getFlagObservable(key, defaultValue).get() != 0;
    }

    private ObservableInt getFlagObservable(String key, boolean defaultValue) {
        return getOrCreateSetting(key, defaultValue ? 1 : 0);
    }

    private ObservableInt getOrCreateSetting(String key, int defaultValue) {
        // The default matters only on the first call for a key. If getSetting reads
        // prevent_auto_lock_setting first with default 0, a later getPreventAutoLockSetting gets
        // that cached observable and never applies its default of 1.
        if (!cache.containsKey(key)) {
            cache.put(key, new ReadOnlyObservableInt(helper.getIntOrDefault(key, defaultValue)));
        }
        return cache.get(key);
    }

    public void setFlag(String key, boolean value) {
        setSetting(key, value ? 1 : 0);
    }

    /**
     * Writes to preferences and observers only when the value changes. An uncached key is first
     * read with its DEFAULTS fallback, not the default a getter would pass. app_volume_setting
     * falls back to 5, the same default getAppVolume passes.
     */
    public void setSetting(String key, int value) {
        ReadOnlyObservableInt obs = (ReadOnlyObservableInt) getSetting(key);
        if (obs.get() != value) {
            helper.putInt2(key, value);
            obs.setValueUnchecked(value);
        }
    }

    public ObservableInt getDisplaySetting() {
        return getSetting("display_setting");
    }

    public int getDisplayValue() {
        return getSetting("display_setting").get();
    }

    public int getAppVolume() {
        return getOrCreateSetting("app_volume_setting", 5).get();
    }

    public boolean isLockNorthUp() {
        // A missing key reads as 0 here, so north-up lock starts off; prevent_auto_lock,
        // search_on_map and speedometer below start on with 1.
        return getOrCreateSetting("lock_north_up_setting", 0).get() != 0;
    }

    public ObservableInt getLockNorthUpSetting() {
        return getOrCreateSetting("lock_north_up_setting", 0);
    }

    public ObservableInt getPreventAutoLockSetting() {
        return getOrCreateSetting("prevent_auto_lock_setting", 1);
    }

    public boolean isPreventAutoLock() {
        return getOrCreateSetting("prevent_auto_lock_setting", 1).get() != 0;
    }

    public ObservableInt getSearchOnMapSetting() {
        return getOrCreateSetting("search_on_map_setting", 1);
    }

    public ObservableInt getQuickSettingHadInteraction() {
        // The interaction flags default to false and store 1 or 0 through setFlag.
        return getFlagObservable("DAAL.QUICK_SETTING.HAD_INTERACTION", false);
    }

    public ObservableInt getQuickSettingHadInteractionMirror() {
        return getFlagObservable("DAAL.QUICK_SETTING.HAD_INTERACTION_MIRROR", false);
    }

    public ObservableInt getQuickSettingHadInteractionEco() {
        return getFlagObservable("DAAL.QUICK_SETTING.HAD_INTERACTION_ECO", false);
    }

    public ObservableInt getQuickSettingHadInteractionPowerSaving() {
        return getFlagObservable("DAAL.QUICK_SETTING.HAD_INTERACTION_POWER_SAVING_MODE", false);
    }

    public boolean isNotifyHadInteraction() {
        return getFlag("DAAL.OFFLINE_REGION.NOTIFY_HAD_INTERACTION", false);
    }

    public boolean isNotifyExpired() {
        // The true default matches the DEFAULTS entry of 1 for this key, so getSetting and
        // setSetting see the same fallback.
        return getFlag("DAAL.OFFLINE_REGION.NOTIFY_EXPIRED_setting", true);
    }
    public boolean isSearchOnMap() {
        return getOrCreateSetting("search_on_map_setting", 1).get() != 0;
    }

    public boolean isSpeedometer() {
        return getOrCreateSetting("speedometer_setting", 1).get() != 0;
    }

    public ObservableInt getSpeedometerSetting() {
        return getOrCreateSetting("speedometer_setting", 1);
    }

    public ObservableInt getMapStyleSetting() {
        return getOrCreateSetting("map_style_setting", 0);
    }

    public synchronized void setSoundSetting(int value) {
        setSetting("sound_setting_v2", value);
    }

    public synchronized ObservableInt getSoundSetting() {
        return getSetting("sound_setting_v2");
    }

    public synchronized ObservableField<String> getNarratorObservable() {
        if (narrator == null) {
            // Read once from preferences with default_woman as the fallback; after that, only
            // setNarrator changes the held value.
            narrator = new ReadOnlyObservableField<>(helper.getStringOrDefault("narrator_setting", "default_woman"));
        }
        return narrator;
    }

    public synchronized void setNarrator(String value) {
        // Written on every call without comparing, unlike setSetting. If the observable has not
        // been created yet, the next getNarratorObservable reads this stored value.
        helper.putString2("narrator_setting", value);
        if (narrator != null) {
            narrator.setValueUnchecked(value);
        }
    }

}
