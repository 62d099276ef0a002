/*
 * Binds the update dialog layout to an UpdateDialogViewModel. One observable, the model's binding
 * flag, picks the body string and hides forceNotice when set; forceNotice and updateCard carry
 * click listeners that call onDeclineClicked and onDownloadClicked. Dirty bits are 1 for the flag
 * changing, 2 for a new view model and 4 for a full rebind, and executeBindings reads the model
 * only when one of them is set.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.dashboard.dialog.update.UpdateDialogViewModel;

public class UpdateDialogBindingLandImpl extends UpdateDialogBindingBase implements PositionClickListener.ItemClickCallback {

    //region Include
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    //endregion

    private long mDirtyFlags = -1L;
    // views
    private final AppCompatTextView bodyText;
    private final CardView updateCard;
    private final ScrollView dialogScroll;
    private final AppCompatTextView forceNotice;
    // field listeners
    private final View.OnClickListener primaryClickListener, secondaryClickListener;

    //region Binding Mechanics

    public UpdateDialogBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots, each a tagged view: 0 dialogScroll, 1 bodyText, 2 forceNotice, 3 updateCard.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UpdateDialogBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the flag observable.
        super(bindingComponent, root, 1);

        this.dialogScroll = (ScrollView) bindings[0];
        this.dialogScroll.setTag(null);

        this.bodyText = (AppCompatTextView) bindings[1];
        this.bodyText.setTag(null);

        this.forceNotice = (AppCompatTextView) bindings[2];
        this.forceNotice.setTag(null);

        this.updateCard = (CardView) bindings[3];
        this.updateCard.setTag(null);

        setRootTag(root);
        this.primaryClickListener = new PositionClickListener(this, 1);
        this.secondaryClickListener = new PositionClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is inside masks 7 and 4, so the texts, visibility and both listeners are
            // rebound.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.mDirtyFlags != 0L);
        }
    }

    @Override
    public void setViewModel(UpdateDialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 falls under mask 7, so a new model re-registers the flag and rewrites the body
            // and notice.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(26);// notify binding of viewModel
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeForceUpdateFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    //endregion

    //region Field Listeners

    private boolean onChangeForceUpdateFlag(ObservableBoolean ViewModelForceUpdateFlag, int fieldId) {
        // Only fieldId 0 marks bit 1; other ids return false and leave the views as they are.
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
        // Snapshot and clear under the lock that the setters and the flag listener take.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean ViewModelForceUpdateFlagGetVal = false;
        int viewForceNoticeGONEViewVISIBLE = 0;
        int stringDialogUpdateDialogBodyForce = 0;
        UpdateDialogViewModel viewModel = this.viewModel;

        // 7 = 4 + 2 + 1, so any bit recomputes the flag-driven values.
        if ((dirtyFlags & 7L) != 0L) {
            ObservableBoolean ViewModelForceUpdateFlag = viewModel != null ? viewModel.binding : null;
            // Keeps slot 0 on the current model's flag; with no model the flag reads false.
            updateRegistration(0, ViewModelForceUpdateFlag);
            if (ViewModelForceUpdateFlag != null) {
                ViewModelForceUpdateFlagGetVal = ViewModelForceUpdateFlag.get();
            }
            if ((dirtyFlags & 7L) != 0L) {
                if (ViewModelForceUpdateFlagGetVal) {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                }
            }
            // Example: flag true gives GONE and update_dialog_body_force; false or no model gives
            // VISIBLE and update_dialog_body.
            viewForceNoticeGONEViewVISIBLE = ViewModelForceUpdateFlagGetVal ? View.GONE : View.VISIBLE;
            stringDialogUpdateDialogBodyForce  = ViewModelForceUpdateFlagGetVal ? R.string.update_dialog_body_force : R.string.update_dialog_body;
        }
        if ((dirtyFlags & 7L) != 0L) {
            // Written under the same mask 7 as the values above, so their defaults of 0 are never
            // applied.
            bodyText.setText(stringDialogUpdateDialogBodyForce);
            this.forceNotice.setVisibility(viewForceNoticeGONEViewVISIBLE);
        }
        if ((dirtyFlags & 4L) != 0L) {
            // forceNotice is both the notice and the position 1 click target, so while the flag is
            // set it is gone and that click cannot happen.
            this.forceNotice.setOnClickListener(primaryClickListener);
            this.updateCard.setOnClickListener(secondaryClickListener);
        }
    }

    //endregion

    //region Item Listeners

    @Override
    public final void onItemClick(int position, View view) {
        // Positions without a case do nothing, and neither does a click with no model.
        boolean viewModelNotNull = false;
        switch (position) {
            case 1: {
                final UpdateDialogViewModel viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onDeclineClicked();
                }
                break;
            }
            case 2: {
                final UpdateDialogViewModel viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onDownloadClicked();
                }
                break;
            }
        }
    }

    //endregion

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 26 is also the id passed to notifyPropertyChanged; other ids return false.
        if (26 == variableId) {
            setViewModel((UpdateDialogViewModel) variable);
            return true;
        }
        return false;
    }
}
