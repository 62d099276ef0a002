/*
 * Binds a boolean setting row: the title comes from the item's string resource and the switch
 * state from the item's ObservableBoolean, which is observed so that the switch follows later
 * changes. mDirtyFlags uses bit 0 (1) for a change of that boolean, bit 1 (2) for a new item, bit
 * 2 (4) for a new listener and bit 3 (8) for a full invalidation. A click anywhere on the root
 * layout reaches onItemClick, which passes the current item to the listener.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsActionListener;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.BooleanSettingItem;

public class SwitchSettingItemBinding extends SwitchSettingItemBaseBinding implements PositionClickListener.ItemClickCallback  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener rootClickListener;

    private long mDirtyFlags = -1L;

    public SwitchSettingItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 the title and 2 the switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SwitchSettingItemBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The one observed field, slot 0, holds the item's ObservableBoolean.
        super(bindingComponent, root, 1, (SwitchCompat) objects[2], (TextView) objects[1]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag((Object) null);
        this.switchToggle.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.setRootTag(root);
        // listeners
        this.rootClickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 is the only bit that attaches the root click listener, and because it lies in
            // both masks 11 and 10, it also forces the switch and the title to be set.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }


    @Override
    public void setSwitchItem(BooleanSettingItem switchItem) {
        this.switchItem = switchItem;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setSwitchListener(SettingsActionListener switchListener) {
        this.switchListener = switchListener;
        synchronized (this) {
            // The listener bit is outside both masks in executeBindings, so a new listener redraws
            // nothing; it takes effect at the next click.
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeItemChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemChecked(ObservableBoolean itemChecked, int fieldId) {
        // Returning true for fieldId 0 makes ViewDataBinding request a rebind with bit 0 set,
        // which refreshes the switch.
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int titleText = 0;
        boolean itemChecked = false;
        ObservableBoolean itemCheckedObservableBoolean = null;
        BooleanSettingItem switchItem  = this.switchItem;
        SettingsActionListener switchListener  = this.switchListener;
        // 11 is bits 0, 1 and 3, and 10 is bits 1 and 3. When only the boolean flips, flags of 1
        // give 1 & 11 = 1, so the switch is reset from get(), while 1 & 10 = 0 leaves the title
        // alone.
        long localFieldsId = dirtyFlags & 11L;
        if(localFieldsId != 0L) {
            if((dirtyFlags & 10L) != 0L) {
                {
                    if (switchItem != null) {
                        titleText = switchItem.getTitleResId();
                    }
                }
            }
            // setting localField itemChecked
            if (switchItem != null) {
                itemCheckedObservableBoolean = switchItem.getChecked();
            }
            // Registering under slot 0 moves the observer onto the current item's boolean; with
            // null it stops observing, so a replaced item no longer drives this row.
            this.updateRegistration(0, itemCheckedObservableBoolean);

            // With a null item or a null boolean, the switch is shown unchecked.
            if (itemCheckedObservableBoolean != null) {
                itemChecked = itemCheckedObservableBoolean.get();
            }
        }
        // view listener setting
        if((dirtyFlags & 8L) != 0L) {
            this.rootLayout.setOnClickListener(this.rootClickListener);
        }
        if(localFieldsId != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.switchToggle, itemChecked);
        }
        if((dirtyFlags & 10L) != 0L) {
            this.titleView.setText(titleText);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Both fields are read at click time; a null listener makes the click do nothing, while a
        // null item is still passed on.
        BooleanSettingItem switchItem  = this.switchItem;
        SettingsActionListener switchListener  = this.switchListener;
        boolean listenerJavaLangObjectNull = (switchListener != null)? true  : false;
        if(listenerJavaLangObjectNull) {
            switchListener.onSettingAction(switchItem);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 23 and 32 select the item and the listener; any other id returns false.
        if (23 == variableId) {
            setSwitchItem((BooleanSettingItem) variable);
            return true;
        }
        if (32 == variableId) {
            setSwitchListener((SettingsActionListener) variable);
            return true;
        }
        return false;
    }
}
