/*
 * Binds one settings row. An AdvancedSettingItem supplies the label's string resource and a value
 * index, which goes with iconImage to the binding component's ImageResourceSetter, and a click on
 * the row root hands the item to the SettingsViewModel. Dirty bits are 1 for a new item, 2 for a
 * new view model and 4 for a full rebind; with no observables registered, the row changes only
 * through setItem or invalidateAll.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.galnemex.daal.components.views.binding.ImageResourceSetter;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsViewModel;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.AdvancedSettingItem;

public class SettingsItemBinding extends SettingsItemBaseBinding implements PositionClickListener.ItemClickCallback {

    //region Include
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    //endregion

    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    // field listeners
    private final View.OnClickListener rootClickListener;

    //region Binding Mechanics

    public SettingsItemBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: 0 the root, 1 iconImage, 2 labelText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]);
        // Checked at construction because executeBindings calls
        // mBindingComponent.getImageResourceSetter(); a missing component fails here instead of on
        // the first bind.
        ensureBindingComponentIsNotNull(ImageResourceSetter.class);

        this.iconImage.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.labelText.setTag(null);

        setRootTag(root);
        this.rootClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone; masks 5 and 4 both include it, so icon, label and listener are all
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
    public void setItem(AdvancedSettingItem item) {
        this.item = item;
        synchronized (this) {
            // Bit 1 falls under mask 5, so a new item rewrites the icon and label.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is in no mask: the model is read only in onItemClick, so a new model rewrites
            // nothing.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(30);// notify binding of viewModel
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int intItemValueIndex = 0;
        int intItemTitleResId = 0;
        AdvancedSettingItem item = this.item;
        SettingsViewModel viewModel = this.viewModel;

        // A null item leaves both ints at 0.
        if ((dirtyFlags & 5L) != 0L) {
            if (item != null) {
                intItemValueIndex = item.getValueIndex();
                intItemTitleResId = item.getTitleResId();
            }
        }
        if ((dirtyFlags & 5L) != 0L) {
            // The icon goes through the binding component rather than the ImageView directly, so
            // the component decides what the value index shows.
            this.mBindingComponent.getImageResourceSetter().setImageResource(this.iconImage, intItemValueIndex);
            this.labelText.setText(intItemTitleResId);
        }
        if ((dirtyFlags & 4L) != 0L) {
            // The row's listener object never changes, so it is attached only on full rebinds.
            this.rootLayout.setOnClickListener(rootClickListener);
        }
    }

    //endregion

    //region Item Listeners

    @Override
    public final void onItemClick(int position, View view) {
        // The item is passed as is, null included; without a view model the click does nothing.
        final AdvancedSettingItem item = this.item;
        final SettingsViewModel viewModel = this.viewModel;
        final boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.onSettingClicked(item);
        }
    }

    //endregion

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Two variables: 21 is the item and 30 the view model, the same ids their setters pass to
        // notifyPropertyChanged.
        if (21 == variableId) {
            setItem((AdvancedSettingItem) variable);
            return true;
        }
        if (30 == variableId) {
            setViewModel((SettingsViewModel) variable);
            return true;
        }
        return false;
    }
}
