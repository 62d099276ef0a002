/*
 * Shows a list of MoreInfoItem objects in a RecyclerView as one data-bound row per item, each
 * inflated from layout_more_info_item. Each holder binds its item view on creation, and
 * onBindViewHolder sets the item as the binding's view model. The attach and detach callbacks bind
 * and unbind the row as it enters and leaves the window.
 */
package ir.galnemex.daal.components.views;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.galratix.app.R;
import ir.galnemex.daal.databinding.MoreInfoItemBaseBinding;
import ir.galnemex.daal.screens.dashboard.layouts.moreInfo.MoreInfoItem;

import java.util.List;

public class MoreInfoAdapter extends RecyclerView.Adapter<MoreInfoAdapter.MoreInfoViewHolder> {
    /**
     * getItemCount and onBindViewHolder read this list directly, so it must not be null, and its
     * position indexes must match what the RecyclerView was told.
     */
    private List<MoreInfoItem> items;

    class MoreInfoViewHolder extends RecyclerView.ViewHolder {
        MoreInfoItemBaseBinding binding;

        MoreInfoViewHolder(View view) {
            super(view);
            initBinding();
        }

        void initBinding() {
            // Binding happens only once per holder, so repeated attach callbacks reuse the
            // existing binding.
            if (binding == null) {
                binding =
                        (MoreInfoItemBaseBinding) DataBindingUtil.bind(itemView);
            }
        }

        /**
         * unbind leaves the binding field set, so a later initBinding keeps the same binding
         * object instead of binding the view again.
         */
        void releaseBinding() {
            if (binding != null) {
                binding.unbind();
            }
        }

        void bind(MoreInfoItem item) {
            if (binding != null) binding.setViewModel(item);
        }
    }


    public MoreInfoAdapter(List<MoreInfoItem> items) {
        super();
        this.items = items;
    }

    @Override
    public MoreInfoViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_more_info_item, parent, false);
        return new MoreInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MoreInfoViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewAttachedToWindow(MoreInfoViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.initBinding();
    }

    @Override
    public void onViewDetachedFromWindow(MoreInfoViewHolder holder) {
        // Unbinding runs before the superclass callback, the reverse of attach, where binding
        // follows it.
        holder.releaseBinding();
        super.onViewDetachedFromWindow(holder);
    }
}
