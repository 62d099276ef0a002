/*
 * Turns taps on settings rows into requests to the first attached SettingsView and toggles boolean
 * settings in the SettingsStore. onSettingClicked sorts the tapped item by key into quick, dynamic
 * or advanced handling. Advanced items are sorted again by their value into rate, about, offline
 * map download or a generic advanced request. Every other key is ignored.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings;

import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.AdvancedSettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.BooleanSettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.DynamicSettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.QuickSettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.SettingItem;
import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;

import java.util.Map;

public class SettingsViewModel extends LifeCycleAwareViewModel<SettingsViewModel.SettingsView> implements SettingsActionListener {

    /**
     * Read and written only by onSettingAction.
     */
    private SettingsStore settingsStore;

    public SettingsViewModel(SettingsStore settingsStore) {
        this.settingsStore = settingsStore;
    }

    public void onSettingClicked(SettingItem item) {
        // A tap is ignored when no view is attached or the first one is null.
        if (!(getViews().size() == 0 || getViews().get(0) == null)) {
            SettingsView settingsView = getViews().get(0);
            String key = item.getKey();
            int itemType = -1;
            // Picks itemType by hashCode and then confirms with equals: quick_settings gives 0,
            // dynamic_settings 1, advanced_settings 2, and any other key -1. A null key throws
            // NullPointerException here.
            int hashCode = key.hashCode();
            if (hashCode != -1453945952) {
                if (hashCode != -424664523) {
                    if (hashCode == 778134563) {
                        if (key.equals("dynamic_settings")) {
                            itemType = 1;
                        }
                    }
                } else if (key.equals("quick_settings")) {
                    itemType = 0;
                }
            } else if (key.equals("advanced_settings")) {
                itemType = 2;
            }
            switch (itemType) {
                case 0:

                    // The cast assumes an item keyed quick_settings is a QuickSettingItem, and any
                    // other class throws ClassCastException; the same holds for the other two
                    // casts.
                    QuickSettingItem quickSettingItem = (QuickSettingItem) item;
                    settingsView.onQuickSettingsRequested(quickSettingItem.getTitleResId(), quickSettingItem.getOptionsResId(), quickSettingItem.getPreferenceKey());
                    return;
                case 1:
                    DynamicSettingItem dynamicSettingItem = (DynamicSettingItem) item;
                    settingsView.onMapSettingsRequested(dynamicSettingItem.getTitleResId(), dynamicSettingItem.getOptions(), dynamicSettingItem.getPreferenceKey(), dynamicSettingItem.getValueText());

                    return;
                case 2:
                    AdvancedSettingItem advancedSettingItem = (AdvancedSettingItem) item;
                    // The item's value names the action, matched the same hash-then-equals way:
                    // rate gives 0, about 1, download_offline_map 2. Any other value goes to
                    // onAdvancedRequested with the title, key and value.
                    String action = advancedSettingItem.getValue();
                    int actionType = -1;
                    int actionHash = action.hashCode();
                    if (actionHash != -1438264375) {
                        if (actionHash != 3493088) {
                            if (actionHash == 92611469) {
                                if (action.equals("about")) {
                                    actionType = 1;
                                }
                            }
                        } else if (action.equals("rate")) {
                            actionType = 0;
                        }
                    } else if (action.equals("download_offline_map")) {
                        actionType = 2;
                    }
                    switch (actionType) {
                        case 0:
                            settingsView.onRateRequested();

                            return;
                        case 1:
                            settingsView.onAboutRequested();

                            return;
                        case 2:
                            settingsView.onOfflineMapDownloadRequested();

                            return;
                        default:
                            settingsView.onAdvancedRequested(advancedSettingItem.getTitleResId(), advancedSettingItem.getKey(), advancedSettingItem.getValue());
                            return;
                    }
                // Keys such as header_settings or boolean_settings end here with no request.
                default:
                    return;
            }
        }
    }

    /**
     * Only a stored 1 becomes 0; any other value, such as 0 or 2, becomes 1.
     */
    @Override
    public void onSettingAction(BooleanSettingItem item) {
        // Toggles the stored value between 0 and 1
        settingsStore.setSetting(item.getPreferenceKey(), settingsStore.getSetting(item.getPreferenceKey()).get() == 1 ? 0 : 1);
    }

    /**
     * Callbacks sent to the first attached view; each receives the resource ids, key and values
     * read from the tapped item.
     */
    public interface SettingsView {

        void onRateRequested();

        void onAboutRequested();

        void onOfflineMapDownloadRequested();

        void onAdvancedRequested(int titleResId, String key, String value);

        void onMapSettingsRequested(int titleResId, Map<String, String> options, String key, String value);

        void onQuickSettingsRequested(int titleResId, int optionsResId, String key);
    }
}
