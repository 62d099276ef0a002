/*
 * Abstract base for a routing content layout's binding, holding the resolved views and the current
 * RoutingInfoViewModel. The constructor registers the included routing binding as a contained
 * binding, so that child's rebind requests go through this binding.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModel;

public abstract class RoutingContentBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    protected RoutingInfoViewModel viewModel;
    public final RoutingInfoBinding2 routingLayout;
    public final LinearLayout rootLayout;

    protected RoutingContentBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                    LinearLayout contentLayout, RoutingInfoBinding2 routingLayout, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.routingLayout = routingLayout;
        setContainedBinding(this.routingLayout);
        this.rootLayout = rootLayout;
    }

    /**
     * Implementations store the view model and schedule a rebind, as PartnerRoutingBinding does.
     */
    public abstract void setViewModel(RoutingInfoViewModel viewModel);

}
