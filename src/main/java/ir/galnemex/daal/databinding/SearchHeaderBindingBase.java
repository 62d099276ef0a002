/*
 * Abstract base for a search header binding that holds two image views, a title text view and a
 * container layout, set once by a subclass constructor, together with the SearchViewModel that
 * subclasses bind through setViewModel.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galnemex.daal.screens.search.SearchViewModel;

public abstract class SearchHeaderBindingBase extends ViewDataBinding {
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final TextView titleText;
    public final LinearLayout container;
    /**
     * Stays null until a subclass's setViewModel stores a model.
     */
    protected SearchViewModel viewModel;

    protected SearchHeaderBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView imageOne
            , ImageView imageTwo
            , TextView titleText
            , LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.titleText = titleText;
        this.container = container;
    }

    public abstract void setViewModel(SearchViewModel viewModel);
}
