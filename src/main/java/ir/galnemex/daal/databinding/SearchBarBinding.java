/*
 * Holds references to the search bar's views and the view model they display. The views are handed
 * in once through the constructor and never change. The superclass receives the binding component,
 * the root view and the number of observable slots it must track, while subclasses decide how a
 * new model is stored and applied.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import ir.galnemex.daal.helper.ui.speechrecognition.RecognitionProgressView;
import ir.galnemex.daal.screens.search.SearchViewModel;

public abstract class SearchBarBinding extends ViewDataBinding {

    public final View overlayView;
    public final ImageView clearButton;
    public final ImageView searchIcon;
    public final ImageView micButton;
    public final ImageView backButton;
    public final ImageView searchBarIcon;
    public final FrameLayout searchContainer;
    public final RecognitionProgressView recognitionProgressView;
    public final LinearLayout suggestionsContainer;
    public final LinearLayout resultsContainer;
    public final ShimmerRecyclerView shimmerResultsList;
    /**
     * Protected so a subclass can write it when a model is set and read it when bindings run; it
     * is null until then.
     */
    protected SearchViewModel viewModel;

    /**
     * Each view argument is kept exactly as given, and because the fields are final a null passed
     * here stays null for the binding's whole life; localFieldCount sizes the superclass's table
     * of observable registrations.
     */
    protected SearchBarBinding(final android.databinding.DataBindingComponent bindingComponent, final View view, final int localFieldCount, final View overlayView, final ImageView clearButton, final ImageView searchIcon, final ImageView micButton, final ImageView backButton, final ImageView searchBarIcon, final FrameLayout searchContainer, final RecognitionProgressView recognitionProgressView, final LinearLayout suggestionsContainer, final LinearLayout resultsContainer, final ShimmerRecyclerView shimmerResultsList){
        super(bindingComponent, view, localFieldCount);
        this.overlayView = overlayView;
        this.clearButton = clearButton;
        this.searchIcon = searchIcon;
        this.micButton = micButton;
        this.backButton = backButton;
        this.searchBarIcon = searchBarIcon;
        this.searchContainer = searchContainer;
        this.recognitionProgressView = recognitionProgressView;
        this.suggestionsContainer = suggestionsContainer;
        this.resultsContainer = resultsContainer;
        this.shimmerResultsList = shimmerResultsList;
    }

    /**
     * The base class only keeps the field, so the subclass chooses how and when a new model
     * reaches the views.
     */
    public abstract void setViewModel(final SearchViewModel viewModel);
}
