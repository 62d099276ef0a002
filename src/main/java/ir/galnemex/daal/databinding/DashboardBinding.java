package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import ir.galnemex.daal.screens.dashboard.DashboardViewModel;

/**
 * Binding to the dashboard layout
 */
public abstract class DashboardBinding extends ViewDataBinding {

    /**
     * The binding of the included app bar layout
     */
    public final DashboardBaseBinding appBar;

    /**
     * The drawer layout that contains the side menu
     */
    public final DrawerLayout drawerLayout;

    /**
     * The NavigationView that shows the side menu
     */
    public final NavigationView navigationView;

    /**
     * The header of the sidemenu {@link #navigationView}
     */
    public final SideMenuBindingBase navHeader;

    /**
     * The {@link DashboardViewModel} that this layout is bound to
     */
    protected DashboardViewModel viewModel;

    /**
     * localFieldCount goes straight to the superclass, and each subclass chooses it. Only the two
     * included bindings, appBar and navHeader, are passed to setContainedBinding().
     */
    protected DashboardBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, DashboardBaseBinding appBar, DrawerLayout drawerLayout, NavigationView navigationView, SideMenuBindingBase navHeader) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        setContainedBinding(appBar);
        // drawerLayout and navigationView are plain views and are kept exactly as given, without
        // going through setContainedBinding().
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.navHeader = navHeader;
        setContainedBinding(navHeader);
    }

    /**
     * Sets the viewModel
     *
     * @param viewModel viewModel to be set
     */
    public abstract void setViewModel(DashboardViewModel viewModel);
}
