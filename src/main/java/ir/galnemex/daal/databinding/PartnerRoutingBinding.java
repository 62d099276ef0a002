/*
 * Binds a coordinator-based partner layout, which wraps an included routing layout, to a
 * RoutingInfoViewModel. The view model is passed down to the included RoutingInfoBinding2. Two of
 * its observables control the coordinator's visibility and a bottom-sheet lock on rootLayout,
 * applied through the BottomSheetLockHelper of the DataBindingComponent. Dirty bits collected by
 * setViewModel, invalidateAll and the change handlers are consumed in executeBindings, which
 * always ends by running the included binding's own pending bindings.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import ir.galratix.app.R;
import ir.galnemex.daal.components.views.binding.BottomSheetLockHelper;
import ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModel;

public class PartnerRoutingBinding extends RoutingContentBinding {
    /**
     * The view in slot 1 includes layout_routing, whose binding lands in slot 2. The
     * coordinator_partner_layout id maps to slot 3, and slot 0 is the root, for four slots in all.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout coordinatorLayout;
    /**
     * Bits: 1 is navigationHidden (slot 0), 2 is the included routing binding (slot 1), 4 is
     * restrictionOverlayVisible (slot 2), 8 is the view model and 16 is a full invalidation.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"layout_routing"}, new int[]{2}, new int[]{R.layout.layout_routing});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator_partner_layout, 3);
    }

    public PartnerRoutingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PartnerRoutingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3,
                (LinearLayout) bindings[3], (RoutingInfoBinding2) bindings[2],
                (LinearLayout) bindings[1]
        );
        // executeBindings calls the component's BottomSheetLockHelper, so a missing component
        // fails here at construction instead of on the first bind.
        ensureBindingComponentIsNotNull(BottomSheetLockHelper.class);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidating the child as well means a full refresh of this layout also rebinds everything
     * inside the included routing layout.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 marks every binding of this layout as dirty
            this.dirtyFlags = 16;
        }
        this.routingLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in the included binding counts as pending here, because it is executed from
     * this binding's executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.routingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 17 matches the id accepted by setVariable. Bit 8 makes the next pass hand the view model to
     * the included layout and re-read both observables.
     */
    @Override
    public void setViewModel(RoutingInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeRoutingLayout((RoutingInfoBinding2) object, fieldId);
            case 2:
                return onChangeViewModelVisibility((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    /**
     * A change reported by the included binding sets bit 2 and schedules a pass; that pass runs
     * the child through the final executeBindingsOn call.
     */
    private boolean onChangeRoutingLayout(RoutingInfoBinding2 RoutingLayout, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibility(ObservableBoolean ViewModelVisibility, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
        }
        return false;
    }

    /**
     * Works on a snapshot of the flags. For example, flags of 4 after restrictionOverlayVisible
     * turns true run only the mask-28 paths, making the coordinator VISIBLE. False, or a null
     * observable, gives GONE.
     */
    @Override
    protected void executeBindings() {
        long DirtyFlags = 0;
        synchronized (this) {
            DirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RoutingInfoViewModel viewModel = this.viewModel;
        boolean viewModelLoadingGet = false;
        boolean viewModelVisibilityGet3 = false;
        int viewModelVisibilityBooleanGoneViewVisible43 = 0;
        ObservableBoolean viewModelVisibility = null;
        ObservableBoolean viewModelLoading = null;
        if ((DirtyFlags & 29) != 0) {
            if ((DirtyFlags & 25) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.navigationHidden;
                }
                updateRegistration(0, viewModelLoading);
                viewModelLoadingGet = viewModelLoading != null ? viewModelLoading.get() : false;
            }

            if ((DirtyFlags & 28) != 0) {
                if (viewModel != null) {
                    viewModelVisibility = viewModel.restrictionOverlayVisible;
                }
                updateRegistration(2, viewModelVisibility);
                viewModelVisibilityGet3 = viewModelVisibility != null ? viewModelVisibility.get() : false;
                if ((DirtyFlags & 28) != 0) {
                    if (viewModelVisibilityGet3) {
                        DirtyFlags |= 64;
                    } else {
                        DirtyFlags |= 32;
                    }
                }
                viewModelVisibilityBooleanGoneViewVisible43 = viewModelVisibilityGet3 ? View.VISIBLE : View.GONE;
            }
        }
        // Handing the view model down before executeBindingsOn lets the included layout bind with
        // it in this same pass.
        if ((DirtyFlags & 24) != 0) {
            this.routingLayout.setViewModel(viewModel);
        }
        if ((DirtyFlags & 28) != 0) {
            this.coordinatorLayout.setVisibility(viewModelVisibilityBooleanGoneViewVisible43);
        }
        // navigationHidden decides the lock state. A missing view model or observable yields
        // false, which unlocks.
        if ((DirtyFlags & 25) != 0) {
            mBindingComponent.getBottomSheetLockHelper().setLocked(this.rootLayout, viewModelLoadingGet);
        }
        executeBindingsOn(this.routingLayout);
    }

    /**
     * Only id 17 is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setViewModel((RoutingInfoViewModel) variable);
            return true;
        }
        return false;
    }
}
