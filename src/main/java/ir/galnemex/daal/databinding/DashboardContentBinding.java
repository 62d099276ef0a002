/*
 * Drives the visibility and rotation of a dashboard content frame from five observable fields of
 * DashboardViewModel. Each observable is registered under a local id. When one changes,
 * onFieldChange sets its dirty bit, and executeBindings later reads only the values it needs. It
 * then derives the visibility of the content layout, the icon and the two side panels, and applies
 * just the view properties whose inputs were dirty. setViewModel and invalidateAll set broader
 * bits that force all five fields to be re-read. A click on the frame container goes through a
 * PositionClickListener back into onItemClick, which calls the view model's compass handler.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import ir.galnemex.daal.components.views.transitionViews.FadingLinearLayout;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.dashboard.DashboardViewModel;

public class  DashboardContentBinding extends DashboardFrameBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final FadingLinearLayout contentLayout;
    /**
     * The icon is rotated by compassRotation and shown only when compassVisible and navigationMode
     * are both false.
     */
    private final AppCompatImageView iconView;
    /**
     * The left panel is shown only when followingLocation is true and navigationMode is false.
     */
    private final FrameLayout leftPanel;
    /**
     * The right panel is shown only when compassVisible or navigationMode is true and
     * followingLocation is false.
     */
    private final FrameLayout rightPanel;
    // listeners
    private final View.OnClickListener mCallback;

    // local ids of the observed view model fields
    private static final int ID_STATUS = 0;
    /**
     * These ids select the handler in onFieldChange and the slot used by updateRegistration. Id n
     * maps to dirty bit 1 << n, e.g. ID_LOADING 2 to 0x4.
     */
    private static final int ID_PROGRESS = 1;
    private static final int ID_LOADING = 2;
    private static final int ID_COLLAPSED = 3;
    private static final int ID_VISIBLE = 4;
    public DashboardContentBinding(
            final DataBindingComponent bindingComponent,
            final View root) {
        // Five slots: 0 content layout, 1 frame container, 2 icon, 3 and 4 the panels. There are
        // no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DashboardContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                /* frameContainer */ , (FrameLayout) bindings[1]);
        this.frameContainer.setTag(null);
        this.contentLayout = (FadingLinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.iconView = (AppCompatImageView) bindings[2];
        this.iconView.setTag(null);
        this.leftPanel = (FrameLayout) bindings[3];
        this.leftPanel.setTag(null);
        this.rightPanel = (FrameLayout) bindings[4];
        this.rightPanel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        // invalidateAll comes last, once every view field and the listener are assigned, so the
        // first pass finds them all set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x40 is part of every mask in executeBindings, so a full rebind refreshes all
                // views and attaches the click listener.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void setViewModel(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 is also in every field mask, so a new view model re-reads all five observables
            // and moves each registration to the new model's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case ID_STATUS :
                return onChangeStatus((ObservableBoolean) object, fieldId);
            case ID_PROGRESS :
                return onChangeProgress((ObservableFloat) object, fieldId);
            case ID_COLLAPSED :
                return onChangeCollapsed((ObservableBoolean) object, fieldId);
            case ID_VISIBLE :
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case ID_LOADING :
                return onChangeLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatus(ObservableBoolean status, int fieldId) {
        // Only fieldId 0 dirties the binding; any other id returns false and schedules nothing.
        // The other handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(ObservableFloat progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean isLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCollapsed(ObservableBoolean isCollapsed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(ObservableBoolean visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        DashboardViewModel viewModel = this.viewModel;
        // 8 is View.GONE; the 0 used for visibilities below is View.VISIBLE.
        int goneVisibility = 8;
        int contentLayoutVisibility;
        float progressValue;
        boolean collapsedValue;
        boolean notCollapsed;
        ObservableBoolean visible;
        boolean visibleValue;
        // 0x7f covers the five field bits plus view model and full rebind. When none is set, every
        // derived value keeps its default of 0 or false.
        if ((dirtyFlags & 0x7fL) != 0L) {
            // routePreviewMode decides the content layout: VISIBLE when true, GONE when false. A
            // null view model or observable reads as false, so GONE.
            long statusDirty = dirtyFlags & 0x61L;
            if (statusDirty != 0L) {
                ObservableBoolean status;
                if (viewModel != null) {
                    status = viewModel.routePreviewMode;
                } else {
                    status = null;
                }
                // updateRegistration ties the observable to ID_STATUS so its changes return
                // through onFieldChange; passing null, as with no view model, clears that
                // registration.
                updateRegistration(ID_STATUS, status);
                boolean statusValue;
                if (status != null) {
                    statusValue = status.get();
                } else {
                    statusValue = false;
                }
                if (statusDirty != 0L) {
                    dirtyFlags |= statusValue ? 0x100L : 0x80L;
                }
                if (!statusValue) {
                    contentLayoutVisibility = 8;
                } else {
                    contentLayoutVisibility = 0;
                }
            } else {
                contentLayoutVisibility = 0;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                ObservableFloat progress;
                if (viewModel != null) {
                    // compassRotation feeds the icon rotation in degrees, falling back to 0 when
                    // the view model or the observable is null.
                    progress = viewModel.compassRotation;
                } else {
                    progress = null;
                }
                updateRegistration(ID_PROGRESS, progress);
                if (progress != null) {
                    progressValue = progress.get();
                } else {
                    progressValue = 0.0F;
                }
            } else {
                progressValue = 0.0F;
            }
            // compassVisible is needed by both the icon and the right panel, so it is read when
            // any of their inputs is dirty. 0x800 (false) later causes navigationMode to be read.
            long collapsedDirty = dirtyFlags & 0x7cL;
            if (collapsedDirty != 0L) {
                ObservableBoolean isCollapsed;
                if (viewModel != null) {
                    isCollapsed = viewModel.compassVisible;
                } else {
                    isCollapsed = null;
                }
                updateRegistration(ID_COLLAPSED, isCollapsed);
                if (isCollapsed != null) {
                    collapsedValue = isCollapsed.get();
                } else {
                    collapsedValue = false;
                }
                if (collapsedDirty != 0L) {
                    dirtyFlags |= collapsedValue ? 0x1000L : 0x800L;
                }
                // notCollapsed is derived only when the icon's inputs (0x6c) are dirty. 0x10000
                // then asks for navigationMode so the icon test can include it.
                long iconDirty = dirtyFlags & 0x6cL;
                if (iconDirty != 0L) {
                    notCollapsed = !collapsedValue;
                    if (iconDirty != 0L) {
                        if (notCollapsed) {
                            dirtyFlags |= 0x10000L;
                        } else {
                            dirtyFlags |= 0x8000L;
                        }
                    }
                } else {
                    notCollapsed = false;
                }
            } else {
                notCollapsed = false;
                collapsedValue = false;
            }
            // followingLocation feeds both side panels. A true value sets 0x100000, which later
            // triggers a navigationMode read for the left panel.
            long visibleDirty = dirtyFlags & 0x74L;
            if (visibleDirty != 0L) {
                if (viewModel != null) {
                    visible = viewModel.followingLocation;
                } else {
                    visible = null;
                }
                updateRegistration(ID_VISIBLE, visible);
                if (visible != null) {
                    visibleValue = visible.get();
                } else {
                    visibleValue = false;
                }
                if (visibleDirty != 0L) {
                    if (visibleValue) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                visible = null;
                visibleValue = false;
            }
        } else {
            visible = null;
            visibleValue = false;
            contentLayoutVisibility = 0;
            progressValue = 0.0F;
            notCollapsed = false;
            collapsedValue = false;
        }
        ObservableBoolean isLoading;
        boolean loadingValue;
        boolean notLoading;
        // navigationMode is read only after 0x800 (compassVisible false) or 0x10000 (icon may
        // show). When compassVisible is true, neither result depends on it.
        if ((0x10800L & dirtyFlags) != 0L) {
            if (viewModel != null) {
                isLoading = viewModel.navigationMode;
            } else {
                isLoading = null;
            }
            updateRegistration(ID_LOADING, isLoading);
            if (isLoading != null) {
                loadingValue = isLoading.get();
            } else {
                loadingValue = false;
            }
            if ((dirtyFlags & 0x10000L) != 0L) {
                notLoading = !loadingValue;
            } else {
                notLoading = false;
            }
        } else {
            isLoading = null;
            loadingValue = false;
            notLoading = false;
        }
        // collapsedOrLoading is compassVisible || navigationMode, and loadingValue is read only
        // when compassVisible is false. A true result sets 0x4000, which requests
        // followingLocation for the right panel.
        long collapsedOrLoadingDirty = dirtyFlags & 0x7cL;
        boolean collapsedOrLoading;
        if (collapsedOrLoadingDirty != 0L) {
            if (collapsedValue) {
                collapsedOrLoading = true;
            } else {
                collapsedOrLoading = loadingValue;
            }
            if (collapsedOrLoadingDirty != 0L) {
                if (collapsedOrLoading) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            collapsedOrLoading = false;
        }
        // Example: compassVisible false sets 0x10000. If navigationMode is also false, notLoading
        // and showIcon are true and the icon is VISIBLE. With navigationMode true, the icon is
        // GONE.
        long iconVisibilityDirty = dirtyFlags & 0x6cL;
        int iconVisibility;
        if (iconVisibilityDirty != 0L) {
            boolean showIcon;
            if (notCollapsed) {
                showIcon = notLoading;
            } else {
                showIcon = false;
            }
            if (iconVisibilityDirty != 0L) {
                dirtyFlags |= showIcon ? 0x400L : 0x200L;
            }
            if (!showIcon) {
                iconVisibility = 8;
            } else {
                iconVisibility = 0;
            }
        } else {
            iconVisibility = 0;
        }
        boolean showRightPanel;
        // followingLocation is only needed here when collapsedOrLoading is true; the right panel
        // shows only if followingLocation is false.
        if ((dirtyFlags & 0x4000L) != 0L) {
            if (viewModel != null) {
                visible = viewModel.followingLocation;
            }
            updateRegistration(ID_VISIBLE, visible);
            if (visible != null) {
                visibleValue = visible.get();
            }
            if ((dirtyFlags & 0x74L) != 0L) {
                if (visibleValue) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            showRightPanel = !visibleValue;
        } else {
            showRightPanel = false;
        }
        long rightPanelDirty = dirtyFlags & 0x7cL;
        int rightPanelVisibility;
        // Example: compassVisible true and followingLocation false make collapsedOrLoading and
        // showRightPanel true, so the panel is VISIBLE. With followingLocation true, it is GONE.
        if (rightPanelDirty != 0L) {
            if (!collapsedOrLoading) {
                showRightPanel = false;
            }
            if (rightPanelDirty != 0L) {
                dirtyFlags |= showRightPanel ? 0x40000L : 0x20000L;
            }
            if (!showRightPanel) {
                rightPanelVisibility = 8;
            } else {
                rightPanelVisibility = 0;
            }
        } else {
            rightPanelVisibility = 0;
        }
        // When followingLocation is true, navigationMode is read again for the left panel and
        // replaces the icon-path notLoading. A null observable falls back to the earlier
        // loadingValue.
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (viewModel != null) {
                isLoading = viewModel.navigationMode;
            }
            updateRegistration(ID_LOADING, isLoading);
            notLoading = !(isLoading != null ? isLoading.get() : loadingValue);
        }
        // Left panel: followingLocation true with navigationMode false gives VISIBLE.
        // followingLocation false forces GONE whatever navigationMode holds.
        long leftPanelDirty = dirtyFlags & 0x74L;
        int leftPanelVisibility;
        if (leftPanelDirty != 0L) {
            if (!visibleValue) {
                notLoading = false;
            }
            if (leftPanelDirty != 0L) {
                dirtyFlags |= notLoading ? 0x400000L : 0x200000L;
            }
            leftPanelVisibility = notLoading ? 0 : goneVisibility;
        } else {
            leftPanelVisibility = 0;
        }
        // The listener is set only on a full rebind, which the constructor triggers once; a
        // view-model change alone does not reattach it.
        if ((dirtyFlags & 0x40L) != 0) {
            this.frameContainer.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
        }
        // View.setRotation exists from API level 11, so older builds skip the rotation.
        if ((dirtyFlags & 0x62L) != 0 && getBuildSdkInt() >= 11) {
            this.iconView.setRotation(progressValue);
        }
        // Each view is touched only when its mask is dirty; the masks match those used above to
        // compute its value, so unrelated changes leave it as is.
        if ((dirtyFlags & 0x6cL) != 0) {
            this.iconView.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x74L) != 0) {
            this.leftPanel.setVisibility(leftPanelVisibility);
        }
        if ((dirtyFlags & 0x7cL) != 0) {
            this.rightPanel.setVisibility(rightPanelVisibility);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int position1, View view) {
        // localize variables for thread safety
        DashboardViewModel viewModel = this.viewModel;
        // The position and view are ignored; with no view model set, the click does nothing.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);


        if (viewModelJavaLangObjectNull) {



            viewModel.onCompassButtonClick();
        }
    }
    // dirty flags: 0x1 status, 0x2 progress, 0x4 loading, 0x8 collapsed, 0x10 visible,
    // 0x20 view model, 0x40 full rebind; higher bits hold intermediate results of executeBindings
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 8 is the only variable; other ids return false.
        if (8 == variableId) {
            setViewModel((DashboardViewModel) variable);
            return true;
        }
        return false;
    }
}
