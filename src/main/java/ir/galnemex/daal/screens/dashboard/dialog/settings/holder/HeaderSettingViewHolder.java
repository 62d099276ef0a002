/*
 * Binds a HeaderSettingItem as the settings item of a title row. It flushes pending bindings so
 * the header text is correct as soon as the row is bound.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.holder;

import ir.galnemex.daal.databinding.SettingsTitleBinding;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.HeaderSettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.SettingItem;

public class HeaderSettingViewHolder extends SettingViewHolder {
    private SettingsTitleBinding binding;

    public HeaderSettingViewHolder(SettingsTitleBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(SettingItem obj){
        if (binding == null) { return; }
        // The cast requires that this holder receive only HeaderSettingItem instances.
        binding.setSettingsItem((HeaderSettingItem) obj);
        binding.executePendingBindings();
    }
}
