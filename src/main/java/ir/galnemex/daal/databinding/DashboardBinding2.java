/*
 * Holds the shared state for dashboard panel bindings: the bound DashboardViewModel and two layout
 * views handed over by the subclass constructor. Subclasses implement setViewModel to store the
 * model and schedule a rebind.
 */
package ir.galnemex.daal.databinding;

import android.view.View;

public abstract class DashboardBinding2 extends android.databinding.ViewDataBinding {
    /**
     * Stored by subclass setViewModel and read when a tap arrives, so it stays null until a model
     * is bound.
     */
    protected ir.galnemex.daal.screens.dashboard.DashboardViewModel viewModel;
    public final android.widget.LinearLayout itemsLayout;
    public final com.sothree.slidinguppanel.SlidingUpPanelLayout slidingPanel;

    protected DashboardBinding2(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout itemsLayout
        , com.sothree.slidinguppanel.SlidingUpPanelLayout slidingPanel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemsLayout = itemsLayout;
        this.slidingPanel = slidingPanel;
    }
    public abstract void setViewModel(ir.galnemex.daal.screens.dashboard.DashboardViewModel viewModel);
}
