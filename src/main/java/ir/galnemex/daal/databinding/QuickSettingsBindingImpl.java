/*
 * Binds the quick settings panel's views to a QuickSettingsViewModel and sends the panel's clicks
 * back to it. Changes to the view model or to any of its five ObservableInt fields set bits in a
 * shared dirty mask. The data binding runtime later calls executeBindings, which takes that mask
 * and recomputes only the view groups whose input bits are set. Mode cards, style cards, badges,
 * dim levels and tints are all derived from the integer values of those observables. Eight
 * PositionClickListener instances carry a source id into onItemClick, which turns each id into one
 * view model call.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ir.galratix.app.R;
import ir.galnemex.daal.components.views.binding.ViewAlphaHelper;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.dashboard.layouts.quick_setting.QuickSettingsViewModel;

/**
 * Implements ItemClickCallback so that one onItemClick method can serve the close frame and all
 * seven cards, told apart by the source id each listener carries.
 */
public class QuickSettingsBindingImpl extends QuickSettingsBinding2 implements PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 22 to 27 of the bindings array; these views carry no binding
     * expressions but are still handed to the base class through the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Each listener is a PositionClickListener built in the constructor around a fixed source id:
     * close is 1, style cards 2 to 4, mode cards 5 to 8.
     */
    private final View.OnClickListener modeClickListener0;
    private final View.OnClickListener modeClickListener2;
    private final View.OnClickListener styleClickListener2;
    private final View.OnClickListener modeClickListener1;
    private final View.OnClickListener styleClickListener0;
    private final View.OnClickListener styleClickListener1;
    private final View.OnClickListener modeClickListener3;
    private final View.OnClickListener closeClickListener;
    // 0x1-0x10: view model observables, 0x20: view model, 0x40: listeners
    private long dirtyFlags = -1L;
    /**
     * Views that only this class updates, taken from fixed slots of the bindings array in the
     * constructor.
     */
    private final FrameLayout rootFrame;
    private final FrameLayout closeFrame;
    private final TextView styleText0;
    private final ConstraintLayout modeLayout3;
    private final View modeBadge3;
    private final ConstraintLayout modeLayout2;
    private final View modeBadge2;
    private final ConstraintLayout modeLayout1;
    private final View modeBadge1;
    private final ConstraintLayout modeLayout0;
    private final LinearLayout styleLayout2;
    private final AppCompatImageView styleImage2;
    private final TextView styleText2;
    private final LinearLayout styleLayout1;
    private final AppCompatImageView styleImage1;
    private final TextView styleText1;
    private final LinearLayout styleLayout0;
    private final AppCompatImageView styleImage0;

    static {
        // Slot numbers must match the indexes the private constructor reads, for example 22 for
        // the sliding layout and 23 for the item root layout.
        sViewsWithIds.put(R.id.quick_settings_sliding_layout, 22);
        sViewsWithIds.put(R.id.quick_settings_item_root_layout, 23);
        sViewsWithIds.put(R.id.mirror_image, 24);
        sViewsWithIds.put(R.id.mirror_text_view, 25);
        sViewsWithIds.put(R.id.eco_image, 26);
        sViewsWithIds.put(R.id.eco_text_view, 27);
    }

    /**
     * Walks the inflated hierarchy once through mapBindings, which fills a 28-slot array that the
     * private constructor then splits into fields.
     */
    public QuickSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private QuickSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed up is the number of observable local fields, which matches registration
        // slots 0 to 4 used in executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 5, (AppCompatImageView) bindings[26], (TextView) bindings[27], (AppCompatImageView) bindings[24], (TextView) bindings[25], (AppCompatImageView) bindings[20], (TextView) bindings[21], (AppCompatImageView) bindings[17], (TextView) bindings[18], (LinearLayout) bindings[23], (SlidingUpPanelLayout) bindings[22]);
        // executeBindings calls the tint helper and the view alpha helper on mBindingComponent, so
        // a binding component has to be supplied before any binding runs.
        ensureBindingComponentIsNotNull(ViewAlphaHelper.class);
        this.rootFrame = (FrameLayout) bindings[0];
        // Clearing each tag removes the marker that mapBindings used to find the view, so the tag
        // is free for other use.
        this.rootFrame.setTag(null);
        this.closeFrame = (FrameLayout) bindings[1];
        this.closeFrame.setTag(null);
        this.styleText0 = (TextView) bindings[10];
        this.styleText0.setTag(null);
        this.modeLayout3 = (ConstraintLayout) bindings[11];
        this.modeLayout3.setTag(null);
        this.modeBadge3 = (View) bindings[12];
        this.modeBadge3.setTag(null);
        this.modeLayout2 = (ConstraintLayout) bindings[13];
        this.modeLayout2.setTag(null);
        this.modeBadge2 = (View) bindings[14];
        this.modeBadge2.setTag(null);
        this.modeLayout1 = (ConstraintLayout) bindings[15];
        this.modeLayout1.setTag(null);
        this.modeBadge1 = (View) bindings[16];
        this.modeBadge1.setTag(null);
        this.modeLayout0 = (ConstraintLayout) bindings[19];
        this.modeLayout0.setTag(null);
        this.styleLayout2 = (LinearLayout) bindings[2];
        this.styleLayout2.setTag(null);
        this.styleImage2 = (AppCompatImageView) bindings[3];
        this.styleImage2.setTag(null);
        this.styleText2 = (TextView) bindings[4];
        this.styleText2.setTag(null);
        this.styleLayout1 = (LinearLayout) bindings[5];
        this.styleLayout1.setTag(null);
        this.styleImage1 = (AppCompatImageView) bindings[6];
        this.styleImage1.setTag(null);
        this.styleText1 = (TextView) bindings[7];
        this.styleText1.setTag(null);
        this.styleLayout0 = (LinearLayout) bindings[8];
        this.styleLayout0.setTag(null);
        this.styleImage0 = (AppCompatImageView) bindings[9];
        this.styleImage0.setTag(null);
        this.thirdIcon.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthIcon.setTag(null);
        this.fourthLabel.setTag(null);
        // Marks the root view as owned by this binding, which the runtime needs to find the
        // binding again from the view.
        setRootTag(root);
        // Listener source ids do not follow field names: modeClickListener0 carries 8, so the
        // first mode card calls setMode(0) through case 8 of onItemClick.
        this.modeClickListener0 = new PositionClickListener(this, 8);
        this.modeClickListener2 = new PositionClickListener(this, 6);
        this.styleClickListener2 = new PositionClickListener(this, 2);
        this.modeClickListener1 = new PositionClickListener(this, 7);
        this.styleClickListener0 = new PositionClickListener(this, 4);
        this.styleClickListener1 = new PositionClickListener(this, 3);
        this.modeClickListener3 = new PositionClickListener(this, 5);
        this.closeClickListener = new PositionClickListener(this, 1);
        // Starts with every group dirty so that the first executeBindings attaches the listeners
        // and fills every view, even before a view model is set.
        invalidateAll();
    }

    /**
     * Setting the mask to exactly 0x40 is enough for a full rebind, because every group check in
     * executeBindings includes 0x40; for example 0x40 & 0x62 is non-zero, so the badge for mode 3
     * is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    /**
     * The mask starts at -1 and is cleared only inside executeBindings, so a fresh binding reports
     * pending work until its first pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * A new view model dirties bit 0x20, which is in every group mask, so all derived values are
     * recomputed and each observable is registered again from the new model.
     */
    @Override
    public void setQuickSettingsViewModel(QuickSettingsViewModel quickSettingsViewModel) {
        this.quickSettingsViewModel = quickSettingsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        // Property id 4 is the same id that setVariable accepts, so listeners on this binding hear
        // that the view model variable changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Called by the runtime when a registered observable fires; the local field id is the slot
     * given to updateRegistration, so 0 is mapStyle, 1 hudMode, 2 units, 3 ecoMode and 4
     * nightMode.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Returning true tells the runtime to schedule a rebind; any other local field id
                // returns false and schedules nothing.
                return onStateChanged((ObservableInt) object, fieldId);
            case 1:
                return onModeChanged((ObservableInt) object, fieldId);
            case 2:
                return onTitleChanged((ObservableInt) object, fieldId);
            case 3:
                return onEnabledChanged((ObservableInt) object, fieldId);
            case 4:
                return onVisibilityChanged((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Handles slot 0, the mapStyle observable, whose bit 0x1 takes part in the 0x61 and 0x69
     * groups.
     */
    private boolean onStateChanged(ObservableInt observable, int fieldId) {
        // Only field id 0, meaning the whole value changed, dirties the mask; other ids are
        // ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Handles slot 1, hudMode, whose bit 0x2 drives only the mode 3 badge through group 0x62.
     */
    private boolean onModeChanged(ObservableInt observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Handles slot 2, units, whose bit 0x4 drives only the mode 1 badge through group 0x64.
     */
    private boolean onTitleChanged(ObservableInt observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Handles slot 3, ecoMode, whose bit 0x8 drives the three style cards through group 0x69.
     */
    private boolean onEnabledChanged(ObservableInt observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Handles slot 4, nightMode, whose bit 0x10 drives only the mode 2 badge through group 0x70.
     */
    private boolean onVisibilityChanged(ObservableInt observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        return true;
    }

    /**
     * Runs on the runtime's rebind and applies only the groups whose bits are dirty: 0x61 for
     * mapStyle, 0x62 hudMode, 0x64 units, 0x69 ecoMode with mapStyle, 0x70 nightMode and 0x40
     * listeners.
     */
    @Override
    protected void executeBindings() {
        long flags;
        // Taking the mask and zeroing it under the lock means a change that arrives while views
        // are being set marks the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into a local, so every group in this pass uses the same view model even if the
        // setter runs again meanwhile.
        QuickSettingsViewModel quickSettingsViewModel = this.quickSettingsViewModel;
        ObservableInt mapStyle = null;
        int mapStyleValue = 0;
        int mode1TextColor = 0;
        int mode1ImageTint = 0;
        Drawable mode1Background = null;
        int style0Dim = 0;
        int style2Dim = 0;
        int style1Dim = 0;
        int mode0TextColor = 0;
        int mode0ImageTint = 0;
        Drawable mode0Background = null;
        int mode3BadgeVisibility = 0;
        int mode1BadgeVisibility = 0;
        int mode2BadgeVisibility = 0;
        boolean ecoModeIs2 = false;
        boolean ecoModeIs1 = false;
        boolean ecoModeIs0 = false;
        // 0x7f covers all the model bits plus the view model and listener bits; if none are set,
        // no derived value below needs computing.
        if ((flags & 0x7fL) != 0L) {
            // With a null view model or a null field, the values stay 0, so each style and mode is
            // treated as value 0 and bound as such.
            if ((flags & 0x61L) != 0L) {
                if (quickSettingsViewModel != null) {
                    mapStyle = quickSettingsViewModel.mapStyle;
                }
                // Registering every pass, even with null, replaces any observer on an earlier
                // observable in slot 0 so only the current model's field is watched.
                updateRegistration(0, mapStyle);
                if (mapStyle != null) {
                    mapStyleValue = mapStyle.get();
                }
                // Only values 0 and 1 are singled out; with mapStyle 2, both are false, so both
                // mode cards show gray and the style cards use the normal dim value.
                boolean mapStyleIs1 = mapStyleValue == 1;
                boolean mapStyleIs0 = mapStyleValue == 0;
                if ((flags & 0x61L) != 0L) {
                    if (mapStyleIs1) {
                        // These bits go only into the local copy and vanish when the method
                        // returns; of the bits added in this method, later checks read only 0x400,
                        // 0x4000 and 0x40000000.
                        flags |= 0x1000L | 0x10000L | 0x40000L | 0x400000000L | 0x400000000000L | 0x40000000000000L;
                    } else {
                        flags |= 0x800L | 0x8000L | 0x20000L | 0x200000000L | 0x200000000000L | 0x20000000000000L;
                    }
                }
                if ((flags & 0x61L) != 0L) {
                    if (mapStyleIs0) {
                        flags |= 0x100000L | 0x100000000L | 0x1000000000L;
                    } else {
                        flags |= 0x80000L | 0x80000000L | 0x800000000L;
                    }
                }
                // The fourth label turns white on the blue card only when mapStyle is 1, and uses
                // the selected item color otherwise.
                if (mapStyleIs1) {
                    mode1TextColor = getColorFromResource(this.fourthLabel, R.color.white);
                } else {
                    mode1TextColor = getColorFromResource(this.fourthLabel, R.color.quick_settings_item_selected_color);
                }
                // The tint is kept as a color resource id for the tint helper, while text colors
                // are first resolved to color values through getColorFromResource.
                mode1ImageTint = mapStyleIs1 ? R.color.white : R.color.quick_settings_item_selected_color;
                if (mapStyleIs1) {
                    mode1Background = getDrawableFromResource(this.modeLayout1, R.drawable.blue_rounded_card);
                } else {
                    mode1Background = getDrawableFromResource(this.modeLayout1, R.drawable.gray_rounded_card);
                }
                // While mapStyle is 1 all three style cards get the in-progress dim value, the
                // same condition that keeps them unhighlighted below.
                if (mapStyleIs1) {
                    style0Dim = this.styleLayout0.getResources().getInteger(R.integer.in_progress_dim_value);
                } else {
                    style0Dim = this.styleLayout0.getResources().getInteger(R.integer.normal_dim_value);
                }
                if (mapStyleIs1) {
                    style2Dim = this.styleLayout2.getResources().getInteger(R.integer.in_progress_dim_value);
                } else {
                    style2Dim = this.styleLayout2.getResources().getInteger(R.integer.normal_dim_value);
                }
                if (mapStyleIs1) {
                    style1Dim = this.styleLayout1.getResources().getInteger(R.integer.in_progress_dim_value);
                } else {
                    style1Dim = this.styleLayout1.getResources().getInteger(R.integer.normal_dim_value);
                }
                if (mapStyleIs0) {
                    mode0TextColor = getColorFromResource(this.thirdLabel, R.color.white);
                } else {
                    mode0TextColor = getColorFromResource(this.thirdLabel, R.color.quick_settings_item_selected_color);
                }
                mode0ImageTint = mapStyleIs0 ? R.color.white : R.color.quick_settings_item_selected_color;
                // Example: mapStyle 0 gives modeLayout0 the blue card with white third label and
                // icon, while modeLayout1 stays gray.
                mode0Background = getDrawableFromResource(this.modeLayout0, mapStyleIs0 ? R.drawable.blue_rounded_card : R.drawable.gray_rounded_card);
            }
            // Runs when hudMode, the view model or the listeners are dirty (0x62); only the mode 3
            // badge depends on it.
            if ((flags & 0x62L) != 0L) {
                ObservableInt hudMode = quickSettingsViewModel != null ? quickSettingsViewModel.hudMode : null;
                updateRegistration(1, hudMode);
                // Only a value of 0 shows the badge, so hudMode 1 or 2 both give GONE.
                boolean hudModeIs0 = (hudMode != null ? hudMode.get() : 0) == 0;
                if ((flags & 0x62L) != 0L) {
                    flags |= hudModeIs0 ? 0x1000000L : 0x800000L;
                }
                mode3BadgeVisibility = hudModeIs0 ? View.VISIBLE : View.GONE;
            }
            if ((flags & 0x64L) != 0L) {
                ObservableInt units = quickSettingsViewModel != null ? quickSettingsViewModel.units : null;
                updateRegistration(2, units);
                // The mode 1 badge is visible only when units is 0.
                boolean unitsIs0 = (units != null ? units.get() : 0) == 0;
                if ((flags & 0x64L) != 0L) {
                    flags |= unitsIs0 ? 0x4000000L : 0x2000000L;
                }
                mode1BadgeVisibility = unitsIs0 ? View.VISIBLE : View.GONE;
            }
            // 0x69 includes the mapStyle bit as well as ecoMode, so a mapStyle change alone also
            // reloads ecoMode and repaints the style cards.
            if ((flags & 0x69L) != 0L) {
                ObservableInt ecoMode = quickSettingsViewModel != null ? quickSettingsViewModel.ecoMode : null;
                updateRegistration(3, ecoMode);
                // Exactly one of the three flags is true for values 0 to 2; any other value leaves
                // all three false and every style card unselected.
                int ecoModeValue = ecoMode != null ? ecoMode.get() : 0;
                ecoModeIs2 = ecoModeValue == 2;
                ecoModeIs1 = ecoModeValue == 1;
                ecoModeIs0 = ecoModeValue == 0;
                if ((flags & 0x69L) != 0L) {
                    flags |= ecoModeIs2 ? 0x4000L : 0x2000L;
                }
                if ((flags & 0x69L) != 0L) {
                    flags |= ecoModeIs1 ? 0x400L : 0x200L;
                }
                if ((flags & 0x69L) != 0L) {
                    flags |= ecoModeIs0 ? 0x40000000L : 0x20000000L;
                }
            }
            // The mode 2 badge is visible only when nightMode is 0.
            if ((flags & 0x70L) != 0L) {
                ObservableInt nightMode = quickSettingsViewModel != null ? quickSettingsViewModel.nightMode : null;
                updateRegistration(4, nightMode);
                boolean nightModeIs0 = (nightMode != null ? nightMode.get() : 0) == 0;
                if ((flags & 0x70L) != 0L) {
                    flags |= nightModeIs0 ? 0x4000000000L : 0x2000000000L;
                }
                mode2BadgeVisibility = nightModeIs0 ? View.VISIBLE : View.GONE;
            }
        }
        // Style options are only highlighted while the map style is not 1
        boolean mapStyleNot1 = false;
        // The mask tests the local bits set when ecoMode is 0, 1 or 2; mapStyle is read here again
        // because after an ecoMode-only change the 0x61 block was skipped and mapStyle is still
        // unread.
        if ((flags & 0x40004400L) != 0L) {
            if (quickSettingsViewModel != null) {
                mapStyle = quickSettingsViewModel.mapStyle;
            }
            updateRegistration(0, mapStyle);
            if (mapStyle != null) {
                mapStyleValue = mapStyle.get();
            }
            mapStyleNot1 = mapStyleValue != 1;
        }
        int style0TextColor = 0;
        int style0ImageTint = 0;
        Drawable style0Background = null;
        int style1TextColor = 0;
        int style1ImageTint = 0;
        Drawable style1Background = null;
        int style2TextColor = 0;
        int style2ImageTint = 0;
        Drawable style2Background = null;
        // Each style card is selected only when ecoMode names it and mapStyle is not 1; for
        // example ecoMode 1 and mapStyle 0 select card 1 and leave cards 0 and 2 gray.
        if ((flags & 0x69L) != 0L) {
            boolean style1Selected = ecoModeIs1 && mapStyleNot1;
            boolean style2Selected = ecoModeIs2 && mapStyleNot1;
            boolean style0Selected = ecoModeIs0 && mapStyleNot1;
            if ((flags & 0x69L) != 0L) {
                if (style1Selected) {
                    flags |= 0x400000L | 0x40000000000L | 0x4000000000000L;
                } else {
                    flags |= 0x200000L | 0x20000000000L | 0x2000000000000L;
                }
            }
            if ((flags & 0x69L) != 0L) {
                if (style2Selected) {
                    flags |= 0x10000000L | 0x100000000000L | 0x1000000000000L;
                } else {
                    flags |= 0x8000000L | 0x80000000000L | 0x800000000000L;
                }
            }
            if ((flags & 0x69L) != 0L) {
                if (style0Selected) {
                    flags |= 0x100L | 0x10000000000L | 0x10000000000000L;
                } else {
                    flags |= 0x80L | 0x8000000000L | 0x8000000000000L;
                }
            }
            if (style1Selected) {
                style1TextColor = getColorFromResource(this.styleText1, R.color.white);
            } else {
                style1TextColor = getColorFromResource(this.styleText1, R.color.quick_settings_item_selected_color);
            }
            style1ImageTint = style1Selected ? R.color.white : R.color.quick_settings_item_selected_color;
            // Selected cards get the blue rounded card, others the gray one, with text and icon
            // colors switched in the same way.
            style1Background = style1Selected ? getDrawableFromResource(this.styleLayout1, R.drawable.blue_rounded_card) : getDrawableFromResource(this.styleLayout1, R.drawable.gray_rounded_card);
            style2Background = getDrawableFromResource(this.styleLayout2, style2Selected ? R.drawable.blue_rounded_card : R.drawable.gray_rounded_card);
            style2ImageTint = style2Selected ? R.color.white : R.color.quick_settings_item_selected_color;
            if (style2Selected) {
                style2TextColor = getColorFromResource(this.styleText2, R.color.white);
            } else {
                style2TextColor = getColorFromResource(this.styleText2, R.color.quick_settings_item_selected_color);
            }
            if (style0Selected) {
                style0TextColor = getColorFromResource(this.styleText0, R.color.white);
            } else {
                style0TextColor = getColorFromResource(this.styleText0, R.color.quick_settings_item_selected_color);
            }
            style0ImageTint = style0Selected ? R.color.white : R.color.quick_settings_item_selected_color;
            if (style0Selected) {
                style0Background = getDrawableFromResource(this.styleLayout0, R.drawable.blue_rounded_card);
            } else {
                style0Background = getDrawableFromResource(this.styleLayout0, R.drawable.gray_rounded_card);
            }
        }
        // Listeners are attached only on a full invalidation, since they never change once the
        // constructor builds them.
        if ((flags & 0x40L) != 0L) {
            this.closeFrame.setOnClickListener(this.closeClickListener);
            this.modeLayout3.setOnClickListener(this.modeClickListener3);
            this.modeLayout2.setOnClickListener(this.modeClickListener2);
            this.modeLayout1.setOnClickListener(this.modeClickListener1);
            this.modeLayout0.setOnClickListener(this.modeClickListener0);
            this.styleLayout2.setOnClickListener(this.styleClickListener2);
            this.styleLayout1.setOnClickListener(this.styleClickListener1);
            this.styleLayout0.setOnClickListener(this.styleClickListener0);
        }
        // The three style cards are written together whenever either ecoMode or mapStyle is dirty,
        // since their selection depends on both.
        if ((flags & 0x69L) != 0L) {
            this.styleText0.setTextColor(style0TextColor);
            ViewBindingAdapter.setBackground(this.styleLayout2, style2Background);
            // The tint helper gets the color resource id chosen above, not a resolved color value.
            this.mBindingComponent.getTintHelper().tintDrawable(this.styleImage2, style2ImageTint);
            this.styleText2.setTextColor(style2TextColor);
            ViewBindingAdapter.setBackground(this.styleLayout1, style1Background);
            this.mBindingComponent.getTintHelper().tintDrawable(this.styleImage1, style1ImageTint);
            this.styleText1.setTextColor(style1TextColor);
            ViewBindingAdapter.setBackground(this.styleLayout0, style0Background);
            this.mBindingComponent.getTintHelper().tintDrawable(this.styleImage0, style0ImageTint);
        }
        // Each badge is written only when its own observable, the view model or the listener bit
        // is dirty, so one badge change does not touch the others.
        if ((flags & 0x62L) != 0L) {
            this.modeBadge3.setVisibility(mode3BadgeVisibility);
        }
        if ((flags & 0x70L) != 0L) {
            this.modeBadge2.setVisibility(mode2BadgeVisibility);
        }
        // mapStyle changes repaint both mode cards and their icons and labels, and set the dim
        // level of all three style cards.
        if ((flags & 0x61L) != 0L) {
            ViewBindingAdapter.setBackground(this.modeLayout1, mode1Background);
            ViewBindingAdapter.setBackground(this.modeLayout0, mode0Background);
            // The dim values are integer resources read above, passed to the view alpha helper,
            // which applies them to each style layout.
            this.mBindingComponent.getViewAlphaHelper().setDimValue(this.styleLayout2, style2Dim);
            this.mBindingComponent.getViewAlphaHelper().setDimValue(this.styleLayout1, style1Dim);
            this.mBindingComponent.getViewAlphaHelper().setDimValue(this.styleLayout0, style0Dim);
            this.mBindingComponent.getTintHelper().tintDrawable(this.thirdIcon, mode0ImageTint);
            this.thirdLabel.setTextColor(mode0TextColor);
            this.mBindingComponent.getTintHelper().tintDrawable(this.fourthIcon, mode1ImageTint);
            this.fourthLabel.setTextColor(mode1TextColor);
        }
        if ((flags & 0x64L) != 0L) {
            this.modeBadge1.setVisibility(mode1BadgeVisibility);
        }
    }

    /**
     * Each click is dropped when no view model is set, so clicks before setQuickSettingsViewModel
     * do nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            // Source id 1 comes from the close frame and closes the panel.
            case 1: {
                QuickSettingsViewModel quickSettingsViewModel = this.quickSettingsViewModel;
                if (quickSettingsViewModel != null) {
                    quickSettingsViewModel.closePanel();
                }
                break;
            }
            // Ids 2, 3 and 4 come from style cards 2, 1 and 0 and pass map styles 2, 1 and 0 in
            // that order.
            case 2: {
                QuickSettingsViewModel quickSettingsViewModel = this.quickSettingsViewModel;
                if (quickSettingsViewModel != null) {
                    quickSettingsViewModel.onMapStyleSelected(2);
                }
                break;
            }
            case 3: {
                QuickSettingsViewModel quickSettingsViewModel = this.quickSettingsViewModel;
                if (quickSettingsViewModel != null) {
                    quickSettingsViewModel.onMapStyleSelected(1);
                }
                break;
            }
            case 4: {
                QuickSettingsViewModel quickSettingsViewModel = this.quickSettingsViewModel;
                if (quickSettingsViewModel != null) {
                    quickSettingsViewModel.onMapStyleSelected(0);
                }
                break;
            }
            // Ids 5 to 8 come from mode cards 3 to 0 and pass modes 3 down to 0.
            case 5: {
                QuickSettingsViewModel quickSettingsViewModel = this.quickSettingsViewModel;
                if (quickSettingsViewModel != null) {
                    quickSettingsViewModel.setMode(3);
                }
                break;
            }
            case 6: {
                QuickSettingsViewModel quickSettingsViewModel = this.quickSettingsViewModel;
                if (quickSettingsViewModel != null) {
                    quickSettingsViewModel.setMode(2);
                }
                break;
            }
            case 7: {
                QuickSettingsViewModel quickSettingsViewModel = this.quickSettingsViewModel;
                if (quickSettingsViewModel != null) {
                    quickSettingsViewModel.setMode(1);
                }
                break;
            }
            case 8: {
                QuickSettingsViewModel quickSettingsViewModel = this.quickSettingsViewModel;
                if (quickSettingsViewModel != null) {
                    quickSettingsViewModel.setMode(0);
                }
                break;
            }
            // No listener is built with any other id, so this branch only guards against unknown
            // callers.
            default:
                break;
        }
    }

    /**
     * Accepts only variable id 4, the quick settings view model; a wrong object type for that id
     * fails on the cast, and other ids return false so the caller knows the variable is not used
     * here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (4 == variableId) {
            setQuickSettingsViewModel((QuickSettingsViewModel) variable);
            return true;
        }
        return false;
    }
}
