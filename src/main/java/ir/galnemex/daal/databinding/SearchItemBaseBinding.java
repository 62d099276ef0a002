/*
 * Holds the views of a search result row and the item and view model they show, for a subclass to
 * bind. The subclass supplies the views through this constructor and fills the views in through
 * the abstract setters.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.galnemex.daal.screens.search.SearchResult;
import ir.galnemex.daal.screens.search.SearchViewModel;

public abstract class SearchItemBaseBinding extends ViewDataBinding {

    public final View divider;
    public final TextView distanceView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * item and viewModel are protected so that a subclass's setters can store them and its binding
     * and click code can read them.
     */
    protected SearchResult item;

    protected SearchItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleView, TextView subtitleView, View divider,
            ImageView iconView, TextView distanceView, TextView hotPoiView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
        this.iconView = iconView;
        this.distanceView = distanceView;
        this.hotPoiView = hotPoiView;
    }

    public abstract void setViewModel(SearchViewModel viewModel);

    protected SearchViewModel viewModel;

    public abstract void setItem(SearchResult item);

    public final TextView hotPoiView;
}
