/*
 * Binds a BodySettingItem as the section of a section row in the settings list. It flushes pending
 * bindings so the row updates as soon as the holder is bound.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.holder;

import ir.galnemex.daal.databinding.SettingsSectionBaseBinding;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.BodySettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.SettingItem;

public class BodySettingViewHolder extends SettingViewHolder {
    private SettingsSectionBaseBinding binding;

    public BodySettingViewHolder(SettingsSectionBaseBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(SettingItem object) {
        if (binding == null) { return; }
        // The cast requires that this holder receive only BodySettingItem instances.
        binding.setSection((BodySettingItem) object);
        binding.executePendingBindings();
    }
}
