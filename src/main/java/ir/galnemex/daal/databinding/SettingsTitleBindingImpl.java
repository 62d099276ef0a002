/*
 * Binds a HeaderSettingItem's title resource to the single TextView of a settings header row.
 * setSettingsItem sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings clears both under
 * the lock and, when either was set, passes getTitleResId to setText as a string resource id.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ir.galnemex.daal.screens.dashboard.dialog.settings.item.HeaderSettingItem;

public class SettingsTitleBindingImpl extends SettingsTitleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public SettingsTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SettingsTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable is registered and only setSettingsItem or
        // invalidateAll cause a pass. The view at index 0 is both the root and the title.
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        this.titleView.setTag((Object) null);
        setRootTag(root);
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
    public void setSettingsItem(HeaderSettingItem SettingsItem) {
        this.settingsItem = SettingsItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding registers no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int titleTextRes;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HeaderSettingItem settingsItem = this.settingsItem;
        // Mask 3 covers a new item (0x1) and a full rebind (0x2), so a rebind with the same item
        // still writes the title again.
        if ((3 & dirtyFlags) == 0 || settingsItem == null) {
            titleTextRes = 0;
        } else {
            titleTextRes = settingsItem.getTitleResId();
        }
        if ((dirtyFlags & 3) != 0) {
            this.titleView.setText(titleTextRes);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 36, the id that setSettingsItem notifies, is accepted; any other id
        // returns false.
        if (36 == variableId) {
            setSettingsItem((HeaderSettingItem) variable);
            return true;
        }
        return false;
    }
}
