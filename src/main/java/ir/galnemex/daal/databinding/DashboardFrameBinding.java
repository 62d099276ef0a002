/*
 * Abstract base for a binding that exposes one FrameLayout as frameContainer and holds a protected
 * DashboardViewModel. The constructor passes the local-field count to ViewDataBinding, and
 * subclasses implement setViewModel().
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import ir.galnemex.daal.screens.dashboard.DashboardViewModel;

public abstract class DashboardFrameBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;
    protected DashboardViewModel viewModel;

    protected DashboardFrameBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout frameContainer) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
    }

    public abstract void setViewModel(DashboardViewModel dashboardViewModel);
}
