/*
 * Receives boolean setting items when acted on; SettingsViewModel implements it by toggling the
 * stored value.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings;

import ir.galnemex.daal.screens.dashboard.dialog.settings.item.BooleanSettingItem;

public interface SettingsActionListener {

    void onSettingAction(BooleanSettingItem booleanSettingItem);
}
