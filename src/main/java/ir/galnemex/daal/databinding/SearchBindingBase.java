/*
 * Abstract base for the search screen's binding. It keeps final references to the main content
 * layout, the results list, the back icon, the back-to-list button and the sliding panel, all
 * passed in once by the subclass constructor. It also holds the current SearchViewModel, which the
 * subclass's setViewModel stores and binds.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ir.galnemex.daal.screens.search.SearchViewModel;

public abstract class SearchBindingBase extends ViewDataBinding {
    public final LinearLayout mainContent;
    public final RecyclerView resultsList;
    public final ImageView backIcon;
    public final TextView backToListButton;
    public final SlidingUpPanelLayout slidingLayout;
    /**
     * Null until setViewModel is called, and the subclass's bindings and click callback check for
     * null before using it.
     */
    protected SearchViewModel viewModel;

    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observable slots the subclass can
     * register.
     */
    protected SearchBindingBase(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout mainContent, RecyclerView resultsList, ImageView backIcon, TextView backToListButton, SlidingUpPanelLayout slidingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainContent = mainContent;
        this.resultsList = resultsList;
        this.backIcon = backIcon;
        this.backToListButton = backToListButton;
        this.slidingLayout = slidingLayout;
    }

    public abstract void setViewModel(SearchViewModel viewModel);
}
