/*
 * Drives a RecyclerView of settings rows. getItemViewType turns each item's key into a view type
 * number, and createSettingViewHolder inflates the layout for that number and wraps it in a
 * holder. Binding hands the item at each position to its holder. The adapter is built around
 * either a SettingsViewModel or an OfflineMapViewModel, and holders receive whichever view model
 * their type uses. setItems replaces the whole list and redraws every row, while updateItems
 * chooses which key the factory builds items for.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import ir.galratix.app.R;
import ir.galnemex.daal.databinding.OfflineMapItemBaseBinding;
import ir.galnemex.daal.databinding.SettingsBinding;
import ir.galnemex.daal.databinding.SettingsItemBaseBinding;
import ir.galnemex.daal.databinding.SettingsRowBindingBase;
import ir.galnemex.daal.databinding.SettingsSectionBaseBinding;
import ir.galnemex.daal.databinding.SettingsTitleBinding;
import ir.galnemex.daal.databinding.SwitchSettingItemBaseBinding;
import ir.galnemex.daal.screens.dashboard.dialog.settings.holder.AdvancedSettingViewHolder;
import ir.galnemex.daal.screens.dashboard.dialog.settings.holder.BodySettingViewHolder;
import ir.galnemex.daal.screens.dashboard.dialog.settings.holder.BooleanSettingViewHolder;
import ir.galnemex.daal.screens.dashboard.dialog.settings.holder.DynamicSettingViewHolder;
import ir.galnemex.daal.screens.dashboard.dialog.settings.holder.HeaderSettingViewHolder;
import ir.galnemex.daal.screens.dashboard.dialog.settings.holder.OfflineMapViewHolder;
import ir.galnemex.daal.screens.dashboard.dialog.settings.holder.QuickSettingViewHolder;
import ir.galnemex.daal.screens.dashboard.dialog.settings.holder.SettingViewHolder;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.SettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map.OfflineMapViewModel;

import java.util.ArrayList;
import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list: setItems copies into it, so later changes to the caller's list do
     * not reach the adapter.
     */
    private List<SettingItem> items = new ArrayList<>();
    private OfflineMapViewModel offlineMapViewModel = null;
    /**
     * Exactly one of the two view models is non-null, set by whichever constructor ran; the other
     * stays null.
     */
    private SettingsViewModel settingsViewModel = null;

    // RecyclerView callbacks delegate to the typed methods below
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createSettingViewHolder returns only SettingViewHolder instances.
        bindViewHolder((SettingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createSettingViewHolder(parent, type);
    }

    public SettingsAdapter(SettingsViewModel settingsViewModel) {
        // A null view model is rejected at once rather than failing later inside a holder.
        if (settingsViewModel == null)
            throw new IllegalArgumentException(getClass().getSimpleName() + " Setting View model can't be null");
        this.settingsViewModel = settingsViewModel;
    }

    public SettingsAdapter(OfflineMapViewModel offlineMapViewModel) {
        if (offlineMapViewModel == null)
            throw new IllegalArgumentException(getClass().getSimpleName() + " Offline view model can't be null");
        this.offlineMapViewModel = offlineMapViewModel;
    }

    @Override
    public int getItemViewType(int i) {
        // Maps an item key to a view type number that createSettingViewHolder must match exactly. A key
        // not listed throws IllegalStateException.
        switch (items.get(i).getKey()) {

            case "header_settings":
                return 0;

            case "body_settings":
                return 1;

            case "boolean_settings":
                return 2;

            case "offline_map_settings":
                return 3;

            case "quick_settings":
                return 4;

            case "dynamic_settings":
                return 5;

            case "advanced_settings":
                return 6;

            default:
                throw new IllegalStateException("Unknown item view type");

        }
    }


    public SettingViewHolder createSettingViewHolder(ViewGroup parent, int type) {
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        switch (type) {
            case 0:
                SettingsTitleBinding titleBinding = DataBindingUtil.inflate(layoutInflater, R.layout.header_setting_item, parent, false);
                return new HeaderSettingViewHolder(titleBinding);

            case 1:
                SettingsSectionBaseBinding bodyBinding = DataBindingUtil.inflate(layoutInflater, R.layout.body_setting_item, parent, false);
                return new BodySettingViewHolder(bodyBinding);

            case 2:
                SwitchSettingItemBaseBinding booleanBinding = DataBindingUtil.inflate(layoutInflater, R.layout.boolean_setting_item, parent, false);
                // Boolean rows take the offline map view model when present and otherwise the
                // settings view model, so they get a non-null one under either constructor.
                return new BooleanSettingViewHolder((offlineMapViewModel == null) ? settingsViewModel : offlineMapViewModel, booleanBinding);

            case 3:
                OfflineMapItemBaseBinding mapItemBaseBinding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_offline_map_province_item, parent, false);
                // Receives offlineMapViewModel, which is null when the adapter was built with a
                // SettingsViewModel.
                return new OfflineMapViewHolder(offlineMapViewModel,mapItemBaseBinding);
            case 4:
                SettingsRowBindingBase rowBindingBase = DataBindingUtil.inflate(layoutInflater, R.layout.quick_setting_item, parent, false);
                // Types 4 to 6 receive settingsViewModel, which is null when the adapter was built
                // with an OfflineMapViewModel.
                return new QuickSettingViewHolder(settingsViewModel, rowBindingBase);

            case 5:
                SettingsBinding settingsBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dynamic_setting_item, parent, false);
                return new DynamicSettingViewHolder(settingsViewModel, settingsBinding);

            case 6:
                SettingsItemBaseBinding baseSettingItem = DataBindingUtil.inflate(layoutInflater, R.layout.advanced_setting_item, parent, false);
                return new AdvancedSettingViewHolder(settingsViewModel, baseSettingItem);

            default:
                throw new IllegalStateException("Unknown view type" + type);
        }
    }

    public void bindViewHolder(SettingViewHolder holder, int position) {
        // Only delivers the item; what each row shows and how taps are handled is up to the holder
        // chosen for its type.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<SettingItem> items) {
        // A null list is ignored and the current rows stay on screen.
        if (items == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        // Every row is redrawn, since no finer change is reported.
        notifyDataSetChanged();
    }

    void updateItems(String key, String subItemKey, SettingsItemFactory itemFactory) {
        // A sub-item key, when given, wins over the main key: with key A and sub-item key B the
        // factory is asked for the items of B.
        if (subItemKey == null) {
            setItems(itemFactory.itemsFor(key));
        } else {
            setItems(itemFactory.itemsFor(subItemKey));
        }
    }


}
