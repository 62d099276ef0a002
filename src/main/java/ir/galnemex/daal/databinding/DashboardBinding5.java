/*
 * Binds the dashboard root layout: it inflates thirteen included layouts as child bindings, finds
 * four more views by id, and passes one DashboardViewModel down to five of the children. State
 * lives in the 64-bit mDirtyFlags mask, guarded by synchronizing on this. Bits 0 to 12 record a
 * change in a child binding, bit 13 (8192) a new view model and bit 14 (16384) a full
 * invalidation. Setters and change callbacks only set bits and ask for a rebind; executeBindings
 * later takes and clears the mask, forwards the model when bit 13 or 14 is set, then runs pending
 * bindings on every child.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import ir.galratix.app.R;
import ir.galnemex.daal.screens.dashboard.DashboardViewModel;

public class DashboardBinding5 extends DashboardBaseBinding2  {

    /**
     * Tells mapBindings, for the root at slot 0, which included layout fills each of slots 1 to
     * 13.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps four view ids to slots 14 to 17 of the array that mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    private final RelativeLayout rootLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 16384 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public DashboardBinding5(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills an array of 18 slots, one for each child binding or id
        // view, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private DashboardBinding5(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slots are cast by position. For example, slot 5 holds the layout_routing_info include
        // and becomes routingContent, slot 13 holds layout_location_items and becomes
        // dashboardBinding2, and slot 15 is the bottom_view view. The 13 passed up is the number
        // of observed local fields, which matches cases 0 to 12 in onFieldChange.
        super(bindingComponent, root, 13, (RoutingContentBinding) objects[5], (View) objects[15], (AddEventBinding) objects[1], (DashboardImageBinding) objects[9], (DashboardFrameBinding) objects[2], (QuickSettingsLayoutBinding) objects[4], (DashboardTitleBinding) objects[7], (SpeedBinding) objects[3], (DashboardBinding2) objects[13], (QuickSettingsBinding2) objects[12], (FrameLayout) objects[14], (MoreInfoBottomBinding) objects[11], (RoutingInfoBaseBinding) objects[6], (View) objects[17], (FrameLayout) objects[16], (CommandsViewBinding) objects[8], (AdsBinding) objects[10]);
        this.rootLayout = (RelativeLayout) objects[0];
        // The tag is cleared once the view has been taken from slot 0, and setRootTag then
        // attaches this binding to root so it can be looked up from the view.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        // Runs last so that every field is assigned before the first bind is scheduled.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending child-change bits; that is harmless
            // because every pass runs all children anyway.
            this.mDirtyFlags = 16384L;
        }
        // Each child is invalidated too, so its own bindings are redone on the next pass and not
        // only this binding's.
        this.addEventBinding.invalidateAll();
        this.dashboardFrameBinding.invalidateAll();
        this.speedBinding.invalidateAll();
        this.quickSettingsLayoutBinding.invalidateAll();
        this.routingContent.invalidateAll();
        this.routingInfoBaseBinding.invalidateAll();
        this.dashboardTitleBinding.invalidateAll();
        this.commandsViewBinding.invalidateAll();
        this.dashboardImageBinding.invalidateAll();
        this.adsBinding.invalidateAll();
        this.moreInfoBottomBinding.invalidateAll();
        this.quickSettingsBinding2.invalidateAll();
        this.dashboardBinding2.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own bits first, then each child in turn; the first child with
            // pending work ends the scan.
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if(this.addEventBinding.hasPendingBindings()) {
            return true;
        }
        if(this.dashboardFrameBinding.hasPendingBindings()) {
            return true;
        }
        if(this.speedBinding.hasPendingBindings()) {
            return true;
        }
        if(this.quickSettingsLayoutBinding.hasPendingBindings()) {
            return true;
        }
        if(this.routingContent.hasPendingBindings()) {
            return true;
        }
        if(this.routingInfoBaseBinding.hasPendingBindings()) {
            return true;
        }
        if(this.dashboardTitleBinding.hasPendingBindings()) {
            return true;
        }
        if(this.commandsViewBinding.hasPendingBindings()) {
            return true;
        }
        if(this.dashboardImageBinding.hasPendingBindings()) {
            return true;
        }
        if(this.adsBinding.hasPendingBindings()) {
            return true;
        }
        if(this.moreInfoBottomBinding.hasPendingBindings()) {
            return true;
        }
        if(this.quickSettingsBinding2.hasPendingBindings()) {
            return true;
        }
        if(this.dashboardBinding2.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Apart from a full invalidation, this is the only bit that makes executeBindings hand
            // the model to the children.
            this.mDirtyFlags |= 8192L;
        }
        // 8 is the same variable id that setVariable accepts for the view model.
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed slot a child was registered under, not its mapBindings
        // slot, and each observed slot owns one dirty bit: slot n sets bit 1L << n, so slot 7
        // (speedBinding) sets 128. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                return this.onChangeAdsBinding((AdsBinding) object, fieldId);
            case 1:
                return this.onChangeDashboardFrameBinding((DashboardFrameBinding) object, fieldId);
            case 2:
                return this.onChangeDashboardImageBinding((DashboardImageBinding) object, fieldId);
            case 3:
                return this.onChangeAddEventBinding((AddEventBinding) object, fieldId);
            case 4:
                return this.onChangeQuickSettingsBinding2((QuickSettingsBinding2) object, fieldId);
            case 5:
                return this.onChangeQuickSettingsLayoutBinding((QuickSettingsLayoutBinding) object, fieldId);
            case 6:
                return this.onChangeCommandsViewBinding((CommandsViewBinding) object, fieldId);
            case 7:
                return this.onChangeSpeedBinding((SpeedBinding) object, fieldId);
            case 8:
                return this.onChangeRoutingContentBinding((RoutingContentBinding) object, fieldId);
            case 9:
                return this.onChangeDashboardBinding2((DashboardBinding2) object, fieldId);
            case 10:
                return this.onChangeDashboardTitleBinding((DashboardTitleBinding) object, fieldId);
            case 11:
                return this.onChangeRoutingInfoBaseBinding((RoutingInfoBaseBinding) object, fieldId);
            case 12:
                return this.onChangeMoreInfoBottomBinding((MoreInfoBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdsBinding(AdsBinding adsBinding, int fieldId) {
        // Only fieldId 0 is acted on. Returning true makes ViewDataBinding request a rebind; any
        // other field id is ignored and returns false. The same pattern repeats in each onChange
        // method below, each with its own bit.
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }
    private boolean onChangeDashboardFrameBinding(DashboardFrameBinding dashboardFrameBinding, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }
    private boolean onChangeDashboardImageBinding(DashboardImageBinding dashboardImageBinding, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }
    private boolean onChangeAddEventBinding(AddEventBinding addEventBinding, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }
    private boolean onChangeQuickSettingsBinding2(QuickSettingsBinding2 quickSettingsBinding2, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }
    private boolean onChangeQuickSettingsLayoutBinding(QuickSettingsLayoutBinding quickSettingsLayoutBinding, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }
    private boolean onChangeCommandsViewBinding(CommandsViewBinding commandsViewBinding, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }
    private boolean onChangeSpeedBinding(SpeedBinding speedBinding, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }

            return true;
        } else {
            return false;
        }
    }
    private boolean onChangeRoutingContentBinding(RoutingContentBinding routingContentBinding, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }

            return true;
        } else {
            return false;
        }
    }
    private boolean onChangeDashboardBinding2(DashboardBinding2 dashboardBinding2, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }

            return true;
        } else {
            return false;
        }
    }
    private boolean onChangeDashboardTitleBinding(DashboardTitleBinding dashboardTitleBinding, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }

            return true;
        } else {
            return false;
        }
    }
    private boolean onChangeRoutingInfoBaseBinding(RoutingInfoBaseBinding routingInfoBaseBinding, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }

            return true;
        } else {
            return false;
        }
    }
    private boolean onChangeMoreInfoBottomBinding(MoreInfoBottomBinding moreInfoBottomBinding, int fieldId) {
        // Slot 12 uses bit 4096, the highest child bit, just below the view-model bit 8192.
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
            }

            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The mask is copied and cleared under the lock, so a change that arrives while
            // binding runs sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once into a local so that all five children receive the same model even if
        // setViewModel runs meanwhile.
        DashboardViewModel viewModel = this.viewModel;
        // pass the view model on to the included layouts that use it
        long variableId = dirtyFlags & 24576L;
        // 24576 is 8192 plus 16384, so the model is forwarded after setViewModel or invalidateAll
        // but not after a child-only change. For example, flags of 128 from speedBinding give 128
        // & 24576 = 0 and skip this block. A null model is forwarded as it is.
        if(variableId != 0L) {
            this.dashboardImageBinding.setViewModel(viewModel);
            this.dashboardFrameBinding.setViewModel(viewModel);
            this.dashboardTitleBinding.setViewModel(viewModel);
            this.dashboardBinding2.setViewModel(viewModel);
            // The other eight children never receive the model here.
            this.routingInfoBaseBinding.setDashboardViewModel(viewModel);
        }
        // layout executing binding
        executeBindingsOn(this.addEventBinding);
        // Every child is asked to run its pending bindings on every pass, whatever bits were set.
        executeBindingsOn(this.dashboardFrameBinding);
        executeBindingsOn(this.speedBinding);
        executeBindingsOn(this.quickSettingsLayoutBinding);
        executeBindingsOn(this.routingContent);
        executeBindingsOn(this.routingInfoBaseBinding);
        executeBindingsOn(this.dashboardTitleBinding);
        executeBindingsOn(this.commandsViewBinding);
        executeBindingsOn(this.dashboardImageBinding);
        executeBindingsOn(this.adsBinding);
        executeBindingsOn(this.moreInfoBottomBinding);
        executeBindingsOn(this.quickSettingsBinding2);
        executeBindingsOn(this.dashboardBinding2);
    }

    static {
        // 18 slots: the root at 0, thirteen includes at 1 to 13, and four id views at 14 to 17.
        sIncludes = new IncludedLayouts(18);
        // The three arrays line up by position as name, target slot and layout resource. For
        // example, the first include is layout_btn_add_event, placed in slot 1 with
        // R.layout.layout_btn_add_event.
        sIncludes.setIncludes(0, new String[]{"layout_btn_add_event", "layout_btn_current_location", "layout_current_speed", "layout_btn_quick_settings", "layout_routing_info", "layout_overview", "layout_connectivity_info", "layout_commands", "layout_btn_back", "layout_ads", "layout_more_info", "layout_quick_setting_items", "layout_location_items"}, new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13}, new int[]{R.layout.layout_btn_add_event, R.layout.layout_btn_current_location, R.layout.layout_current_speed, R.layout.layout_btn_quick_settings, R.layout.layout_routing_info, R.layout.layout_overview, R.layout.layout_connectivity_info, R.layout.layout_commands, R.layout.layout_btn_back, R.layout.layout_ads, R.layout.layout_more_info, R.layout.layout_quick_setting_items, R.layout.layout_location_items});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor; for example, slot 14
        // is cast to the FrameLayout mainContainerLayout.
        sViewsWithIds.put(R.id.main_container_layout, 14);
        sViewsWithIds.put(R.id.bottom_view, 15);
        sViewsWithIds.put(R.id.search_container_layout, 16);
        sViewsWithIds.put(R.id.root_view, 17);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 8, the view model, is accepted; any other id returns false so the
        // caller knows the variable does not belong to this layout.
        if (8 == variableId) {
            setViewModel((DashboardViewModel) variable);
            return true;
        }
        return false;
    }
}
