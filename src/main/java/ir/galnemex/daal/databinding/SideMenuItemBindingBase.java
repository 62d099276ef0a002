/*
 * Abstract base for a side menu item binding; it has no view fields and only holds the
 * SideMenuItem that a subclass's setViewModel stores and binds.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import ir.galnemex.daal.screens.dashboard.layouts.sideMenu.SideMenuItem;

public abstract class SideMenuItemBindingBase extends ViewDataBinding {
    protected SideMenuItem viewModel;

    protected SideMenuItemBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(SideMenuItem viewModel);
}
