/*
 * Shows or hides a fading container, sets its top padding and forwards image clicks to a
 * DashboardViewModel, following its routePreviewMode, connected and navigationMode observables.
 * Observable callbacks and setViewModel() OR bits into dirtyFlags under the lock and request a
 * rebind; executeBindings() takes and clears them and reruns only the sections their masks hit.
 * Bits: 1 routePreviewMode, 2 connected, 4 navigationMode, 8 new view model, 16 full rebind.
 * Larger bits exist only on the local copy in executeBindings(). The image view comes from
 * DashboardImageBinding and gets a listener that calls notifyViewsUpdate().
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.components.views.transitionViews.FadingLinearLayout;
import ir.galnemex.daal.screens.dashboard.DashboardViewModel;

public class DashboardFadingBinding extends DashboardImageBinding implements PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FadingLinearLayout fadingContainer;
    private final View.OnClickListener clickListener;
    // Bit set of pending binding updates
    private long dirtyFlags;

    public DashboardFadingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DashboardFadingBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match localFieldId 0 to 2. mapBindings() fills two slots: index 1 is
        // the image view handed to the superclass and index 0 the fading container.
        super(bindingComponent, root, 3, (AppCompatImageView) bindings[1]);
        // All bits stay set only until invalidateAll() below replaces them with 16.
        this.dirtyFlags = -1;
        this.imageView.setTag(null);
        this.fadingContainer = (FadingLinearLayout) bindings[0];
        this.fadingContainer.setTag(null);
        setRootTag(root);
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 16 lies in every mask (31, 29, 26), so the next executeBindings() reruns every section.
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 lies in masks 29 and 26 but is not bit 16, so visibility and padding are
            // recomputed while the image listener is left as it is.
            this.dirtyFlags |= 8;
        }
        // Property id 8 is the same id setVariable() accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids: 0 routePreviewMode, 1 connected, 2 navigationMode. An unknown id returns
        // false and sets no bit.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFlag0((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelFlag1((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelFlag2((android.databinding.ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelFlag0(android.databinding.ObservableBoolean ViewModelFlag0, int fieldId) {
        // Only fieldId 0 marks the field dirty; the other two handlers follow the same rule with
        // their own bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelFlag1(android.databinding.ObservableBoolean ViewModelFlag1, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelFlag2(android.databinding.ObservableBoolean ViewModelFlag2, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        boolean viewModelNetworkErrorLayoutNOT = false;
        int viewModelNetworkErrorLayout = 0;
        boolean viewModelRouteServiceLayoutModeVISIBLEViewGONE = false;
        boolean viewModelNavigationMode = false;
        long dirtyFlags;
        // Snapshot and clear in one locked step, so changes during the pass land in the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DashboardViewModel viewModel = this.viewModel;
        float viewModelRouteServiceLayoutModeVISIBLEViewGONEImageViewAndroidRDimenDashboard_back_top_padding = 0.0F;
        // Masks: 29 covers bits 1, 4, 8 and 16 (visibility), and 26 covers bits 2, 8 and 16 (top
        // padding).
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 29) != 0) {
                android.databinding.ObservableBoolean ViewModelRouteServiceLayoutMode;
                if (viewModel != null) {
                    ViewModelRouteServiceLayoutMode = viewModel.routePreviewMode;
                } else {
                    ViewModelRouteServiceLayoutMode = null;
                }
                updateRegistration(0, ViewModelRouteServiceLayoutMode);
                if (ViewModelRouteServiceLayoutMode != null) {
                    viewModelRouteServiceLayoutModeVISIBLEViewGONE = ViewModelRouteServiceLayoutMode.get();
                }
                if ((dirtyFlags & 29) != 0) {
                    if (viewModelRouteServiceLayoutModeVISIBLEViewGONE) {
                        // Bit 64 on the local copy records that routePreviewMode is true. Only
                        // then is navigationMode read below.
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
            }
            if ((dirtyFlags & 26) != 0) {
                android.databinding.ObservableBoolean ViewModelNetworkErrorLayout;
                if (viewModel != null) {
                    ViewModelNetworkErrorLayout = viewModel.connected;
                } else {
                    ViewModelNetworkErrorLayout = null;
                }
                updateRegistration(1, ViewModelNetworkErrorLayout);
                // A null connected field counts as disconnected, so it gets the no-internet
                // padding.
                if (!(ViewModelNetworkErrorLayout != null ? ViewModelNetworkErrorLayout.get() : false)) {
                    viewModelNetworkErrorLayoutNOT = true;
                }
                if ((dirtyFlags & 26) != 0) {
                    if (viewModelNetworkErrorLayoutNOT) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                // The padding is resolved from dimension resources of the container's own
                // Resources each pass that mask 26 hits.
                if (viewModelNetworkErrorLayoutNOT) {
                    viewModelRouteServiceLayoutModeVISIBLEViewGONEImageViewAndroidRDimenDashboard_back_top_padding = this.fadingContainer.getResources().getDimension(R.dimen.dashboard_search_bar_top_padding_on_no_internet);
                } else {
                    viewModelRouteServiceLayoutModeVISIBLEViewGONEImageViewAndroidRDimenDashboard_back_top_padding = this.fadingContainer.getResources().getDimension(R.dimen.dashboard_back_top_padding);
                }
            }
        }
        // navigationMode is read and registered only when routePreviewMode was true in this pass.
        if ((dirtyFlags & 64) != 0) {
            android.databinding.ObservableBoolean ViewModelNavigationMode;
            if (viewModel != null) {
                ViewModelNavigationMode = viewModel.navigationMode;
            } else {
                ViewModelNavigationMode = null;
            }
            updateRegistration(2, ViewModelNavigationMode);
            if (ViewModelNavigationMode != null) {
                viewModelNavigationMode = ViewModelNavigationMode.get();
            }
        }
        // viewModelNetworkErrorLayout carries the visibility code: 0 (VISIBLE) only when
        // routePreviewMode && navigationMode, else 8 (GONE). For example, routePreviewMode false
        // gives 8 without reading navigationMode.
        if ((dirtyFlags & 29) != 0) {
            if (!viewModelRouteServiceLayoutModeVISIBLEViewGONE) {
                viewModelNavigationMode = false;
            }
            if ((dirtyFlags & 29) != 0) {
                if (viewModelNavigationMode) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            if (!viewModelNavigationMode) {
                viewModelNetworkErrorLayout = 8;
            }
        }
        // The click listener is attached only on a full rebind.
        if ((dirtyFlags & 16) != 0) {
            this.imageView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 29) != 0) {
            this.fadingContainer.setVisibility(viewModelNetworkErrorLayout);
        }
        if ((dirtyFlags & 26) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.fadingContainer, viewModelRouteServiceLayoutModeVISIBLEViewGONEImageViewAndroidRDimenDashboard_back_top_padding);
        }
    }

    @Override
    public final void onItemClick(int id, View view) {
        // The position and view are ignored. Any click calls notifyViewsUpdate() when a view model
        // is set.
        DashboardViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.notifyViewsUpdate();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 8 is handled. Other ids return false.
        if (8 == variableId) {
            setViewModel((DashboardViewModel) variable);
            return true;
        }
        return false;
    }
}
