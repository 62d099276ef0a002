/*
 * Base binding for a radio setting row. It exposes the icon, title and subtitle views and holds
 * the RadioSettingItem they display, while a subclass implements setSettingsItem and the binding.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.galnemex.daal.screens.dashboard.dialog.settings.RadioSettingItem;

public abstract class SettingsBinding2 extends ViewDataBinding {

    // views
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    // variables
    protected RadioSettingItem settingsItem;

    /**
     * The three views are assigned once here and stay final for the binding's lifetime.
     */
    protected SettingsBinding2(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
                , ImageView icon
                , TextView title
                , TextView subtitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setSettingsItem(RadioSettingItem viewModel);
}
