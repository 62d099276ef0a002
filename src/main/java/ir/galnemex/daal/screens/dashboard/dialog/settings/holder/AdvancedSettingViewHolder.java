/*
 * Binds an AdvancedSettingItem and the shared SettingsViewModel into one row of the settings list.
 * It then runs executePendingBindings, so the row shows the item's values at once instead of on a
 * later frame.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.holder;

import ir.galnemex.daal.databinding.SettingsItemBaseBinding;
import ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsViewModel;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.AdvancedSettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.SettingItem;

public class AdvancedSettingViewHolder extends SettingViewHolder {
    private SettingsViewModel viewModel;
    private SettingsItemBaseBinding binding;

    public AdvancedSettingViewHolder(SettingsViewModel viewModel, SettingsItemBaseBinding binding) {
        super(binding);
        this.viewModel = viewModel;
        this.binding = binding;
    }

    @Override
    public void bind(SettingItem item) {
        if (binding == null) { return; }
        // The cast throws ClassCastException unless the adapter sends this holder only
        // AdvancedSettingItem instances.
        binding.setItem((AdvancedSettingItem) item);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
    }
}
