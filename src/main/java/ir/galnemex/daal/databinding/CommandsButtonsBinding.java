/*
 * Binds two command buttons to a CommandsViewModel. setViewModel and the two observable callbacks
 * set bits in mDirtyFlags under synchronized (this). executeBindings() takes those bits, reads
 * alertDistanceVisible and, only when that is true, toastVisible, then shows both buttons or hides
 * both. Clicks arrive through two PositionClickListeners: position 1 from firstText calls
 * approveEvent() and position 2 from secondText calls rejectEvent().
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel;

/**
 * Binds two command buttons. Bits are 0x1 for slot 0 (alertDistanceVisible), 0x2 for slot 1
 * (toastVisible), 0x4 for a new view model and 0x8 for a full bind. Bits from 0x10 up exist only
 * on the local copy in executeBindings().
 */
public class CommandsButtonsBinding extends CommandsViewModelBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits are set until the constructor's invalidateAll() assigns 0x8, before any pass runs.
     */
    private long mDirtyFlags = -1;

    private final LinearLayout rootLayout;

    private final TextView firstText;

    private final TextView secondText;

    private final android.view.View.OnClickListener onMoreClickListener;

    private final android.view.View.OnClickListener onMainClickListener;

    public CommandsButtonsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots cover bindings[0] to bindings[2]: the root layout and the two texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CommandsButtonsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots, matching localFieldId 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText = (TextView) bindings[1];
        this.firstText.setTag(null);
        this.secondText = (TextView) bindings[2];
        this.secondText.setTag(null);
        setRootTag(root);
        // listeners
        onMoreClickListener = new PositionClickListener(this, 2);
        onMainClickListener = new PositionClickListener(this, 1);
        // schedules the first binding
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone passes the 0xf test, so a full bind recomputes visibility and also
            // attaches both listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(CommandsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // 14 matches the id that setVariable routes here.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds viewModel.alertDistanceVisible and slot 1 holds
                // viewModel.toastVisible, as registered through updateRegistration in
                // executeBindings().
                return onEnabledChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onEnabledChanged(android.databinding.ObservableBoolean observable, int fieldId) {
        // fieldId 0 is what an ObservableBoolean reports when its whole value is set. Returning
        // true tells the base class to schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onVisibleChanged(android.databinding.ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then clearing under the lock keeps any bits set during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel viewModel = this.viewModel;
        android.databinding.ObservableBoolean viewModelAlertDistanceVisible = null;
        android.databinding.ObservableBoolean viewModelToastVisible = null;
        boolean viewModelAlertDistanceVisibleEnabledBoolean0 = false;
        boolean viewModelToastVisibleEnabledNotBoolean0 = false;
        int viewModelAlertDistanceVisibleEnabledBoolean0ViewModelToastVisibleEnabledNotBoolean0BooleanFalseViewGone0 = 0;

        // Any of the four stored bits reaches here. A null view model gives a null observable, so
        // updateRegistration(0, null) drops slot 0 and the flag stays false.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                viewModelAlertDistanceVisible = viewModel.alertDistanceVisible;
            }
            updateRegistration(0, viewModelAlertDistanceVisible);


            if (viewModelAlertDistanceVisible != null) {
                viewModelAlertDistanceVisibleEnabledBoolean0 = viewModelAlertDistanceVisible.get();
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (viewModelAlertDistanceVisibleEnabledBoolean0) {
                    // 0x80 records that alertDistanceVisible was true. That is the only case in
                    // which toastVisible is read below.
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }

        if ((dirtyFlags & 0x80L) != 0) {
            if (viewModel != null) {
                viewModelToastVisible = viewModel.toastVisible;
            }
            // Slot 1 is re-registered only on passes where alertDistanceVisible is true.
            updateRegistration(1, viewModelToastVisible);


            // A null observable counts as false, so the negation gives true.
            viewModelToastVisibleEnabledNotBoolean0 = !(viewModelToastVisible != null ? viewModelToastVisible.get() : false);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Forces the result to false when alertDistanceVisible is false, since toastVisible
            // was not read in that case.
            if (!viewModelAlertDistanceVisibleEnabledBoolean0) {
                viewModelToastVisibleEnabledNotBoolean0 = false;
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (viewModelToastVisibleEnabledNotBoolean0) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // 0 is View.VISIBLE and 8 is View.GONE. Example: alertDistanceVisible true and
            // toastVisible false give true, so both buttons show. alertDistanceVisible false gives
            // 8 whatever toastVisible holds.
            viewModelAlertDistanceVisibleEnabledBoolean0ViewModelToastVisibleEnabledNotBoolean0BooleanFalseViewGone0 = ((viewModelToastVisibleEnabledNotBoolean0) ? (0) : (8));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener fields are final, so they are attached only on a full bind.
            this.firstText.setOnClickListener(onMainClickListener);
            this.secondText.setOnClickListener(onMoreClickListener);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.firstText.setVisibility(viewModelAlertDistanceVisibleEnabledBoolean0ViewModelToastVisibleEnabledNotBoolean0BooleanFalseViewGone0);
            this.secondText.setVisibility(viewModelAlertDistanceVisibleEnabledBoolean0ViewModelToastVisibleEnabledNotBoolean0BooleanFalseViewGone0);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {

        boolean viewModelNotNullClickBoolean0 = false;
        boolean viewModelNotNullClickBoolean02 = false;
        // Positions match the listeners: 1 comes from firstText and 2 from secondText. A null view
        // model or any other position does nothing.
        switch (position) {
            case 1: {
                viewModelNotNullClickBoolean0 = !(viewModel == null);
                if (viewModelNotNullClickBoolean0) {
                    {
                        viewModel.approveEvent();
                    }
                }
                break;
            }
            case 2: {
                viewModelNotNullClickBoolean02 = !(viewModel == null);
                if (viewModelNotNullClickBoolean02) {
                    {
                        viewModel.rejectEvent();
                    }
                }
                break;
            }
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model id 14 is accepted; every other id returns false.
        if (14 == variableId) {
            setViewModel((CommandsViewModel) variable);
            return true;
        }
        return false;
    }
}
