/*
 * Ties the dashboard layout to a DashboardViewModel by keeping thirteen child bindings for
 * included layouts plus four plain views, and leaves setViewModel to a subclass. The constructor
 * links each child binding to this one with setContainedBinding, so a rebind that a child requests
 * is passed up to this binding instead of running on its own schedule. The plain views bottomView,
 * mainContainerLayout, rootView and searchContainerLayout are only stored, because they are
 * ordinary views and have no binding to link.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import ir.galnemex.daal.screens.dashboard.DashboardViewModel;

public abstract class DashboardBaseBinding2 extends ViewDataBinding {
    /**
     * Stored by the subclass's setViewModel, which hands it on to the children that need it.
     */
    protected DashboardViewModel viewModel;

    public final RoutingContentBinding routingContent;

    public final View bottomView;
    
    public final AddEventBinding addEventBinding;

    public final DashboardImageBinding dashboardImageBinding;

    public final DashboardFrameBinding dashboardFrameBinding;

    public final QuickSettingsLayoutBinding quickSettingsLayoutBinding;

    public final DashboardTitleBinding dashboardTitleBinding;

    public final SpeedBinding speedBinding;

    public final DashboardBinding2 dashboardBinding2;

    public final QuickSettingsBinding2 quickSettingsBinding2;

    public final FrameLayout mainContainerLayout;

    public final MoreInfoBottomBinding moreInfoBottomBinding;

    public final RoutingInfoBaseBinding routingInfoBaseBinding;

    public final View rootView;

    public final FrameLayout searchContainerLayout;

    public final CommandsViewBinding commandsViewBinding;

    public final AdsBinding adsBinding;

    /**
     * Each binding argument is linked with setContainedBinding right after it is stored; the View
     * and FrameLayout arguments are not, because only ViewDataBinding instances can be contained.
     * The parameter order must match the casts in the subclass's call, and that subclass passes a
     * localFieldCount of 13, one observed slot per child binding.
     */
    protected DashboardBaseBinding2(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, RoutingContentBinding routingContent, View bottomView, AddEventBinding addEventBinding, DashboardImageBinding dashboardImageBinding, DashboardFrameBinding dashboardFrameBinding, QuickSettingsLayoutBinding quickSettingsLayoutBinding, DashboardTitleBinding dashboardTitleBinding, SpeedBinding speedBinding, DashboardBinding2 dashboardBinding2, QuickSettingsBinding2 quickSettingsBinding2, FrameLayout mainContainerLayout, MoreInfoBottomBinding moreInfoBottomBinding, RoutingInfoBaseBinding routingInfoBaseBinding, View rootView, FrameLayout searchContainerLayout, CommandsViewBinding commandsViewBinding, AdsBinding adsBinding) {
        super(bindingComponent, root, localFieldCount);
        this.routingContent = routingContent;
        setContainedBinding(this.routingContent);
        this.bottomView = bottomView;
        this.addEventBinding = addEventBinding;
        setContainedBinding(this.addEventBinding);
        this.dashboardImageBinding = dashboardImageBinding;
        setContainedBinding(this.dashboardImageBinding);
        this.dashboardFrameBinding = dashboardFrameBinding;
        setContainedBinding(this.dashboardFrameBinding);
        this.quickSettingsLayoutBinding = quickSettingsLayoutBinding;
        setContainedBinding(this.quickSettingsLayoutBinding);
        this.dashboardTitleBinding = dashboardTitleBinding;
        setContainedBinding(this.dashboardTitleBinding);
        this.speedBinding = speedBinding;
        setContainedBinding(this.speedBinding);
        this.dashboardBinding2 = dashboardBinding2;
        setContainedBinding(this.dashboardBinding2);
        this.quickSettingsBinding2 = quickSettingsBinding2;
        setContainedBinding(this.quickSettingsBinding2);
        this.mainContainerLayout = mainContainerLayout;
        this.moreInfoBottomBinding = moreInfoBottomBinding;
        setContainedBinding(this.moreInfoBottomBinding);
        this.routingInfoBaseBinding = routingInfoBaseBinding;
        setContainedBinding(this.routingInfoBaseBinding);
        this.rootView = rootView;
        this.searchContainerLayout = searchContainerLayout;
        this.commandsViewBinding = commandsViewBinding;
        setContainedBinding(this.commandsViewBinding);
        this.adsBinding = adsBinding;
        setContainedBinding(this.adsBinding);
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(DashboardViewModel viewModel);
}
