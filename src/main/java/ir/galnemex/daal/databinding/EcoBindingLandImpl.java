/*
 * Binds an EcoViewModel's observable fields to the views of a landscape layout, and routes a click
 * on one frame back to the view model. Each of ten observables owns a registration slot (0–9) and
 * a dirty bit of the same index. Bit 0x400 marks a new view model and 0x800 a full invalidation.
 * Change callbacks only set bits under the object lock and request a rebind. executeBindings later
 * snapshots and clears the bits, rereads only the observables whose masks match, and then pushes
 * their values into views. Until setViewModel (or setVariable with id 38) supplies a model, views
 * get null text and drawables, zero progress, the dark background and a hidden loadingBar.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.utilities.eco.EcoViewModel;

public class EcoBindingLandImpl extends EcoBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of three views that no expression here binds to indices 11–13 of the 14-entry
     * array that mapBindings fills; the constructor reads indices 0–10 for the bound views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 11);
        sViewsWithIds.put(R.id.linearLayout, 12);
        sViewsWithIds.put(R.id.routing_root_layout, 13);
    }

    // views
    private final FrameLayout backgroundLayout;
    private final ConstraintLayout rootLayout;
    /**
     * Frame whose click reaches onItemClick; its listener is attached only in a pass that carries
     * the 0x800 bit.
     */
    private final FrameLayout clickTarget;
    /**
     * Shows viewModel.statusText, which is read in the slot-2 block.
     */
    private final TextView labelText;
    /**
     * Shows viewModel.subtitleText, which is read in the slot-5 block.
     */
    private final TextView valueText;
    /**
     * Shows viewModel.timeRemaining (slot 7), formatted through R.string.battery_percentage.
     */
    private final TextView batteryText;
    // listeners
    private final View.OnClickListener clickListener;
    /**
     * Pending-change bits, read and written only inside synchronized(this): bits 0–9 are the
     * observable slots, 0x400 the view model and 0x800 a full invalidation. Starts as -1 (all bits
     * set) and is then replaced by invalidateAll.
     */
    private long mDirtyFlags;

    /**
     * Collects 14 view references from root with mapBindings and the id table above, then hands
     * the array to the private constructor.
     */
    public EcoBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private EcoBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the local field count, one per slot that onFieldChange dispatches; the casts give
        // the base class its eight view references, picked from fixed array indices.
        super(bindingComponent, root, 10, (TextView) bindings[6], (TextView) bindings[5],
              (ImageView) bindings[4], (AppCompatSeekBar) bindings[7],
              (FrameLayout) bindings[11], (LinearLayout) bindings[12],
              (ContentLoadingProgressBar) bindings[2], (LinearLayout) bindings[13]);
        // -1 sets every bit, so hasPendingBindings reports true even before the first pass;
        // invalidateAll below narrows the value to 0x800.
        this.mDirtyFlags = -1;
        // initialize fields
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.iconView.setTag(null);
        this.seekBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.clickTarget = (FrameLayout) bindings[1];
        clickTarget.setTag(null);
        this.batteryText = (TextView) bindings[10];
        batteryText.setTag(null);
        this.backgroundLayout = (FrameLayout) bindings[3];
        backgroundLayout.setTag(null);
        this.labelText = (TextView) bindings[8];
        labelText.setTag(null);
        this.valueText = (TextView) bindings[9];
        valueText.setTag(null);
        this.loadingBar.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        // Schedules the first full pass, which also attaches clickListener.
        invalidateAll();
    }

    /**
     * Invalidates all layout expressions.
     */
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x800 alone satisfies every 0xc.., 0xd.. and 0xe.. mask as well
        // as the listener mask, so any bits already pending are covered by the full pass.
        synchronized (this) {
            this.mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the -1 of a freshly built instance.
        boolean result = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void setViewModel(EcoViewModel viewModel) {
        this.viewModel = viewModel;
        // 0x400 is part of every slot mask, so a new view model makes the next pass reread all ten
        // observables and move each slot's registration onto the new instance's fields.
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        // 38 is the same variable id that setVariable accepts.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings. The handler for
     * slot n sets bit 1 << n. For example, slot 2 sets 0x4, which the 0xc04 block reads from
     * viewModel.statusText and writes to labelText. Returns true only when a bit was set, which is what
     * schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object component, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeIconDrawable((ObservableField<Drawable>) component, fieldId);
            }
            case 1: {
                return onChangeTitleText((ObservableField<String>) component, fieldId);
            }
            case 2: {
                return onChangeSubtitleText((ObservableField<String>) component, fieldId);
            }
            case 3: {
                return onChangeBatteryLevel((ObservableInt) component, fieldId);
            }
            case 4: {
                return onChangeProgress((ObservableInt) component, fieldId);
            }
            case 5: {
                return onChangeLabel((ObservableField<String>) component, fieldId);
            }
            case 6: {
                return onChangeEventFlag((ObservableBoolean) component, fieldId);
            }
            case 7: {
                return onChangeTemperature((ObservableInt) component, fieldId);
            }
            case 8: {
                return onChangeStatus((ObservableField<String>) component, fieldId);
            }
            case 9: {
                return onChangeCharging((ObservableBoolean) component, fieldId);
            }
        }
        // A slot outside 0–9 reports no change and schedules nothing.
        return false;
    }

    /**
     * Slot 0, bit 0x1: viewModel.iconDrawable, shown in iconView. An observable reports set() as
     * fieldId 0; any other fieldId is ignored and returns false, which is true of every handler
     * below.
     */
    private boolean onChangeIconDrawable(ObservableField<Drawable> iconDrawable, int fieldId) {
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
     * Slot 1, bit 0x2: viewModel.titleText, shown in titleView.
     */
    private boolean onChangeTitleText(ObservableField<String> titleText, int fieldId) {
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

    private boolean onChangeSubtitleText(ObservableField<String> subtitleText, int fieldId) {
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
     * Slot 3, bit 0x8: viewModel.progressPercent, which sets loadingBar's progress.
     */
    private boolean onChangeBatteryLevel(ObservableInt batteryLevel, int fieldId) {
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
     * Slot 4, bit 0x10: viewModel.progressPercentSecondary, which sets seekBar's progress.
     */
    private boolean onChangeProgress(ObservableInt progress, int fieldId) {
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
     * Slot 5, bit 0x20: viewModel.subtitleText, shown in valueText.
     */
    private boolean onChangeLabel(ObservableField<String> label, int fieldId) {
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
     * Slot 6, bit 0x40: viewModel.isAlertVisible, which picks backgroundLayout's background.
     */
    private boolean onChangeEventFlag(ObservableBoolean eventFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7, bit 0x80: viewModel.timeRemaining, formatted into batteryText.
     */
    private boolean onChangeTemperature(ObservableInt temperature, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8, bit 0x100: viewModel.distanceText, shown in subtitleView.
     */
    private boolean onChangeStatus(ObservableField<String> status, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9, bit 0x200: viewModel.isOffRoute, which sets loadingBar's visibility.
     */
    private boolean onChangeCharging(ObservableBoolean charging, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 512;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs one rebind pass. First, for each slot whose mask matches, it reads the current
     * observable from the view model, re-registers that slot and stores the value; then a second
     * run of mask checks writes the stored values into views. Each mask is the slot bit plus
     * 0xc00, so a slot refreshes when its own field fired, when the view model changed, or on a
     * full invalidation. For example, a pass with only 0x10 set runs just the 0xc10 read and the
     * seekBar write.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Drawable iconIconDrawable = null;
        int secondaryProgressProgress = 0;
        boolean eventFlagEventFlagGet = false;
        String titleTitleTextGet = null;
        int progressProgress = 0;
        String statusStatusGet = null;
        boolean chargingChargingGet = false;
        String batteryTemperature = null;
        ObservableField<String> distanceDistanceText = null;
        String subtitleSubtitleTextGet = null;
        ObservableInt batterytemperature;
        ObservableField<String> batteryLevelBatteryLevelGet = null;
        ObservableInt progressProgressGet = null;
        ObservableInt secondaryProgressSecondaryProgressGet = null;
        String distanceDistanceTextGet = null;
        ObservableField<String> subtitleSubtitleText = null;
        ObservableField<Drawable> iconIconDrawable2 = null;
        int distanceOnRouteVisibility = 0;
        ObservableBoolean eventFlagEventFlag = null;
        ObservableField<String> titleTitleText = null;
        ObservableBoolean chargingCharging = null;
        Drawable eventFlagBackgroundDrawable = null;
        boolean eventFlagEventGet = false;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets a
        // fresh bit and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once into a local, so the whole pass works against one view model even if
        // setViewModel runs meanwhile.
        EcoViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0xFFFL) != 0) {
            if ((dirtyFlags & 0xc01L) != 0) {
                // With no view model the observable is null, the slot is registered with null, and
                // the view later gets the default declared above; here that is a null drawable.
                if (viewModel != null) {
                    iconIconDrawable2 = viewModel.iconDrawable;
                } else {
                    iconIconDrawable2 = null;
                }
                // Registration is redone on every matching pass, not once, so the slot always
                // follows whichever field the current view model holds.
                updateRegistration(0, iconIconDrawable2);
                if (iconIconDrawable2 != null) {
                    iconIconDrawable = iconIconDrawable2.get();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                if (viewModel != null) {
                    titleTitleText = viewModel.titleText;
                } else {
                    titleTitleText = null;
                }
                updateRegistration(1, titleTitleText);
                if (titleTitleText != null) {
                    titleTitleTextGet = titleTitleText.get();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                if (viewModel != null) {
                    batteryLevelBatteryLevelGet = viewModel.statusText;
                } else {
                    batteryLevelBatteryLevelGet = null;
                }
                updateRegistration(2, batteryLevelBatteryLevelGet);
                if (batteryLevelBatteryLevelGet != null) {
                    statusStatusGet = batteryLevelBatteryLevelGet.get();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                if (viewModel != null) {
                    progressProgressGet = viewModel.progressPercent;
                } else {
                    progressProgressGet = null;
                }
                updateRegistration(3, progressProgressGet);
                if (progressProgressGet != null) {
                    progressProgress = progressProgressGet.get();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                if (viewModel != null) {
                    secondaryProgressSecondaryProgressGet = viewModel.progressPercentSecondary;
                } else {
                    secondaryProgressSecondaryProgressGet = null;
                }
                updateRegistration(4, secondaryProgressSecondaryProgressGet);
                if (secondaryProgressSecondaryProgressGet != null) {
                    secondaryProgressProgress = secondaryProgressSecondaryProgressGet.get();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                if (viewModel != null) {
                    subtitleSubtitleText = viewModel.subtitleText;
                } else {
                    subtitleSubtitleText = null;
                }
                updateRegistration(5, subtitleSubtitleText);
                if (subtitleSubtitleText != null) {
                    subtitleSubtitleTextGet = subtitleSubtitleText.get();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                if (viewModel != null) {
                    eventFlagEventFlag = viewModel.isAlertVisible;
                } else {
                    eventFlagEventFlag = null;
                }
                updateRegistration(6, eventFlagEventFlag);
                if (eventFlagEventFlag != null) {
                    eventFlagEventFlagGet = eventFlagEventFlag.get();
                }

                if ((dirtyFlags & 0xc40L) != 0) {
                    if (eventFlagEventFlagGet) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                eventFlagEventGet = eventFlagEventFlagGet;
                // True selects eco_mode_event_background; false, which also covers a missing view
                // model or field, selects eco_mode_dark_background.
                if (eventFlagEventGet) {
                    eventFlagBackgroundDrawable = getDrawableFromResource(this.backgroundLayout, R.drawable.eco_mode_event_background);
                } else {
                    eventFlagBackgroundDrawable = getDrawableFromResource(this.backgroundLayout, R.drawable.eco_mode_dark_background);
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                if (viewModel != null) {
                    batterytemperature = viewModel.timeRemaining;
                } else {
                    batterytemperature = null;
                }
                updateRegistration(7, batterytemperature);
                // A missing view model or field formats as 0 rather than leaving batteryText
                // unset; for example, a value of 42 becomes getString(battery_percentage, 42).
                int batterytemperatureBattery = batterytemperature != null ? batterytemperature.get() : 0;
                batteryTemperature = batteryText.getResources().getString(R.string.battery_percentage, batterytemperatureBattery);
            }
            // 0xd00 is slot 8 (0x100) plus 0xc00; the text read here goes to subtitleView.
            if ((dirtyFlags & 0xd00L) != 0) {
                if (viewModel != null) {
                    distanceDistanceText = viewModel.distanceText;
                } else {
                    distanceDistanceText = null;
                }
                updateRegistration(8, distanceDistanceText);
                if (distanceDistanceText != null) {
                    distanceDistanceTextGet = distanceDistanceText.get();
                }
            }
            // 0xe00 is slot 9 (0x200) plus 0xc00; only the visibility of loadingBar depends on it.
            if ((dirtyFlags & 0xe00L) != 0) {
                if (viewModel != null) {
                    chargingCharging = viewModel.isOffRoute;
                } else {
                    chargingCharging = null;
                }
                updateRegistration(9, chargingCharging);
                if (chargingCharging != null) {
                    chargingChargingGet = chargingCharging.get();
                }

                if ((dirtyFlags & 0xe00L) != 0) {
                    if (chargingChargingGet) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // True shows loadingBar; false, or no view model, removes it from layout with GONE
                // rather than INVISIBLE.
                if (chargingChargingGet) {
                    distanceOnRouteVisibility = View.VISIBLE;
                } else {
                    distanceOnRouteVisibility = View.GONE;
                }
            }
        }
        // Writes start only after every read, and each write is guarded by the same mask as the
        // read that produced its value, so a view is touched only when its value was recomputed in
        // this pass.
        if ((dirtyFlags & 0xc02L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleTitleTextGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, distanceDistanceTextGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, iconIconDrawable);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBar, secondaryProgressProgress);
        }
        // Only a full invalidation attaches the click listener; later passes leave the listener in
        // place.
        if ((dirtyFlags & 0x800L) != 0) {
            this.clickTarget.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            TextViewBindingAdapter.setText(this.batteryText, batteryTemperature);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            ViewBindingAdapter.setBackground(this.backgroundLayout, eventFlagBackgroundDrawable);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, statusStatusGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, subtitleSubtitleTextGet);
        }
        // loadingBar's progress (slot 3) and visibility (slot 9) come from different slots, so
        // either can change without rewriting the other.
        if ((dirtyFlags & 0xc08L) != 0) {
            this.loadingBar.setProgress(progressProgress);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            this.loadingBar.setVisibility(distanceOnRouteVisibility);
        }
    }

    @Override
    public final void onItemClick(int callbackArg, View view) {
        EcoViewModel viewModel1 = this.viewModel;
        if (viewModel1 != null) {
            viewModel1.refreshViews();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 38 (the view model) is handled; any other id changes nothing and returns false.
        if (38 == variableId) {
            setViewModel((EcoViewModel) variable);
            return true;
        }
        return false;
    }
}
