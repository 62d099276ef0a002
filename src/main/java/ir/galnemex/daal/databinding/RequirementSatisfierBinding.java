/*
 * Binds the requirement layout, a LinearLayout root holding a CardView, to a
 * RequirementSatisfierViewModel. No model value is written into any view; the binding only
 * attaches one click listener to the card, and a card click asks the model to recheckState. Dirty
 * bits are 1 for a new view model and 2 for a full rebind.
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

public class RequirementSatisfierBinding extends RequirementSatisfierBaseBinding implements PositionClickListener.ItemClickCallback {

    //region Include
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Id-only views fill slots 2 to 4 of the 5-slot array; the constructor passes slot 3 as
        // bodyText, 4 as submitButton and 2 as titleText, matching these ids.
        sViewsWithIds.put(R.id.requirement_title, 2);
        sViewsWithIds.put(R.id.requirement_body, 3);
        sViewsWithIds.put(R.id.requirement_submit_button, 4);
    }
    //endregion

    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final CardView cardView;
    // field listeners
    private final View.OnClickListener submitClickListener;

    //region Binding Mechanics

    public RequirementSatisfierBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RequirementSatisfierBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so onFieldChange always returns false.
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
        synchronized (this) {
            // A full rebind is bit 2 alone, the only bit executeBindings tests.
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
            // Bit 1 changes no view; the new model is used at the next click, when onItemClick
            // reads the field.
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
        // Snapshot and clear under the same lock the setters use.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RequirementSatisfierViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 2L) != 0L) {
            // Attached only on a full rebind; the listener is final, so one attachment per
            // invalidateAll is enough.
            this.cardView.setOnClickListener(submitClickListener);
        }
    }

    //endregion

    //region Item Listeners

    @Override
    public final void onItemClick(int position, View view) {
        // Position and view are ignored because the card is the only click source here; a click
        // before any model is set does nothing.
        final RequirementSatisfierViewModel viewModel = this.viewModel;
        final boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.recheckState();
        }
    }

    //endregion

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 12 is the id also passed to notifyPropertyChanged; other ids return false.
        if (12 == variableId) {
            setViewModel((RequirementSatisfierViewModel) variable);
            return true;
        }
        return false;
    }
}
