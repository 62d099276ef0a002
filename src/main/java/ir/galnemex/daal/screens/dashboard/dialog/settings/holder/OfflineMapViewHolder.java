/*
 * Binds an OfflineMapItem and the OfflineMapViewModel to an offline map row. The layout can then
 * read the item's observable status, progress and button text and route actions to the view model.
 * Pending bindings are flushed at once.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.holder;

import ir.galnemex.daal.databinding.OfflineMapItemBaseBinding;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.OfflineMapItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.SettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map.OfflineMapViewModel;

public class OfflineMapViewHolder extends SettingViewHolder {
    private OfflineMapViewModel viewModel;
    private OfflineMapItemBaseBinding binding;

    public OfflineMapViewHolder(OfflineMapViewModel viewModel, OfflineMapItemBaseBinding binding) {
        super(binding);
        this.viewModel = viewModel;
        this.binding = binding;
    }

    @Override
    public void bind(SettingItem object) {
        binding.setViewModel(viewModel);
        // The cast requires that this holder receive only OfflineMapItem instances.
        binding.setMapItem((OfflineMapItem) object);
        binding.executePendingBindings();
    }
}
