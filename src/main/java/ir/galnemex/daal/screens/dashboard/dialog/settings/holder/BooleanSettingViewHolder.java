/*
 * Binds a BooleanSettingItem as the switch item of a switch row. It also attaches the
 * SettingsActionListener held in the item field as the switch listener, then flushes pending
 * bindings so the row updates at once.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.holder;

import ir.galnemex.daal.databinding.SwitchSettingItemBaseBinding;
import ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsActionListener;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.BooleanSettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.SettingItem;

public class BooleanSettingViewHolder extends SettingViewHolder {

    private SettingsActionListener item;
    private SwitchSettingItemBaseBinding binding;

    public BooleanSettingViewHolder(SettingsActionListener item, SwitchSettingItemBaseBinding binding) {
        super(binding);
        this.item = item;
        this.binding = binding;
    }

    @Override
    public void bind(SettingItem object) {
        if (binding == null) { return; }
        binding.setSwitchItem((BooleanSettingItem) object);
        // The same listener instance is bound to every item this holder shows, so it gets toggles
        // for whichever item is bound at that time.
        binding.setSwitchListener(item);
        binding.executePendingBindings();
    }
}
