/*
 * Base for the holders in the settings list. Each holder is built around a data-binding object
 * whose root view becomes the item view. Subclasses put one SettingItem into their binding through
 * bind.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.holder;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

import ir.galnemex.daal.screens.dashboard.dialog.settings.item.SettingItem;

public abstract class SettingViewHolder extends RecyclerView.ViewHolder {
    public SettingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
    }

    /**
     * Subclasses cast data to their own item type, so the adapter must pair each item with the
     * matching holder.
     */
    public abstract void bind(SettingItem data);
}
