/*
 * Feeds the command dropdown's RecyclerView from a list of (point, navigation event) pairs.
 * submitItems diffs the new list against the adapter's own copy with DiffUtil, replaces that copy
 * and dispatches fine-grained updates. On each bind, a fresh CommandItem is built from the view
 * model's route description and the color for the row's odd or even position, then handed to the
 * data-binding layout together with the view model. Rows are identified by the event's index, both
 * for item ids and for diffing.
 */
package ir.galnemex.daal.screens.dashboard.layouts.commands;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import ir.galratix.app.R;
import ir.galnemex.daal.databinding.CommandsBinding;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.navigation.model.NavigationEvent;

import java.util.ArrayList;
import java.util.List;

public class CommandsAdapter extends RecyclerView.Adapter<CommandsAdapter.CommandViewHolder> {
    private CommandsViewModel viewModel;
    private final List<Pair<GeoPoint, NavigationEvent>> items = new ArrayList<>();

    /**
     * The view model is required because every bind asks it for the row's description and color; a
     * null one fails here with IllegalArgumentException instead of at the first bind.
     */
    public CommandsAdapter(CommandsViewModel viewModel) {
        if (viewModel == null) {
            throw new IllegalArgumentException(getClass().getSimpleName() + " " + " Commands view model should not be null");
        }
        this.viewModel = viewModel;
    }

    @Override
    public CommandsAdapter.CommandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToParent false because RecyclerView attaches holder views
        // itself.
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        CommandsBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.layout_command, parent, false);
        return new CommandViewHolder(viewModel, binding);
    }

    @Override
    public void onBindViewHolder(CommandsAdapter.CommandViewHolder holder, int position) {
        if (this.viewModel == null) {
            return;
        }
        // A new CommandItem is built on every bind, so the description and color reflect the
        // view's current state. The second argument is the color chosen by the row's parity.
        holder.bind(new CommandItem(
                viewModel.describeRoute(routeOf(items.get(position))),
                viewModel.getPanelColor(isOddPosition(position)),
                items.get(position)));
    }

    /**
     * Position 3 gives 3 % 2 == 1, so the row is odd and getPanelColor(true) is used; position 0
     * or 2 gives false.
     */
    private boolean isOddPosition(int position) {
        return position % 2 == 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The event index serves as the row id, the same key that areItemsTheSame compares.
        return routeOf(items.get(position)).getIndex();
    }

    /**
     * Submits a new list diff to be diffed against the head (current list)
     * which will be rendered to the UI
     */
    public void submitItems(List<Pair<GeoPoint, NavigationEvent>> items) {
        // The diff must be computed before the copy is replaced, because the callback reads
        // this.items as the old list. With detectMoves false, a reordered row is reported as a
        // removal plus an insertion.
        DiffUtil.DiffResult result =
                DiffUtil.calculateDiff(new ItemDiffCallback(this.items, items), false);

        // The caller's list is copied into the adapter's own list, so later changes the caller
        // makes to its list do not reach the adapter.
        this.items.clear();
        this.items.addAll(items);
        result.dispatchUpdatesTo(this);
    }

    private static NavigationEvent routeOf(Pair<GeoPoint, NavigationEvent> item) {
        return item.second;
    }

    static class CommandViewHolder extends RecyclerView.ViewHolder {
        private CommandsBinding binding;
        private CommandsViewModel viewModel;

        CommandViewHolder(CommandsViewModel viewModel, CommandsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.viewModel = viewModel;
        }

        /**
         * executePendingBindings applies the new variables at once, so a recycled row does not
         * briefly show the previous item's data.
         */
        public void bind(CommandItem item) {
            if (binding == null) {
                return;
            }
            binding.setViewModel(viewModel);
            binding.setItem(item);
            binding.executePendingBindings();
        }
    }

    /**
     * Handles calculating what items was moved, changed and etc.
     */
    private static class ItemDiffCallback extends DiffUtil.Callback {
        private final List<Pair<GeoPoint, NavigationEvent>> oldItems;
        private final List<Pair<GeoPoint, NavigationEvent>> newItems;

        ItemDiffCallback(List<Pair<GeoPoint, NavigationEvent>> oldItems, List<Pair<GeoPoint, NavigationEvent>> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            // Get the route ID at the position
            return routeOf(oldItems.get(oldPosition)).getIndex()
                    == routeOf(newItems.get(newPosition)).getIndex();
        }

        /**
         * Parity matters because onBindViewHolder colors rows by odd or even position; a route
         * shifting from position 2 to 3 must be rebound to pick up the other color.
         */
        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            // Contents match when the routes are equal and the row keeps its odd or even parity.
            return routeOf(oldItems.get(oldPosition)).equals(
                    routeOf(newItems.get(newPosition)))
                    && oldPosition % 2 == newPosition % 2;
        }
    }
}
