/*
 * Keeps the switch and title views of a boolean setting row, together with the BooleanSettingItem
 * being shown and the SettingsActionListener that row clicks are reported to. Both setters are
 * left to the subclass.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsActionListener;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.BooleanSettingItem;

public abstract class SwitchSettingItemBaseBinding extends ViewDataBinding {
    protected BooleanSettingItem switchItem;
    /**
     * Not used to fill any view; the subclass reads it only when the row is clicked.
     */
    protected SettingsActionListener switchListener;

    public final SwitchCompat switchToggle;

    public final TextView titleView;

    protected SwitchSettingItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, SwitchCompat switchToggle, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.switchToggle = switchToggle;
        this.titleView = titleView;
    }
    public abstract void setSwitchItem(BooleanSettingItem switchItem);
    public abstract void setSwitchListener(SettingsActionListener switchListener);

}
