/*
 * Base binding for a dashboard card. It exposes the card and its image and holds the dashboard
 * view model, while a subclass implements the setter and the click wiring.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;

import ir.galnemex.daal.screens.dashboard.DashboardViewModel;

public abstract class DashboardCardBaseBinding extends ViewDataBinding {

    // views
    public final CardView card;
    public final AppCompatImageView image;
    // variables
    protected DashboardViewModel dashboardViewModel;

    /**
     * Both views are assigned once and stay final for the life of the binding.
     */
    protected DashboardCardBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
                , CardView card
                , AppCompatImageView image
    ) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.image = image;
    }

    public abstract void setDashboardViewModel(DashboardViewModel viewModel);
}
