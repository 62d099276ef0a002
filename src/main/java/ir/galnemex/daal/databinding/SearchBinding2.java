/*
 * Abstract binding base for a search layout. It holds the resolved buttons, the sliding container,
 * the input field and the current SearchViewModel for a subclass to bind. The constructor only
 * stores the views it is given; reading the view model into them is left to subclasses.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.LinearLayout;

import ir.galnemex.daal.components.views.transitionViews.TopSlidingLinearLayout;
import ir.galnemex.daal.screens.search.SearchViewModel;

public abstract class SearchBinding2 extends ViewDataBinding {
    public final TextView backButton;
    public final TextView clearButton;
    public final TopSlidingLinearLayout slidingLayout;
    public final LinearLayout searchContainer;
    public final EditText searchInput;
    public final TextView voiceButton;
    public final TextView micButton;
    /**
     * Written by a subclass's setViewModel and read during its bind pass; it stays null until a
     * view model is set.
     */
    protected SearchViewModel viewModel;

    /**
     * Views arrive already resolved, in this fixed order. Several share the TextView type, so
     * swapping them would still compile but bind the wrong view.
     */
    protected SearchBinding2(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                             TextView backButton, TextView clearButton, TopSlidingLinearLayout slidingLayout,
                             LinearLayout searchContainer, EditText searchInput, TextView voiceButton,
                             TextView micButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.slidingLayout = slidingLayout;
        this.searchContainer = searchContainer;
        this.searchInput = searchInput;
        this.voiceButton = voiceButton;
        this.micButton = micButton;
    }

    /**
     * Subclass entry point for attaching a SearchViewModel to this layout's views.
     */
    public abstract void setViewModel(SearchViewModel viewModel);

}
