/*
 * Binds a single TextView, which is itself the layout root, to a BodySettingItem and shows the
 * item's title string resource. Bit 0 of mDirtyFlags marks a new section and bit 1 a full
 * invalidation; either one makes executeBindings read getTitleResId and set the text.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ir.galnemex.daal.screens.dashboard.dialog.settings.item.BodySettingItem;

public class SettingsItemTextBinding extends SettingsSectionBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public SettingsItemTextBinding(DataBindingComponent bindingComponent, View root) {
        // There is one slot only, the root TextView, so no includes or id lookups are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SettingsItemTextBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // 0 observed fields; titleText is the field inherited from SettingsSectionBaseBinding.
        super(bindingComponent, root, 0, (TextView) objects[0]);
        this.titleText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }


    @Override
    public void setSection(BodySettingItem section) {
        this.section = section;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // 27 is the id that setVariable routes to setSection.
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int titleText = 0;
        BodySettingItem section = this.section;
        // 3 covers both bits, and the unbraced if governs only the null check under it. With a
        // null section, titleText stays 0 and is still passed to setText.
        long dirtyFlagsOfSectionTextId = dirtyFlags & 3L;
        if(dirtyFlagsOfSectionTextId != 0L)
            if(section != null) {
                titleText = section.getTitleResId();
            }

        if(dirtyFlagsOfSectionTextId != 0L) {
            // titleText holds a resource id rather than a string, so the int overload of
            // TextView.setText is used.
            this.titleText.setText(titleText);
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (27 == variableId) {
            setSection((BodySettingItem) variable);
            return true;
        }
        return false;
    }
}
