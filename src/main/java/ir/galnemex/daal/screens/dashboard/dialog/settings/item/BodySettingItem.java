/*
 * Settings list item of kind "body_settings" that carries only a title resource.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.item;

public class BodySettingItem extends SettingItem {
    public BodySettingItem(int titleResId) {
        super("body_settings", titleResId);
    }
}
