/*
 * Declares the binding for a bottom info layout: it keeps a MoreInfoBottomViewModel together with
 * the RecyclerView and the sliding bottom container found in the layout. Subclasses set both views
 * through the constructor and implement setViewModel.
 */
package ir.galnemex.daal.databinding;

import android.view.View;

public abstract class MoreInfoBottomBinding extends android.databinding.ViewDataBinding {
    /**
     * Stays null until a subclass setViewModel stores a model.
     */
    protected ir.galnemex.daal.screens.dashboard.layouts.moreInfo.MoreInfoBottomViewModel viewModel;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final ir.galnemex.daal.components.views.transitionViews.BottomSlidingLinearLayout bottomLayout;

    protected MoreInfoBottomBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView recyclerView
        , ir.galnemex.daal.components.views.transitionViews.BottomSlidingLinearLayout bottomLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.bottomLayout = bottomLayout;
    }
    /**
     * Implementations are expected to store the model and request a rebind, as the sibling
     * bindings here do.
     */
    public abstract void setViewModel(ir.galnemex.daal.screens.dashboard.layouts.moreInfo.MoreInfoBottomViewModel viewModel);
}
