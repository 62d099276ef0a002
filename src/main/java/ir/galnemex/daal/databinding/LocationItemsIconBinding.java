/*
 * Binds a sliding dashboard panel that has an icon to a DashboardViewModel, sending taps on the
 * icon and on three item rows to the model. The constructor maps seven views, keeps the five
 * tagged ones and creates four id-carrying listeners. It then calls invalidateAll, so the first
 * executeBindings attaches those listeners. onItemClick turns each id into a model call, reading
 * viewModel only at tap time. Because setViewModel just stores the model and flags it, replacing
 * the model needs no listener changes.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;

public class LocationItemsIconBinding extends DashboardBinding2 implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Array slots 5 and 6 receive the views with these layout ids and are handed to the base
     * class; tagged views fill slots 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * 0x1 means the view model changed and 0x2 means a full rebind; the constructor turns the
     * initial -1 into 0x2 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout mFrameLayout;
    private final android.widget.LinearLayout mThirdItemLayout;
    private final android.support.v7.widget.AppCompatImageView mIconView;
    private final android.widget.LinearLayout mFirstItemLayout;
    private final android.widget.LinearLayout mSecondItemLayout;
    private final android.view.View.OnClickListener mClickListener1;
    private final android.view.View.OnClickListener mClickListener2;
    private final android.view.View.OnClickListener mClickListener3;
    private final android.view.View.OnClickListener mClickListener4;

    static {
        sViewsWithIds.put(R.id.location_items_sliding_layout, 5);
        sViewsWithIds.put(R.id.location_items_root_layout, 6);
    }

    public LocationItemsIconBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LocationItemsIconBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[5]
            );
        this.mFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.mFrameLayout.setTag(null);
        this.mIconView = (android.support.v7.widget.AppCompatImageView) bindings[1];
        // Clears the mapping tag from the icon view, as with the other tagged views.
        this.mIconView.setTag(null);
        this.mFirstItemLayout = (android.widget.LinearLayout) bindings[2];
        this.mFirstItemLayout.setTag(null);
        this.mSecondItemLayout = (android.widget.LinearLayout) bindings[3];
        this.mSecondItemLayout.setTag(null);
        this.mThirdItemLayout = (android.widget.LinearLayout) bindings[4];
        this.mThirdItemLayout.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener1 = new PositionClickListener(this, 3);
        mClickListener2 = new PositionClickListener(this, 4);
        mClickListener3 = new PositionClickListener(this, 1);
        mClickListener4 = new PositionClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x2; since executeBindings checks only 0x2,
                // dropping 0x1 changes nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any set bit, even a lone 0x1 that executeBindings ignores.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void setViewModel(ir.galnemex.daal.screens.dashboard.DashboardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 8, the same id setVariable checks.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside the lock means changes made during binding are
            // kept for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ir.galnemex.daal.screens.dashboard.DashboardViewModel viewModel = this.viewModel;
        // Runs only for a full rebind; a new model alone does not reattach listeners, because the
        // model is read at tap time.
        if ((dirtyFlags & 0x2L) != 0) {
            // The icon carries id 1 (dismiss), and rows one, two and three carry ids 2, 3 and 4,
            // which report panel items 2, 0 and 1.
            this.mIconView.setOnClickListener(mClickListener3);
            this.mFirstItemLayout.setOnClickListener(mClickListener4);
            this.mSecondItemLayout.setOnClickListener(mClickListener1);
            this.mThirdItemLayout.setOnClickListener(mClickListener2);
        }
    }

    @Override
    public final void onItemClick(int id, android.view.View view) {
        switch(id)
        {
            case 1: {
                ir.galnemex.daal.screens.dashboard.DashboardViewModel viewModel = this.viewModel;
                // Taps made while no model is bound do nothing.
                if (viewModel != null) {
                    viewModel.dismissMoreItems();
                }
                break;
            }
            case 2: {
                ir.galnemex.daal.screens.dashboard.DashboardViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSlidingPanelItemClick(2);
                }
                break;
            }
            case 3: {
                ir.galnemex.daal.screens.dashboard.DashboardViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSlidingPanelItemClick(0);
                }
                break;
            }
            case 4: {
                ir.galnemex.daal.screens.dashboard.DashboardViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSlidingPanelItemClick(1);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is registered, so a field change never marks this
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 8; returning false for other ids tells the caller that this
        // layout does not own that variable.
        if (8 == variableId) {
            setViewModel((ir.galnemex.daal.screens.dashboard.DashboardViewModel) variable);
            return true;
        }
        return false;
    }
}
