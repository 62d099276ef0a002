/*
 * Shows one MoreInfoItem's icon and label and forwards taps on the row to that item. Both inputs
 * are plain values read at each rebind, not observables, so the row refreshes only when
 * setViewModel or invalidateAll marks it dirty. executeBindings then takes the flags, writes the
 * image and text, and attaches the click listener on a full refresh.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.components.views.binding.ImageResourceSetter;
import ir.galnemex.daal.screens.dashboard.layouts.moreInfo.MoreInfoItem;

public class MoreInfoItemBinding extends MoreInfoItemBaseBinding implements PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 means the item was replaced and bit 2 means a full refresh; mask 3 covers either. The
     * -1 start is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    private final View.OnClickListener clickListener;
    private final ConstraintLayout root;

    public MoreInfoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MoreInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        // Construction fails if no DataBindingComponent was supplied, since executeBindings
        // fetches the ImageResourceSetter from it.
        ensureBindingComponentIsNotNull(ImageResourceSetter.class);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        this.clickListener = new PositionClickListener(this, 1);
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

    @Override
    public void setViewModel(MoreInfoItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String str = null;
        long dirtyFlags;
        int viewModelImageGetValue = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MoreInfoItem ViewModel = this.viewModel;
        // With a null item the label stays null and the icon id stays 0, and both are still passed
        // to the setters below rather than skipped.
        if ((3 & dirtyFlags) != 0 && ViewModel != null) {
            str = ViewModel.label;
            viewModelImageGetValue = ViewModel.iconResId;
        }
        if ((2 & dirtyFlags) != 0) {
            // The listener object is fixed, so it is attached only on a full refresh.
            this.root.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 3) != 0) {
            this.mBindingComponent.getImageResourceSetter().setImageResource(this.image, viewModelImageGetValue);
            TextViewBindingAdapter.setText(this.title, str);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // The position is ignored; a tap calls onClick on whichever item is bound at that moment,
        // or does nothing if none is.
        MoreInfoItem moreInfoItem = this.viewModel;
        if (moreInfoItem != null) {
            moreInfoItem.onClick();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (40 == variableId) {
            setViewModel((MoreInfoItem) variable);
            return true;
        }
        return false;
    }
}
