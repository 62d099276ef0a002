/*
 * Abstract base for image bindings such as DashboardFadingBinding. It keeps the AppCompatImageView
 * handed in by the subclass constructor as imageView, plus a protected DashboardViewModel that the
 * subclass's setViewModel() stores and its bindings read.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import ir.galnemex.daal.screens.dashboard.DashboardViewModel;

public abstract class DashboardImageBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;
    protected DashboardViewModel viewModel;

    protected DashboardImageBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, AppCompatImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setViewModel(DashboardViewModel dashboardViewModel);
}
