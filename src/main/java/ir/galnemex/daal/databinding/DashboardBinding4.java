/*
 * Binds the dashboard layout, a CoordinatorLayout root that includes content_dashboard, and
 * forwards the view model into that included binding during executeBindings. Dirty bits are 1 for
 * a change reported by the included binding, 2 for a new view model and 4 for a full rebind.
 * invalidateAll and hasPendingBindings also reach into the included binding, so its work is
 * scheduled and reported along with this one's.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;

import ir.galratix.app.R;
import ir.galnemex.daal.screens.dashboard.DashboardViewModel;

public class DashboardBinding4 extends DashboardBaseBinding {

    //region Include
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Root slot 0 holds one include: content_dashboard fills bindings slot 1, which the
        // constructor casts to DashboardBaseBinding2.
        sIncludes.setIncludes(0, new String[]{"content_dashboard"}, new int[]{1}, new int[]{R.layout.content_dashboard});
        sViewsWithIds = null;
    }
    //endregion

    private long mDirtyFlags = -1L;
    // views
    private final CoordinatorLayout rootLayout;

    //region Binding Mechanics

    public DashboardBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DashboardBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
                , (DashboardBaseBinding2) bindings[1]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a full rebind is bit 4 alone, which mask 6 in
            // executeBindings still catches.
            this.mDirtyFlags = 4L;
        }
        // The included binding is invalidated too, so both refresh on the next pass.
        this.contentDashboard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // True while the included binding has work, even when this binding's own bits are clear.
        if (contentDashboard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);// notify binding of viewModel
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContentDashboard((DashboardBaseBinding2) object, fieldId);
        }
        return false;
    }

    //endregion

    //region Field Listeners

    private boolean onChangeContentDashboard(DashboardBaseBinding2 ContentDashboard, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    //endregion

    //region Execute Bindings

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        DashboardViewModel viewModel = this.viewModel;

        // Mask 6 covers a new view model (2) or a full rebind (4); bit 1 alone skips the hand-off.
        if ((dirtyFlags & 6L) != 0L) {
            this.contentDashboard.setViewModel(viewModel);
        }
        // Runs the included binding's pending bindings after it has received the view model.
        executeBindingsOn(this.contentDashboard);
    }

    //endregion

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (8 == variableId) {
            setViewModel((DashboardViewModel) variable);
            return true;
        }
        return false;
    }
}
