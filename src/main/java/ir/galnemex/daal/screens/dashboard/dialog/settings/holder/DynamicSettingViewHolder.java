/*
 * Binds a DynamicSettingItem and the shared SettingsViewModel to a settings row. It then flushes
 * pending bindings so the row shows the item's selected value immediately when the holder is
 * reused.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.holder;

import ir.galnemex.daal.databinding.SettingsBinding;
import ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsViewModel;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.DynamicSettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.SettingItem;

public class DynamicSettingViewHolder extends SettingViewHolder {

    private SettingsViewModel viewModel;
    private SettingsBinding binding;

    public DynamicSettingViewHolder(SettingsViewModel viewModel, SettingsBinding binding) {
        super(binding);
        this.viewModel = viewModel;
        this.binding = binding;
    }

    @Override
    public void bind(SettingItem object) {
        if (binding == null) { return; }
        binding.setViewModel(viewModel);
        // The cast requires that this holder receive only DynamicSettingItem instances.
        binding.setSettingsItem((DynamicSettingItem) object);
        binding.executePendingBindings();
    }
}
