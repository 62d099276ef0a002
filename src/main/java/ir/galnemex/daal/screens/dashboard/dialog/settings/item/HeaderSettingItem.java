/*
 * Settings list item of kind "header_settings" that carries only a title resource.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.item;

public class HeaderSettingItem extends SettingItem {

    public HeaderSettingItem(int titleResId) {
        super("header_settings", titleResId);
    }

}
