/*
 * Binds one command row to a CommandItem and a CommandsViewModel. setItem and setViewModel store
 * their argument in the fields inherited from CommandsBinding, set a dirty bit under synchronized
 * (this) and request a rebind. executeBindings() later takes and clears those bits and copies the
 * item's texts, priority and color resource into the row's views. A click on the row comes back
 * through a PositionClickListener to onItemClick, which passes the item's route to the view model.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galnemex.daal.components.views.binding.ImageResourceSetter;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandItem;
import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel;

/**
 * Binds one CommandItem. Bits are 0x1 for a new view model, 0x2 for a new item and 0x4 for a full
 * bind. It has 0 observable slots, so onFieldChange(int, Object, int) always returns false.
 */
public class CommandItemBinding extends CommandsBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Every bit is set until the constructor's invalidateAll() assigns 0x4. Each read and write
     * happens inside synchronized (this).
     */
    private long mDirtyFlags = -1;

    private final LinearLayout rootLayout;

    private final android.view.View.OnClickListener onClickListener;

    public CommandItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots, because the private constructor reads bindings[0] through bindings[3].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CommandItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three child views go to CommandsBinding in its parameter order: bindings[3] becomes
        // titleView, bindings[2] becomes subtitleView and bindings[1] becomes iconView.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
        );
        // executeBindings() calls getImageResourceSetter() on mBindingComponent, so the component
        // is checked here when the binding is built rather than at the first bind.
        ensureBindingComponentIsNotNull(ImageResourceSetter.class);
        this.rootLayout = (LinearLayout) bindings[0];
        // The views are now held in fields, so the tags that mapBindings used to find them are
        // cleared.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // listeners
        onClickListener = new PositionClickListener(this, 1);
        // schedules the first binding
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x4 passes both the 0x6 test and the listener test in
            // executeBindings(), so it covers any bits it overwrites.
            mDirtyFlags = 0x4L;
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
        // Only the click handler reads the view model, and executeBindings() never acts on 0x1 alone, so a model
        // change redraws nothing.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 14 is the same id that setVariable routes to setViewModel.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setItem(CommandItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 13 is the id that setVariable routes to setItem.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a setter that runs during this
            // pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel viewModel = this.viewModel;
        ir.galnemex.daal.screens.dashboard.layouts.commands.CommandItem item = this.item;
        java.lang.String itemTitle = null;
        int itemPriority = 0;
        int itemIconColorRes = 0;
        java.lang.String itemSummary = null;

        // 0x6 is the item bit plus the full-bind bit. A null item leaves the defaults, so both
        // texts become null and both ints stay 0. For example, setItem(null) gives dirty 0x2,
        // which passes this test and blanks the row.
        if ((dirtyFlags & 0x6L) != 0) {
            if (item != null) {
                itemTitle = item.getTitle();

                itemIconColorRes = item.getColorRes();
                itemPriority = item.getPriority();
                itemSummary = item.getSummary();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, android.databinding.adapters.Converters.convertColorToDrawable(itemPriority));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemSummary);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemTitle);
            mBindingComponent.getImageResourceSetter().setImageResource(this.iconView, itemIconColorRes);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is a final field, so it only needs attaching on a full bind.
            this.rootLayout.setOnClickListener(onClickListener);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {

        // position is not read, because the only listener is created with position 1. The fields
        // are read at click time, so the click uses whatever item and view model were set last,
        // and it does nothing unless both are non-null.
        boolean viewModelNotNullClickBoolean0 = false;
        ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel viewModel = this.viewModel;
        boolean itemNotNullClickBoolean0 = false;
        ir.galnemex.daal.screens.dashboard.layouts.commands.CommandItem item = this.item;
        viewModelNotNullClickBoolean0 = !(viewModel == null);
        itemNotNullClickBoolean0 = !(item == null);
        if (viewModelNotNullClickBoolean0 && itemNotNullClickBoolean0) {
            {
                viewModel.onCommandSelected(item.getRoute());
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false. A value of the wrong type for id 14 or 13 throws
        // ClassCastException from the cast.
        if (14 == variableId) {
            setViewModel((CommandsViewModel) variable);
            return true;
        }
        if (13 == variableId) {
            setItem((CommandItem) variable);
            return true;
        }
        return false;
    }
}
