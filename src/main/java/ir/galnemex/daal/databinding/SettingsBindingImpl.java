/*
 * Binds one settings row to a DynamicSettingItem and sends taps on the row to SettingsViewModel.
 * The item supplies a string resource id for countText and an observable selected value for
 * titleText. That value is registered, so its changes raise a dirty bit and a rebind. The view
 * model is read only when the row is clicked, so replacing it marks a bit but redraws nothing.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsViewModel;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.DynamicSettingItem;

public class SettingsBindingImpl extends SettingsBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * more_button has no binding tag and is found by id at slot 3. Slots 0 to 2 hold the root,
     * countText and titleText.
     */
    private static final SparseIntArray sparseIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;

    static {
        sparseIds.put(R.id.more_button, 3);
    }

    /**
     * Bits of pending work: 0x1 selected value changed, 0x2 item replaced, 0x4 view model
     * replaced, 0x8 full rebind.
     */
    private long dirtyFlags = -1L;

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sparseIds));
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes titleText and slot 1 becomes countText. One observable field is declared:
        // the selected value, under local id 0.
        super(bindingComponent, root, 1, (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
        );
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Position 1 is the only one used, and onItemClick does not check the position.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside both the 0xb and 0xa masks, so a full rebind rewrites both texts and
            // attaches the row listener.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSettingsItemTitle((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSettingsItemTitle(ObservableField<String> settingsItemTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSettingsItem(DynamicSettingItem SettingsItem) {
        this.settingsItem = SettingsItem;
        synchronized (this) {
            // Bit 0x2 lies in both masks, so a new item refreshes both texts and its selected
            // value is registered in place of the old one.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is outside every mask in executeBindings, so this call only marks the
            // binding as pending.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int settingsItemGetValueTextResId = 0;
        ObservableField<String> settingsItemTitle = null;
        String settingsItemTitleGet = null;
        DynamicSettingItem settingsItem = this.settingsItem;
        SettingsViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xbL) != 0) {


            // Mask 0xa means a new item or a full rebind. The resource id is re-read only then,
            // since it is not observable, and a change to the selected value alone (0x1) leaves
            // countText as it is.
            if ((dirtyFlags & 0xaL) != 0) {

                    if (settingsItem != null) {
                        // read settingsItem.valueTextResId
                        settingsItemGetValueTextResId = settingsItem.getTitleResId();
                    }
            }


                if (settingsItem != null) {
                    // read settingsItem.selectedValue
                    settingsItemTitle = settingsItem.getSelectedValue();
                }
            // Registered even when null, which replaces any earlier selected-value field under id
            // 0.
            updateRegistration(0, settingsItemTitle);


                if (settingsItemTitle != null) {
                    // read settingsItem.selectedValue.get()
                    settingsItemTitleGet = settingsItemTitle.get();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // With no item or no selected-value field, the title text is set to null.
            TextViewBindingAdapter.setText(this.titleText, settingsItemTitleGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is attached to the whole row, not to moreButton.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // setText(int) treats the value as a string resource id.
            this.countText.setText(settingsItemGetValueTextResId);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // localize variables for thread safety
        DynamicSettingItem settingsItem = this.settingsItem;
        SettingsViewModel viewModel = this.viewModel;
        // The item may be null, and it is passed to onSettingClicked as it is.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onSettingClicked(settingsItem);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 16 selects the item and 30 the view model, the same ids their setters notify; any other
        // id returns false.
        if (16 == variableId) {
            setSettingsItem((DynamicSettingItem) variable);
            return true;
        }
        if (30 == variableId) {
            setViewModel((SettingsViewModel) variable);
            return true;
        }
        return false;
    }
}
