/*
 * Wires a dashboard card's two tap targets to the dashboard view model: the card calls
 * retryRouting and the image calls onMoreItemsClick, each only when a view model is set. No
 * observable is registered, so the only view work is attaching the listeners when the invalidation
 * bit is set. The view model is read from its field at tap time.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.dashboard.DashboardViewModel;

public class DashboardCardBinding extends DashboardCardBaseBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout container;
    // listeners
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;


    public DashboardCardBinding(DataBindingComponent bindingComponent, View view) {
        // Three views are mapped: index 0 is the ConstraintLayout container, 1 the image and 2 the
        // card.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private DashboardCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local slots are used because nothing observable is bound; for the same reason
        // onFieldChange always returns false.
        super(bindingComponent, view, 0
                , (CardView) bindings[2]
                , (AppCompatImageView) bindings[1]
        );
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.card.setTag(null);
        this.image.setTag(null);
        setRootTag(view);
        // listeners
        this.primaryClickListener = new PositionClickListener(this, 2);
        this.secondaryClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidation bit that attaches the listeners, and 0x1 marks a view
                // model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void setDashboardViewModel(DashboardViewModel viewModel) {
        this.dashboardViewModel = viewModel;
        synchronized(this) {
            // No branch in executeBindings tests 0x1, so this rebind attaches nothing new. Taps
            // pick up the new view model straight from the field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable values
        DashboardViewModel dashboardViewModel = this.dashboardViewModel;
        // Runs on the pass after the constructor's invalidateAll and again after any later
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.card.setOnClickListener(primaryClickListener);
            this.image.setOnClickListener(secondaryClickListener);
        }
    }

    // listener methods

    @Override
    public final void onItemClick(int callbackID, View view) {
        // An id other than 1 or 2 matches no case and does nothing.
        switch (callbackID) {
            case 1: {
                // dashboardViewModel != null
                boolean dashboardViewModelJavaLangObjectNull = false;
                // dashboardViewModel
                DashboardViewModel dashboardViewModel = this.dashboardViewModel;


                dashboardViewModelJavaLangObjectNull = (dashboardViewModel) != (null);
                if (dashboardViewModelJavaLangObjectNull) {


                    dashboardViewModel.onMoreItemsClick();
                }
                break;
            }
            case 2: {
                // dashboardViewModel != null
                boolean dashboardViewModelJavaLangObjectNull = false;
                // dashboardViewModel
                DashboardViewModel dashboardViewModel = this.dashboardViewModel;


                dashboardViewModelJavaLangObjectNull = (dashboardViewModel) != (null);
                if (dashboardViewModelJavaLangObjectNull) {


                    dashboardViewModel.retryRouting();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 8 is the id that setDashboardViewModel passes to notifyPropertyChanged; other ids return
        // false.
        if (8 == variableId) {
            setDashboardViewModel((DashboardViewModel) variable);
            return true;
        }
        return false;
    }
}
