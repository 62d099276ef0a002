/*
 * Abstract base for a binding that exposes one TextView and holds a DashboardViewModel in a
 * protected field; subclasses supply setViewModel.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import ir.galnemex.daal.screens.dashboard.DashboardViewModel;

public abstract class DashboardTitleBinding extends ViewDataBinding {

    protected DashboardViewModel viewModel;
    public final TextView titleView;

    protected DashboardTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setViewModel(DashboardViewModel vm);
}
