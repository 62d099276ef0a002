/*
 * Binds six observable fields of a HudViewModel to the HUD views: four texts, one text size and
 * one icon. Slots 0–5 each own a dirty bit of the same index, 0x40 marks a new view model and 0x80
 * a full invalidation. Change callbacks set bits under the lock; executeBindings snapshots them,
 * rereads the observables whose masks match and writes the matching views. The text-size step goes
 * through a TextSizeHelper taken from the DataBindingComponent, so the constructor checks for that
 * component.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.components.views.binding.TextSizeHelper;
import ir.galnemex.daal.screens.utilities.hud.HudViewModel;

public class HudBindingImpl extends HudBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Finds flag_image and timer_image by id at indices 6 and 7 of the 8-entry array; both are
     * passed to the base class but nothing here binds them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flag_image, 6);
        sViewsWithIds.put(R.id.timer_image, 7);
    }

    // views
    private final TextView subtitleText;
    /**
     * Shows viewModel.instruction, read in the slot-0 block.
     */
    private final TextView valueText;
    /**
     * Shows viewModel.mainText (slot 1), at a text size chosen from viewModel.offRoute (slot 2).
     */
    private final TextView statusText;
    /**
     * Bits 0–5 are observable slots, 0x40 the view model and 0x80 a full invalidation; the field
     * is accessed only under synchronized(this).
     */
    private long mDirtyFlags;

    public HudBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private HudBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 local fields, matching slots 0–5 in onFieldChange; array index 0 is the root
        // ConstraintLayout.
        super(bindingComponent, root, 6, (TextView) bindings[4], (AppCompatImageView) bindings[6],
              (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[7], (ImageView) bindings[3]
        );
        // Checked at construction because any pass carrying 0x4, 0x40 or 0x80 calls
        // getTextSizeHelper() on mBindingComponent.
        this.ensureBindingComponentIsNotNull(TextSizeHelper.class);
        // -1 marks everything pending until invalidateAll narrows the value to 0x80.
        this.mDirtyFlags = -1;
        // initialize fields
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleText = (TextView) bindings[1];
        subtitleText.setTag(null);
        this.valueText = (TextView) bindings[2];
        valueText.setTag(null);
        this.statusText = (TextView) bindings[5];
        statusText.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates all layout expressions.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask used by executeBindings, so this single bit refreshes every
            // bound view.
            this.mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean result = false;
        synchronized (this) {
            // Any set bit, including the -1 of a new instance, counts as pending.
            if (this.mDirtyFlags != 0) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void setViewModel(HudViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 is part of every slot mask, so a new view model rereads all six observables and
            // moves their registrations onto its fields.
            this.mDirtyFlags |= 0x40L;
        }
        // 24 is the same id that setVariable accepts.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object component, int fieldId) {
        // Dispatches a slot to its handler. Each handler sets bit 1 << slot when fieldId is 0 and
        // returns true, which schedules a rebind; for example, slot 4 (viewModel.speedUnit) sets
        // 0x10, which the 0xd0 block reads and writes to subtitleText. Unknown slots return false.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelTitle((ObservableField<String>) component, fieldId);
            }
            case 1: {
                return onChangeViewModelSubtitle((ObservableField<String>) component, fieldId);
            }
            case 2: {
                return onChangeViewModelVisible((ObservableBoolean) component, fieldId);
            }
            case 3: {
                return onChangeViewModelIcon((ObservableField<Drawable>) component, fieldId);
            }
            case 4: {
                return onChangeViewModelTime((ObservableField<String>) component, fieldId);
            }
            case 5: {
                return onChangeViewModelStatus((ObservableField<String>) component, fieldId);
            }
        }
        return false;
    }

    /**
     * Slot 0, bit 0x1: viewModel.instruction, shown in valueText.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, bit 0x2: viewModel.mainText, shown in statusText.
     */
    private boolean onChangeViewModelSubtitle(ObservableField<String> viewModelSubtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, bit 0x4: viewModel.offRoute, which selects statusText's text size.
     */
    private boolean onChangeViewModelVisible(ObservableBoolean viewModelVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, bit 0x8: viewModel.icon, shown in iconImage.
     */
    private boolean onChangeViewModelIcon(ObservableField<Drawable> viewModelIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4, bit 0x10: viewModel.speedUnit, shown in subtitleText.
     */
    private boolean onChangeViewModelTime(ObservableField<String> viewModelTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5, bit 0x20: viewModel.distance, shown in titleText.
     */
    private boolean onChangeViewModelStatus(ObservableField<String> viewModelStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * One rebind pass: each mask is the slot bit plus 0xc0, so a slot is reread when its own field
     * fired, when the view model changed or on a full invalidation. Reads all finish before any
     * view is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String viewModelTimeValue = null;
        String viewModelTitleValue = null;
        String viewModelStatusValue = null;
        Drawable viewModelIconValue = null;
        int textSize = 0;
        String viewModelSubtitleValue = null;
        ObservableField<String> viewModelTitle = null;
        ObservableField<String> viewModelTime = null;
        ObservableBoolean viewModelVisible = null;
        ObservableField<String> viewModelStatus = null;
        ObservableField<Drawable> viewModelIcon = null;
        ObservableField<String> viewModelSubtitle = null;
        // Snapshot and clear under the lock, so a change that lands mid-pass sets a fresh bit for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // One local copy keeps the whole pass on a single view model.
        HudViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0xffL) != 0L) {
            if ((dirtyFlags & 0xc1L) != 0L) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.instruction;
                } else {
                    viewModelTitle = null;
                }
                // Re-registered on every matching pass so the slot follows the current view
                // model's field; with no view model it is registered with null and the text stays
                // null.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleValue = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.mainText;
                } else {
                    viewModelSubtitle = null;
                }
                updateRegistration(1, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleValue = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                if (viewModel != null) {
                    viewModelVisible = viewModel.offRoute;
                } else {
                    viewModelVisible = null;
                }
                updateRegistration(2, viewModelVisible);
                boolean viewModelVisibleGet = false;
                if (viewModelVisible != null) {
                    viewModelVisibleGet = viewModelVisible.get();
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModelVisibleGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // True picks R.dimen.hud_command_off_the_route_text_size; false, or no view model,
                // picks R.dimen.hud_command_text_size. The value is a dimension resource id, not a
                // size in pixels.
                textSize = viewModelVisibleGet ? R.dimen.hud_command_off_the_route_text_size : R.dimen.hud_command_text_size;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                if (viewModel != null) {
                    viewModelIcon = viewModel.icon;
                } else {
                    viewModelIcon = null;
                }
                updateRegistration(3, viewModelIcon);
                if (viewModelIcon != null) {
                    viewModelIconValue = viewModelIcon.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                if (viewModel != null) {
                    viewModelTime = viewModel.speedUnit;
                } else {
                    viewModelTime = null;
                }
                updateRegistration(4, viewModelTime);
                if (viewModelTime != null) {
                    viewModelTimeValue = viewModelTime.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0L) {
                if (viewModel != null) {
                    viewModelStatus = viewModel.distance;
                } else {
                    viewModelStatus = null;
                }
                updateRegistration(5, viewModelStatus);
                if (viewModelStatus != null) {
                    viewModelStatusValue = viewModelStatus.get();
                }
            }
        }
        // Slot 5 (distance) feeds titleText, and slot 4 (speedUnit) feeds subtitleText.
        if ((dirtyFlags & 0xe0L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, viewModelStatusValue);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelTimeValue);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            TextViewBindingAdapter.setText(this.valueText, viewModelTitleValue);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, viewModelSubtitleValue);
        }
        // Uses the same 0xc4 mask as the read, so the size is applied only when textSize was
        // recomputed in this pass.
        if ((dirtyFlags & 0xc4L) != 0L) {
            this.mBindingComponent.getTextSizeHelper().setTextSizeRes(this.statusText, textSize);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, viewModelIconValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (24 == variableId) {
            // Only id 24 (the view model) is handled; other ids return false and change nothing.
            setViewModel((HudViewModel) variable);
            return true;
        }
        return false;
    }
}
