/*
 * Declares the common shape of a route-row binding: it keeps the three text views that a concrete
 * subclass passes in, plus the route and view model fields that subclass fills. Subclasses
 * implement the two setters, which store those fields and schedule a rebind of the row.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import ir.galnemex.daal.screens.dashboard.dialog.routes.RouteItem;
import ir.galnemex.daal.screens.dashboard.dialog.routes.RoutesViewModel;

public abstract class AbstractRoutesBinding extends ViewDataBinding {

    public final TextView routeNameText;
    public final TextView routeSubtitleText;
    public final TextView routeDetailText;
    protected RouteItem route;
    protected RoutesViewModel viewModel;

    protected AbstractRoutesBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, TextView routeNameText, TextView routeSubtitleText, TextView routeDetailText) {
        super(bindingComponent, root, localFieldCount);
        this.routeNameText = routeNameText;
        this.routeSubtitleText = routeSubtitleText;
        this.routeDetailText = routeDetailText;
    }

    public abstract void setViewModel(RoutesViewModel viewModel);

    public abstract void setRouteItem(RouteItem routeItem);

}
