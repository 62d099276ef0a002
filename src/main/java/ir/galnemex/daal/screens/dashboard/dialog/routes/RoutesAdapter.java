/*
 * Feeds a list of routes into a RecyclerView of route cards. setRoutes replaces the held list.
 * onBindViewHolder turns each route into a RouteItem by asking the shared RoutesViewModel for its
 * texts, and the holder pushes that item and the view model into the card's data binding. Each
 * holder creates its binding when it is constructed, re-creates it on attach if it is missing, and
 * unbinds it on detach. setRoutes sends no change notification, so callers must call
 * notifyDataSetChanged afterwards, as RoutesDialogFragment does.
 */
package ir.galnemex.daal.screens.dashboard.dialog.routes;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.galratix.app.R;
import ir.galnemex.daal.databinding.AbstractRoutesBinding;
import ir.galnemex.geo.Route;

import android.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

public class RoutesAdapter extends RecyclerView.Adapter<RoutesAdapter.RouteViewHolder> {

    /**
     * Kept as the adapter's own list: setRoutes refills it instead of storing the caller's list,
     * so later adds or removes on that list do not change what is shown.
     */
    private List<Route> routeItems = new ArrayList<>();
    private RoutesViewModel viewModel;

    /**
     * A null view model is rejected up front because every bind reads its texts from it.
     */
    public RoutesAdapter(RoutesViewModel viewModel) {
        if (viewModel == null) {
            String exceptionMessage = getClass().getSimpleName() + "Routes view model should not be null";
            throw new IllegalArgumentException(exceptionMessage);
        }
        this.viewModel = viewModel;
    }

    @Override
    public RouteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_route_card, parent, false);
        return new RouteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RouteViewHolder holder, int position) {
        // position indexes routeItems directly, so it must stay below getItemCount; the same
        // position is stored in the item for the card to use.
        Route route = routeItems.get(position);
        holder.bind(new RouteItem(
                        viewModel.getVia(route),
                        viewModel.getDistance(route),
                        viewModel.getDuration(route),
                        viewModel.getRestrictionText(route),
                        route,
                        position)
        );
    }

    @Override
    public void onViewAttachedToWindow(RouteViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(RouteViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.releaseBinding();
    }

    @Override
    public int getItemCount() {
        return routeItems.size();
    }

    /**
     * A null list is ignored and the current routes are kept; an empty list clears them.
     */
    public void setRoutes(List<Route> routes) {
        if (routes == null) {
            return;
        }
        routeItems.clear();
        routeItems.addAll(routes);
    }

    class RouteViewHolder extends RecyclerView.ViewHolder {
        AbstractRoutesBinding binding;

        RouteViewHolder(View itemView) {
            super(itemView);
            ensureBinding();
        }

        /**
         * Binds only when no binding exists, so repeated attaches reuse the same binding.
         */
        void ensureBinding() {
            if (binding == null) {
                binding = DataBindingUtil.bind(itemView);
            }
        }

        void releaseBinding() {
            if (binding != null) {
                binding.unbind();
            }
        }

        /**
         * If no binding could be made for this view, the bind is skipped and the card keeps its
         * old content.
         */
        void bind(RouteItem route) {
            if (binding != null) {
                binding.setRouteItem(route);
                binding.setViewModel(viewModel);
            }
        }
    }
}
