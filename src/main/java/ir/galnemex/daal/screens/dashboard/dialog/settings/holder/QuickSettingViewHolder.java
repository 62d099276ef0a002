/*
 * Binds a QuickSettingItem to a settings row. First it loads the item's option labels from the
 * string-array resource the item names. Then it hands the item and the SettingsViewModel to the
 * binding and flushes pending bindings.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.holder;

import android.content.res.Resources;

import ir.galnemex.daal.databinding.SettingsRowBindingBase;
import ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsViewModel;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.QuickSettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.SettingItem;

public class QuickSettingViewHolder extends SettingViewHolder {
    private SettingsViewModel viewModel;
    private SettingsRowBindingBase binding;

    public QuickSettingViewHolder(SettingsViewModel viewModel, SettingsRowBindingBase binding) {
        super(binding);
        this.viewModel = viewModel;
        this.binding = binding;
    }

    @Override
    public void bind(SettingItem object) {
        if (binding == null) { return; }
        Resources res = binding.getRoot().getResources();
        QuickSettingItem dynamicSettingItem = (QuickSettingItem) object;
        // The options are loaded here, from the row's resources, and not in the item, because the
        // item holds no Resources. They are fetched again on every bind.
        String[] options = res.getStringArray(dynamicSettingItem.getOptionsResId());
        // This must come before setSettingsItem. setOptions fills selectedOption from the current
        // index, so the bound row already shows the label. Example: index 1 with options
        // {"Low","High"} shows "High".
        dynamicSettingItem.setOptions(options);
        binding.setSettingsItem(dynamicSettingItem);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
    }
}
