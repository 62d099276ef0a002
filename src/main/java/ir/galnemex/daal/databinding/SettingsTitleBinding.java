/*
 * Base binding for a settings header row: it exposes the row's TextView as titleView, keeps the
 * HeaderSettingItem in a protected field and leaves setSettingsItem to a subclass that binds the
 * title.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import ir.galnemex.daal.screens.dashboard.dialog.settings.item.HeaderSettingItem;

public abstract class SettingsTitleBinding extends ViewDataBinding {
    protected HeaderSettingItem settingsItem;
    public final TextView titleView;

    public abstract void setSettingsItem(HeaderSettingItem headerSettingItem);

    protected SettingsTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleView2) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView2;
    }
}
