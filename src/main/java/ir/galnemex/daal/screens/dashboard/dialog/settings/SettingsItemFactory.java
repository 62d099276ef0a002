/*
 * Builds the rows of a settings page from a page type: quick-choice rows observe values from the
 * settings store, toggle rows get the store itself, and the speaker row gets the voice manager's
 * titles and selection. itemsFor knows two types and rejects the rest. Each call builds new item
 * objects, so values read at build time, such as the selected voice, are those of that moment.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings;

import ir.galratix.app.R;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.voice.VoiceManager;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.AdvancedSettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.BooleanSettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.DynamicSettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.HeaderSettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.QuickSettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.SettingItem;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingsItemFactory {

    private SettingsStore preferences;
    private VoiceManager soundManager;

    public SettingsItemFactory(VoiceManager soundManager,
                               SettingsStore preferences) {
        this.soundManager = soundManager;
        this.preferences = preferences;
    }

    /**
     * Accepts only base_settings and sound_settings; any other type throws
     * InvalidParameterException, and a null type throws NullPointerException from the string
     * switch.
     */
    List<SettingItem> itemsFor(String type) {
        switch (type) {
            case "base_settings":
                return baseItems();
            case "sound_settings":
                // The fixed-size Arrays.asList view is copied into an ArrayList so the caller gets
                // a list it can grow or shrink.
                return new ArrayList<>(Arrays.asList(
                        new QuickSettingItem(R.string.app_volume,
                                "app_volume_setting",
                                observeSetting("app_volume_setting"),
                                R.array.app_volume_items),
                        narratorItem()
                ));
            default:
                throw new InvalidParameterException("The given type is not defined.");
        }
    }

    /**
     * Voice titles and the selected voice are read from the voice manager each time a list is
     * built; narrator_setting is also the key SettingsDialog uses for the voice subtype.
     */
    private SettingItem narratorItem() {
        return new DynamicSettingItem(
                R.string.speaker,
                "narrator_setting",
                soundManager.getVoiceTitles(),
                soundManager.getSelectedVoice()
        );
    }

    /**
     * The order sets the page: four header-led sections and 17 rows in all, with quick settings
     * holding display, map style, sound and speaker; map settings holding offline download and
     * three toggles; other settings holding the sound page row and two toggles; and about holding
     * rate and about.
     */
    private List<SettingItem> baseItems() {
        List<SettingItem> items = new ArrayList<>();
        items.add(new HeaderSettingItem(R.string.quick_settings));
        items.add(new QuickSettingItem(
                R.string.display,
                "display_setting",
                observeSetting("display_setting"),
                R.array.display_items));
        items.add(new QuickSettingItem(
                R.string.map_style,
                "map_style_setting",
                observeSetting("map_style_setting"),
                R.array.map_style_items));
         items.add(new QuickSettingItem(
                R.string.sound,
                 "sound_setting_v2",
                observeSetting("sound_setting_v2"),
                R.array.sound_items));
         items.add(narratorItem());
        items.add(new HeaderSettingItem(R.string.map_settings));
        items.add(new AdvancedSettingItem("download_offline_map", R.string.map_download_offline, R.drawable.list_icon_settings_map));
        // Toggle rows get the whole store plus their key rather than an observable value.
        items.add(new BooleanSettingItem(R.string.auto_zoom, "auto_zoom_setting", preferences));
        items.add(new BooleanSettingItem(R.string.north_lock_up, "lock_north_up_setting", preferences));
        items.add(new BooleanSettingItem(R.string.search_on_map, "search_on_map_setting", preferences));
        items.add(new HeaderSettingItem(R.string.other_settings));
        // sound_settings here is also a page type that itemsFor accepts.
        items.add(new AdvancedSettingItem("sound_settings", R.string.sound, R.drawable.list_icon_sound_settings));
        items.add(new BooleanSettingItem(R.string.prevent_auto_lock, "prevent_auto_lock_setting", preferences));
        items.add(new BooleanSettingItem(R.string.speedometer, "speedometer_setting", preferences));
        items.add(new HeaderSettingItem(R.string.about));
        items.add(new AdvancedSettingItem("rate", R.string.rate, R.drawable.list_icon_favorite));
        items.add(new AdvancedSettingItem("about", R.string.about, R.drawable.list_icon_about));
        return items;
    }

    /**
     * Quick rows observe whatever value the store returns for their key.
     */
    private android.databinding.ObservableInt observeSetting(String key) {
        return preferences.getSetting(key);
    }

}
