/*
 * Binds the landscape routing-info layout to a RoutingInfoViewModel and a DashboardViewModel,
 * showing arrival and destination texts and showing or hiding the bottom sheet from two dashboard
 * flags. Model setters and observable callbacks only record dirty bits and request a rebind.
 * executeBindings consumes those bits in one locked swap and touches only the affected views. Five
 * views get position-tagged click listeners that land in onItemClick and call the dashboard model.
 * Its binding logic matches RoutingInfoBinding, and only the id-only views and the view arguments
 * passed to RoutingInfoBaseBinding differ.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.components.views.transitionViews.BottomSlidingLinearLayout;
import ir.galnemex.daal.screens.dashboard.DashboardViewModel;
import ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModel;

public class RoutingInfoLandscapeBinding extends RoutingInfoBaseBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // The four views with ids but no binding expressions take slots 8 to 11 after the eight
        // tagged views in slots 0 to 7, for 12 slots in all.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view5, 8);
        viewsWithIds.put(R.id.distance_time_separator, 9);
        viewsWithIds.put(R.id.view3, 10);
        viewsWithIds.put(R.id.view4, 11);
    }
    /**
     * Dirty bits: 0x1 to 0x8 are the four observed fields in registration slots 0 to 3, 0x10 a new
     * routing model, 0x20 a new dashboard model and 0x40 a full refresh. The -1 start value is
     * overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener clickListenerFive;
    private final View.OnClickListener clickListenerThree;
    private final View.OnClickListener clickListenerTwo;
    private final View.OnClickListener clickListenerFour;
    private final View.OnClickListener clickListenerOne;
    private final LinearLayout rootLayout;

    public RoutingInfoLandscapeBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree into a 12-slot array, and the private constructor then
        // casts each slot.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, includes, viewsWithIds));
    }
    private RoutingInfoLandscapeBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Unlike RoutingInfoBinding, this class passes null for the fifth and eleventh view
        // parameters and slots 10, 11 and 8 for the last three. The 4 is the count of observable
        // slots used by updateRegistration.
        super(bindingComponent, view, 4
                , (AppCompatImageView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (View) bindings[9]
                , (BottomSlidingLinearLayout) bindings[1]
                , null
                , (AppCompatImageView) bindings[6]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[2]
                , null
                , (View) bindings[10]
                , (View) bindings[11]
                , (View) bindings[8]
        );
        // Clearing the mapping tags after capture and then calling setRootTag leaves the root as
        // the only tagged view, pointing at this binding.
        this.headerIcon.setTag(null);
        this.headerTitle.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomSheet.setTag(null);
        this.actionIcon.setTag(null);
        this.actionTitle.setTag(null);
        this.durationText.setTag(null);
        this.distanceText.setTag(null);
        setRootTag(view);
        // Positions are fixed per view and decoded in onItemClick.
        this.clickListenerFive = new PositionClickListener(this, 5);
        this.clickListenerThree = new PositionClickListener(this, 3);
        this.clickListenerTwo = new PositionClickListener(this, 2);
        this.clickListenerFour = new PositionClickListener(this, 4);
        this.clickListenerOne = new PositionClickListener(this, 1);
        // Runs last so that the first binding pass, forced by 0x40, finds the listeners already
        // built.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, since 0x40 alone satisfies every mask tested in
                // executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unconsumed bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setRoutingInfo(RoutingInfoViewModel routingInfo) {
        // The store happens before the dirty bit, so the requested pass sees the new model. Id 17
        // is the one setVariable routes here.
        this.routingInfo = routingInfo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setDashboardViewModel(DashboardViewModel dashboardViewModel) {
        // Bit 0x20 falls only inside the 0x65 mask, so a new dashboard model reruns just the
        // visibility logic.
        this.dashboardViewModel = dashboardViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch index is the registration slot from executeBindings. A change in any of the
        // four fields marks its own bit and asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDashboardFirstFlag((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeRoutingFirstText((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeDashboardSecondFlag((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeRoutingSecondText((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDashboardFirstFlag(android.databinding.ObservableBoolean DashboardFirstFlag, int fieldId) {
        // Only fieldId 0, a change of the whole observable, sets a bit. Other ids return false
        // here and in the three handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoutingFirstText(android.databinding.ObservableField<String> RoutingFirstText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDashboardSecondFlag(android.databinding.ObservableBoolean DashboardSecondFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoutingSecondText(android.databinding.ObservableField<String> RoutingSecondText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The swap is atomic with respect to the setters, so bits set during this pass survive for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String routingInfoFirstText = null;
        String routingInfoSecondText = null;
        boolean dashboardFirstFlag = false;
        boolean dashboardSecondFlag = false;
        int dashboardVisible = 0;
        RoutingInfoViewModel routingInfo = this.routingInfo;
        DashboardViewModel dashboardViewModel = this.dashboardViewModel;

        // Both text branches sit under 0x5a (0x40, 0x10, 0x8, 0x2), and each inner mask then drops
        // the other text's own change bit.
        if ((dirtyFlags & 0x5aL) != 0) {
            if ((dirtyFlags & 0x52L) != 0) {
                android.databinding.ObservableField<String> routingInfoArrivalText = null;
                if (routingInfo != null) {
                    // read routingInfo.arrivalText
                    routingInfoArrivalText = routingInfo.arrivalText;
                }
                // Slot 1 now tracks the current arrivalText, or nothing if the model or field is
                // null. In that case distanceText is set to null.
                updateRegistration(1, routingInfoArrivalText);

                if (routingInfoArrivalText != null) {
                    // read routingInfo.arrivalText.get()
                    routingInfoFirstText = routingInfoArrivalText.get();
                }
            }
            // Reads destinationText for headerTitle, again with 0x40 and 0x10 so a new model or
            // refresh rereads it.
            if ((dirtyFlags & 0x58L) != 0) {
                android.databinding.ObservableField<String> routingInfoHeaderText = null;
                if (routingInfo != null) {
                    // read routingInfo.headerText
                    routingInfoHeaderText = routingInfo.destinationText;
                }
                updateRegistration(3, routingInfoHeaderText);

                if (routingInfoHeaderText != null) {
                    // read routingInfo.headerText.get()
                    routingInfoSecondText = routingInfoHeaderText.get();
                }
            }
        }
        // Visibility depends on the refresh bit, the dashboard setter bit and both dashboard-flag
        // change bits, which together make 0x65.
        if ((dirtyFlags & 0x65L) != 0) {
                android.databinding.ObservableBoolean routePreviewMode = null;
                if (dashboardViewModel != null) {
                    // read dashboardViewModel.routePreviewMode
                    routePreviewMode = dashboardViewModel.routePreviewMode;
                }
                updateRegistration(0, routePreviewMode);


                if (routePreviewMode != null) {
                    // read dashboardViewModel.routePreviewMode.get()
                    dashboardFirstFlag = routePreviewMode.get();
                }


                // The local 0x100 bit carries the routePreviewMode result into the next block.
                if((dirtyFlags & 0x65L) != 0) {
                    if(dashboardFirstFlag) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }
        // offlineRegionPending is read and registered only while routePreviewMode is true. With it
        // false, dashboardSecondFlag keeps its default false.
        if ((dirtyFlags & 0x100L) != 0) {
                android.databinding.ObservableBoolean offlineRegionPending = null;
                if (dashboardViewModel != null) {
                    // read dashboardViewModel.offlineRegionPending
                    offlineRegionPending = dashboardViewModel.offlineRegionPending;
                }
                updateRegistration(2, offlineRegionPending);


                if (offlineRegionPending != null) {
                    // read dashboardViewModel.offlineRegionPending.get()
                    dashboardSecondFlag = offlineRegionPending.get();
                }
        }
        if ((dirtyFlags & 0x65L) != 0) {
                // the bottom sheet shows only when both flags are set
                if (!dashboardFirstFlag) {
                    // For example, routePreviewMode false with offlineRegionPending true still
                    // yields INVISIBLE. Both true yields VISIBLE.
                    dashboardSecondFlag = false;
                }
                if((dirtyFlags & 0x65L) != 0) {
                    if(dashboardSecondFlag) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if (!dashboardSecondFlag) {
                    // INVISIBLE keeps the sheet's layout space reserved.
                    dashboardVisible = View.INVISIBLE;
                } else {
                    dashboardVisible = View.VISIBLE;
                }
        }
        // Listener wiring runs only on the full refresh, since the listeners are final and never
        // replaced.
        if ((dirtyFlags & 0x40L) != 0) {
            this.headerIcon.setOnClickListener(this.clickListenerTwo);
            this.bottomSheet.setOnClickListener(this.clickListenerOne);
            this.actionIcon.setOnClickListener(this.clickListenerFour);
            this.actionTitle.setOnClickListener(this.clickListenerThree);
            this.durationText.setOnClickListener(this.clickListenerFive);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitle, routingInfoSecondText);
        }
        if ((dirtyFlags & 0x65L) != 0) {
            this.bottomSheet.setVisibility(dashboardVisible);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // arrivalText goes to distanceText, and a missing model or field leaves null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.distanceText, routingInfoFirstText);
        }
    }


    @Override
    public final void onItemClick(int position, View view) {
        // A single read keeps the null check and the later call on the same model even if the
        // setter runs meanwhile.
        DashboardViewModel dashboardViewModel = this.dashboardViewModel;
        boolean dashboardViewModelJavaLangObjectNull = false;
        dashboardViewModelJavaLangObjectNull = (dashboardViewModel) != (null);
        // Positions 2 and 3 call stopNavigation and 4 and 5 call zoomToRoutePreview. Position 1,
        // from bottomSheet, falls through with no action, as does any click while the dashboard
        // model is null.
        switch(position) {
            case 2: {
                if(dashboardViewModelJavaLangObjectNull) {


                    dashboardViewModel.stopNavigation();
                }
                break;
            }
            case 3: {
                if(dashboardViewModelJavaLangObjectNull) {


                    dashboardViewModel.stopNavigation();
                }
                break;
            }
            case 4: {
                if(dashboardViewModelJavaLangObjectNull) {


                    dashboardViewModel.zoomToRoutePreview();
                }
                break;
            }
            case 5: {
                if(dashboardViewModelJavaLangObjectNull) {


                    dashboardViewModel.zoomToRoutePreview();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 17 and 8 are the same ones the setters announce. Returning false for others reports
        // that this layout has no such variable.
        if (17 == variableId) {
            setRoutingInfo((RoutingInfoViewModel) variable);
            return true;
        }
        if (8 == variableId) {
            setDashboardViewModel((DashboardViewModel) variable);
            return true;
        }
        return false;
    }
}
