/*
 * Abstract base for a routing info bottom sheet binding: it holds references to the sheet, its
 * header and action icons and titles, the duration and distance texts and six divider views. It
 * also declares the DashboardViewModel and RoutingInfoViewModel fields that a concrete subclass
 * binds. Only the view references are set here; the two protected variable fields are assigned
 * only through the abstract setters.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import ir.galnemex.daal.components.views.transitionViews.BottomSlidingLinearLayout;
import ir.galnemex.daal.screens.dashboard.DashboardViewModel;
import ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModel;

public abstract class RoutingInfoBaseBinding extends ViewDataBinding {
    public final BottomSlidingLinearLayout bottomSheet;
    public final View bottomDivider;
    public final AppCompatImageView headerIcon;
    public final AppCompatTextView headerTitle;
    public final AppCompatTextView distanceText;
    protected DashboardViewModel dashboardViewModel;
    public final AppCompatTextView durationText;
    public final View endDivider;
    public final View headerDivider;
    public final AppCompatImageView actionIcon;
    public final AppCompatTextView actionTitle;
    public final View contentDivider;
    public final View topDivider;
    protected RoutingInfoViewModel routingInfo;
    public final View startDivider;

    /**
     * Each concrete layout binding implements these two setters; this class neither reads nor
     * writes the variable fields itself.
     */
    public abstract void setDashboardViewModel(DashboardViewModel dashboardViewModel);

    public abstract void setRoutingInfo(RoutingInfoViewModel routingInfoViewModel);

    /**
     * Parameter order, with the header first and the four edge dividers last, differs from field
     * order, so the subclass must pass the views by position. localFieldCount goes to
     * ViewDataBinding to size its observable listener slots.
     */
    protected RoutingInfoBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, AppCompatImageView headerIcon, AppCompatTextView headerTitle, View headerDivider, BottomSlidingLinearLayout bottomSheet, View contentDivider, AppCompatImageView actionIcon, AppCompatTextView actionTitle, AppCompatTextView durationText, AppCompatTextView distanceText, View topDivider, View bottomDivider, View startDivider, View endDivider) {
        super(bindingComponent, root, localFieldCount);
        this.headerIcon = headerIcon;
        this.headerTitle = headerTitle;
        this.headerDivider = headerDivider;
        this.bottomSheet = bottomSheet;
        this.contentDivider = contentDivider;
        this.actionIcon = actionIcon;
        this.actionTitle = actionTitle;
        this.durationText = durationText;
        this.distanceText = distanceText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.startDivider = startDivider;
        this.endDivider = endDivider;
    }
}
