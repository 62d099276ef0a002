/*
 * Binds the card variant of the requirement layout, a LinearLayout root and a CardView, to a
 * RequirementSatisfierViewModel. No view shows model data; the card gets one click listener, and
 * each card click calls recheckState on the current model. Dirty bits are 1 for a new view model
 * and 2 for a full rebind, and only bit 2 affects any view.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.satisfier.RequirementSatisfierViewModel;

public class RequirementSatisfierCardBinding extends RequirementSatisfierBaseBinding implements PositionClickListener.ItemClickCallback {

    //region Include
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Id-only views fill slots 2 to 4 of the 5-slot array; slot 2 becomes titleText, 3
        // bodyText and 4 submitButton in the constructor.
        sViewsWithIds.put(R.id.requirement_title, 2);
        sViewsWithIds.put(R.id.requirement_body, 3);
        sViewsWithIds.put(R.id.requirement_submit_button, 4);
    }
    //endregion

    private long mDirtyFlags = -1L;
    // views
    private final CardView cardView;
    private final LinearLayout rootLayout;
    // field listeners
    private final View.OnClickListener submitClickListener;

    //region Binding Mechanics

    public RequirementSatisfierCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RequirementSatisfierCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields, so no observable ever reaches onFieldChange and it returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);

        setRootTag(root);
        this.submitClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns bit 2 alone, which is exactly the mask executeBindings checks before attaching
        // the card listener.
        synchronized (this) {
            this.mDirtyFlags = 2L;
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
    public void setViewModel(RequirementSatisfierViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is tested nowhere; a replaced model takes effect at the next click, when
            // onItemClick reads the field.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(12);// notify binding of viewModel
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    //endregion

    //region Execute Bindings

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Bits are read and cleared together under the lock, so a setter racing this pass
            // marks the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RequirementSatisfierViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 2L) != 0L) {
            // The listener object never changes, so it is attached only on a full rebind.
            this.cardView.setOnClickListener(submitClickListener);
        }
    }

    //endregion

    //region Item Listeners

    @Override
    public final void onItemClick(int position, View view) {
        // Every click, whatever its position, triggers recheckState; with no model set it does
        // nothing.
        final RequirementSatisfierViewModel viewModel = this.viewModel;
        final boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.recheckState();
        }
    }

    //endregion

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Must equal the id sent by notifyPropertyChanged in setViewModel; other ids return false.
        if (12 == variableId) {
            setViewModel((RequirementSatisfierViewModel) variable);
            return true;
        }
        return false;
    }
}
