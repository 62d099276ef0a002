package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsViewModel;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.DynamicSettingItem;

/**
 * Binding to the preference item for showing a setting
 */
public abstract class SettingsBinding extends ViewDataBinding {

    /**
     * The TextView containing the selected value of the preference
     */
    public final TextView titleText;

    /**
     * The "more" ImageView of the item
     */
    public final ImageView moreButton;

    /**
     * The TextView containing the text resource of the preference
     */
    public final TextView countText;

    /**
     * The {@link DynamicSettingItem} that this layout is bound to
     */
    protected DynamicSettingItem settingsItem;

    /**
     * The {@link SettingsViewModel} that this layout is bound to
     */
    protected SettingsViewModel viewModel;

    /**
     * Three plain views, none of them an included binding. The item and the view model arrive
     * separately through the two setters below, and either may be set first.
     */
    protected SettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleText, ImageView moreButton, TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.moreButton = moreButton;
        this.countText = countText;
    }

    /**
     * Sets the viewModel
     *
     * @param viewModel viewModel to be set
     */
    public abstract void setViewModel(SettingsViewModel viewModel);

    /**
     * Sets the {@link #settingsItem}
     */
    public abstract void setSettingsItem(DynamicSettingItem settingsItem);
}
