/*
 * Binds a two-view compat layout so that tapping the title calls acceptAlternative and tapping the
 * subtitle calls declineAlternative on CommandsViewModel. Two PositionClickListener objects carry
 * the numbers 1 and 2 with this binding as their callback, and onItemClick switches on that
 * number. Nothing observable is watched, so a rebind only attaches the listeners; the view model
 * is read at the moment of each click.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel;

public class CompatButtonsBinding extends CompatButtonsBaseBinding implements PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayoutCompat compatLayout;
    private final TextView titleView;
    private final TextView subtitleView;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;
    // 1: view model, 2: everything
    private long mDirtyFlags = -1L;

    public CompatButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the three tagged views into the array: index 0 the container, 1 the
        // title view, 2 the subtitle view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CompatButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are needed because onFieldChange never registers any.
        super(bindingComponent, root, 0);
        this.compatLayout = ((LinearLayoutCompat) bindings[0]);
        // The tags mapBindings used to find each view are cleared once the view is captured.
        this.compatLayout.setTag(null);
        this.titleView = ((TextView) bindings[1]);
        this.titleView.setTag(null);
        this.subtitleView = ((TextView) bindings[2]);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // These numbers must match the cases in onItemClick: 1 accepts the alternative, 2 declines
        // it.
        this.secondClickListener = new PositionClickListener(this, 2);
        this.firstClickListener = new PositionClickListener(this, 1);
        // Replaces the starting value of -1 with flag 2 so the first executeBindings attaches both
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Raises only flag 1, which executeBindings does not act on; storing the reference is what
     * matters, since onItemClick reads it on every click. A null model turns later clicks into
     * no-ops.
     */
    @Override
    public void setViewModel(CommandsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CommandsViewModel ViewModel = this.mViewModel;
        // Listeners are attached only on a full invalidation, which the constructor triggers; a
        // view model change alone leaves them in place.
        if ((2 & dirtyFlags) != 0) {
            this.titleView.setOnClickListener(this.firstClickListener);
            this.subtitleView.setOnClickListener(this.secondClickListener);
        }
    }

    /**
     * Position 1 calls acceptAlternative, 2 calls declineAlternative, and any other number does
     * nothing; each case re-reads the field so the latest model is used.
     */
    @Override
    public final void onItemClick(int position, View view) {
        boolean mViewModelNonNull = false;
        switch (position) {
            case 1:
                CommandsViewModel mViewModel = this.mViewModel;
                if (mViewModel != null) {
                    mViewModelNonNull = true;
                }
                if (mViewModelNonNull) mViewModel.acceptAlternative();
                return;
            case 2:
                CommandsViewModel mViewModel2 = this.mViewModel;
                if (mViewModel2 != null) {
                    mViewModelNonNull = true;
                }
                if (mViewModelNonNull) mViewModel2.declineAlternative();
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 14 is the one variable id this binding handles, the same id setViewModel reports; any
        // other id returns false to say it was not handled.
        if (14 == variableId) {
            setViewModel((CommandsViewModel) variable);
            return true;
        }
        return false;
    }
}
