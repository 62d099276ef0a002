/*
 * Binds the quick settings panel to a QuickSettingsViewModel. setViewModel and the eight
 * observable callbacks only set bits in mDirtyFlags under synchronized (this). executeBindings()
 * takes and clears those bits, re-reads and re-registers each observable whose mask is hit, works
 * out visibilities, drawables, text and a tint, and applies only the groups that changed. Four
 * PositionClickListeners route clicks back into onItemClick, which calls onSettingsClicked() or
 * setMode on the view model depending on the position.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.components.views.binding.TintHelper;
import ir.galnemex.daal.components.views.transitionViews.RightSlidingLinearLayout;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.dashboard.layouts.quick_setting.QuickSettingsViewModel;

/**
 * Binds the quick settings panel to QuickSettingsViewModel. Bits 0x1 to 0x80 of mDirtyFlags stand
 * for observable slots 0 to 7, where slot N sets bit 1 << N. Bit 0x100 marks a new view model and
 * 0x200 marks a full bind. executeBindings() uses these bits to redo only the parts that changed.
 */
public class QuickSettingsBinding extends QuickSettingsLayoutBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set. The invalidateAll() call at the end of the constructor replaces that with
     * 0x200 before any pass runs. It is read and written only inside synchronized (this).
     */
    private long mDirtyFlags = -1;

    private final FrameLayout toggleContainer;

    private final View batteryDivider;

    private final TextView batteryText;

    private final FrameLayout circleButton;

    private final AppCompatImageView statusIcon;

    private final FrameLayout batteryContainer;

    private final android.view.View.OnClickListener onSettingsClickListener;

    private final android.view.View.OnClickListener onDndClickListener;

    private final View.OnClickListener onCircleClickListener;

    private final android.view.View.OnClickListener onRootClickListener;

    public QuickSettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 slots cover bindings[0] to bindings[11]. Six views go to the superclass and six are
        // kept in fields here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private QuickSettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots. It matches ids 0 to 7 in onFieldChange(int, Object, int).
        super(bindingComponent, root, 8
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (AppCompatImageView) bindings[11]
                , (RightSlidingLinearLayout) bindings[0]
        );
        // executeBindings() calls getTintHelper() on mBindingComponent, so the component is
        // checked when the binding is built.
        ensureBindingComponentIsNotNull(TintHelper.class);
        // The views now live in fields, so the tags that mapBindings used to locate them are
        // cleared.
        this.wifiPanel.setTag(null);
        this.bluetoothPanel.setTag(null);
        this.wifiLabel.setTag(null);
        this.toggleContainer = (FrameLayout) bindings[1];
        this.toggleContainer.setTag(null);
        this.batteryDivider = (View) bindings[10];
        this.batteryDivider.setTag(null);
        this.batteryText = (TextView) bindings[6];
        this.batteryText.setTag(null);
        this.circleButton = (FrameLayout) bindings[7];
        this.circleButton.setTag(null);
        this.statusIcon = (AppCompatImageView) bindings[8];
        this.statusIcon.setTag(null);
        this.batteryContainer = (FrameLayout) bindings[9];
        this.batteryContainer.setTag(null);
        this.bluetoothLabel.setTag(null);
        this.toggleIcon.setTag(null);
        this.slidingPanel.setTag(null);
        setRootTag(root);
        // listeners
        onSettingsClickListener = new PositionClickListener(this, 2);
        // Positions 1 to 4 choose the branch in onItemClick(int, View). Which view receives which
        // listener is decided in executeBindings() on a full bind.
        onDndClickListener = new PositionClickListener(this, 3);
        onCircleClickListener = new PositionClickListener(this, 4);
        onRootClickListener = new PositionClickListener(this, 1);
        // schedules the first binding
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings() includes 0x200, so a full bind recomputes every view
            // and attaches the listeners.
            mDirtyFlags = 0x200L;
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
    public void setViewModel(QuickSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Every mask also includes 0x100, so a new view model re-reads and re-registers all
            // eight observables.
            mDirtyFlags |= 0x100L;
        }
        // 4 is the id that setVariable routes here.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. For example, slot 5 is
        // viewModel.mirrorMode, and its callback sets 0x20.
        switch (localFieldId) {
            case 0:
                return onExpandedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onWifiChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onBluetoothChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onAirplaneChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onBatteryChanged((android.databinding.ObservableInt) object, fieldId);
            case 5:
                return onBatteryPercentChanged((android.databinding.ObservableInt) object, fieldId);
            case 6:
                return onMuteChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 7:
                return onDndChanged((android.databinding.ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Slot 0, filled by isHudSupported in executeBindings(). Bit 0x1 belongs to the 0x34d mask.
     */
    private boolean onExpandedChanged(android.databinding.ObservableBoolean observable, int fieldId) {
        // Only fieldId 0 marks the bit; that is the whole-value change an ObservableBoolean
        // reports from set(). Returning true lets the base class schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Slot 1 holds viewModel.isPanelExpanded. Bit 0x2 is in mask 0x302, which drives the panel's
     * visibilities and backgrounds.
     */
    private boolean onWifiChanged(android.databinding.ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Slot 2 holds viewModel.isFloatingVisible. Bit 0x4 is in mask 0x34d.
     */
    private boolean onBluetoothChanged(android.databinding.ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Slot 3 holds viewModel.isCollapsed. Bit 0x8 is in mask 0x34d.
     */
    private boolean onAirplaneChanged(android.databinding.ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Slot 4 holds viewModel.brightness. Bit 0x10 is in mask 0x310, which rebuilds the battery
     * text.
     */
    private boolean onBatteryChanged(android.databinding.ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Slot 5 holds viewModel.mirrorMode. Bit 0x20 is in mask 0x320, which sets the divider's
     * visibility.
     */
    private boolean onBatteryPercentChanged(android.databinding.ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Slot 6 holds viewModel.isAutoShowReady. Bit 0x40 is in mask 0x34d and starts the chain that
     * decides slidingPanel's visibility.
     */
    private boolean onMuteChanged(android.databinding.ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Slot 7 holds viewModel.isNoticeVisible. Bit 0x80 is in mask 0x380, which sets the toggle
     * icon's tint.
     */
    private boolean onDndChanged(android.databinding.ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under one lock leaves any bits set during the pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int stylebackground = 0;
        android.graphics.drawable.Drawable viewModelIsPanelExpandedBoolean0DrawableTransparent_expand_backgroundDrawableTransparent_collapsed_background = null;
        int contentVisibility = 0;
        android.graphics.drawable.Drawable viewModelIsPanelExpandedBoolean0DrawableContentCircleBackground = null;
        ir.galnemex.daal.screens.dashboard.layouts.quick_setting.QuickSettingsViewModel viewModel = this.viewModel;
        java.lang.String batteryTextResourcesGetStringIntegerValueOfBrightnessGetIntValueR_string_battery_saving_percentageIntegerValueOf = null;
        int batteryDividerVisibility = 0;
        int toggleIconIconColorRes = 0;
        int handleVisibility = 0;
        boolean isHudSupported = false;
        boolean isAutoShowReady = false;
        boolean isFloatingVisible = false;
        boolean isCollapsed = false;
        android.databinding.ObservableBoolean viewModelIsPanelExpanded = null;
        android.databinding.ObservableBoolean viewModelIsCollapsed = null;
        android.databinding.ObservableBoolean viewModelIsAutoShowReady = null;
        android.databinding.ObservableBoolean viewModelIsNoticeVisible = null;
        android.databinding.ObservableInt viewModelBrightness = null;
        android.databinding.ObservableInt viewModelMirrorMode = null;
        android.databinding.ObservableBoolean viewModelIsFloatingVisible = null;
        android.databinding.ObservableBoolean viewModelIsHudSupported = null;

        // 0x3ff covers the ten stored bits. Bits from 0x400 up are set only on this local copy, to
        // record branch results.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x302 is slot 1 plus the new-view-model and full-bind bits. A null view model or a
            // null observable leaves isPanelExpanded false, so the collapsed values are used.
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    viewModelIsPanelExpanded = viewModel.isPanelExpanded;
                }
                updateRegistration(1, viewModelIsPanelExpanded);


                boolean isPanelExpanded = false;
                if (viewModelIsPanelExpanded != null) {
                    isPanelExpanded = viewModelIsPanelExpanded.get();
                }
                if ((dirtyFlags & 0x302L) != 0) {
                    if (isPanelExpanded) {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x2000L | 0x20000L | 0L;
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0L | 0x1000L | 0x10000L;
                        dirtyFlags |= 0x10000000L;
                    }
                }


                // 0 is View.VISIBLE and 8 is View.GONE, and stylebackground is the inverse.
                // Example: expanded true gives contentVisibility 0 and stylebackground 8, so the
                // wifi and bluetooth parts and the status icon show while batteryContainer hides.
                contentVisibility = ((isPanelExpanded) ? (0) : (8));
                stylebackground = ((isPanelExpanded) ? (8) : (0));
                // getDrawableFromResource loads the drawable through the given view's context.
                // Expanded and collapsed each pick their own resource for bluetoothPanel, and for
                // circleButton below.
                viewModelIsPanelExpandedBoolean0DrawableTransparent_expand_backgroundDrawableTransparent_collapsed_background = getDrawableFromResource(this.bluetoothPanel, ((isPanelExpanded) ? (R.drawable.transparent_expand_background) : (R.drawable.transparent_collapsed_background)));

                viewModelIsPanelExpandedBoolean0DrawableContentCircleBackground = ((isPanelExpanded) ? getDrawableFromResource(this.circleButton, R.drawable.dark_circle_with_white_stroke_background) : getDrawableFromResource(this.circleButton, R.drawable.transparent_circle_with_white_stroke_background));
            }
            // A null observable gives 0, so the string is formatted with 0.
            if ((dirtyFlags & 0x310L) != 0) {
                if (viewModel != null) {
                    viewModelBrightness = viewModel.brightness;
                }
                updateRegistration(4, viewModelBrightness);


                int viewModelBrightnessIntGetIntValue0 = 0;
                if (viewModelBrightness != null) {
                    viewModelBrightnessIntGetIntValue0 = viewModelBrightness.get();
                }


                // brightness is the format argument of R.string.battery_saving_percentage.
                batteryTextResourcesGetStringIntegerValueOfBrightnessGetIntValueR_string_battery_saving_percentageIntegerValueOf = this.batteryText.getResources().getString(R.string.battery_saving_percentage, viewModelBrightnessIntGetIntValue0);
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (viewModel != null) {
                    viewModelMirrorMode = viewModel.mirrorMode;
                }
                updateRegistration(5, viewModelMirrorMode);


                int viewModelMirrorModeInt0 = 0;
                if (viewModelMirrorMode != null) {
                    viewModelMirrorModeInt0 = viewModelMirrorMode.get();
                }


                // Example: mirrorMode 0 gives true and divider visibility 0. Any other value, such
                // as 2, gives 8.
                boolean viewModelMirrorModeInt0Integer0Integer8Integer0 = (viewModelMirrorModeInt0) == (0);
                if ((dirtyFlags & 0x320L) != 0) {
                    if (viewModelMirrorModeInt0Integer0Integer8Integer0) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }


                batteryDividerVisibility = ((viewModelMirrorModeInt0Integer0Integer8Integer0) ? (0) : (8));
            }

            // 0x34d groups the four observables that together decide slidingPanel's visibility,
            // plus the two view model bits. The chain is isAutoShowReady, isFloatingVisible,
            // isHudSupported, isCollapsed, and each one is read only when the one before it is
            // true.
            if ((dirtyFlags & 0x34dL) != 0) {
                if (viewModel != null) {
                    viewModelIsAutoShowReady = viewModel.isAutoShowReady;
                }
                updateRegistration(6, viewModelIsAutoShowReady);


                if (viewModelIsAutoShowReady != null) {
                    isAutoShowReady = viewModelIsAutoShowReady.get();
                }
                if ((dirtyFlags & 0x34dL) != 0) {
                    if (isAutoShowReady) {
                        // 0x200000 records that isAutoShowReady is true and gates reading
                        // isFloatingVisible below.
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            }

            if ((dirtyFlags & 0x380L) != 0) {
                if (viewModel != null) {
                    viewModelIsNoticeVisible = viewModel.isNoticeVisible;
                }
                updateRegistration(7, viewModelIsNoticeVisible);


                boolean isNoticeVisible = false;
                if (viewModelIsNoticeVisible != null) {
                    isNoticeVisible = viewModelIsNoticeVisible.get();
                }
                if ((dirtyFlags & 0x380L) != 0) {
                    if (isNoticeVisible) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }


                // These R.color ids go to TintHelper.tintDrawable further down: white while the
                // notice is visible, otherwise tintColorGray.
                toggleIconIconColorRes = ((isNoticeVisible) ? (R.color.white) : (R.color.tintColorGray));
            }
        }


        // Slot 2 is re-registered only on passes where isAutoShowReady is true.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (viewModel != null) {
                viewModelIsFloatingVisible = viewModel.isFloatingVisible;
            }
            updateRegistration(2, viewModelIsFloatingVisible);


            if (viewModelIsFloatingVisible != null) {
                isFloatingVisible = viewModelIsFloatingVisible.get();
            }
        }
        if ((dirtyFlags & 0x34dL) != 0) {
            // ANDs with the previous step, so isFloatingVisible stays true only if isAutoShowReady
            // was true. 0x8000 then gates reading isHudSupported.
            if (!isAutoShowReady) {
                isFloatingVisible = false;
            }
            if (isFloatingVisible) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
        } else {
            // Outside the 0x34d case nothing below uses this value, so it is just reset to false.
            isFloatingVisible = false;
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            if (viewModel != null) {
                viewModelIsHudSupported = viewModel.isHudSupported;
            }
            // Slot 0 is re-registered only on passes where the chain reached isHudSupported.
            updateRegistration(0, viewModelIsHudSupported);


            if (viewModelIsHudSupported != null) {
                isHudSupported = viewModelIsHudSupported.get();
            }
        }
        // Same AND step: isHudSupported stays true only if isFloatingVisible was true. 0x80000
        // then gates reading isCollapsed.
        if ((dirtyFlags & 0x34dL) != 0) {
            if (!isFloatingVisible) {
                isHudSupported = false;
            }
            if (isHudSupported) {
                dirtyFlags |= 0x80000L;
            } else {
                dirtyFlags |= 0x40000L;
            }
        } else {
            isHudSupported = false;
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            if (viewModel != null) {
                viewModelIsCollapsed = viewModel.isCollapsed;
            }
            updateRegistration(3, viewModelIsCollapsed);


            if (viewModelIsCollapsed != null) {
                isCollapsed = viewModelIsCollapsed.get();
            }
        }
        // Final AND of the chain. Example: isAutoShowReady, isFloatingVisible and isHudSupported
        // true but isCollapsed false gives handleVisibility 8. Only all four true gives 0 and
        // shows slidingPanel.
        if ((dirtyFlags & 0x34dL) != 0) {
            if (!isHudSupported) {
                isCollapsed = false;
            }
            if (isCollapsed) {
                dirtyFlags |= 0x800000L;
                handleVisibility = 0;
            } else {
                dirtyFlags |= 0x400000L;
                handleVisibility = 8;
            }
        }

        // Applies the isPanelExpanded results computed under the same mask earlier in this pass.
        if ((dirtyFlags & 0x302L) != 0) {
            this.wifiPanel.setVisibility(contentVisibility);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.bluetoothPanel, viewModelIsPanelExpandedBoolean0DrawableTransparent_expand_backgroundDrawableTransparent_collapsed_background);
            this.wifiLabel.setVisibility(contentVisibility);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.circleButton, viewModelIsPanelExpandedBoolean0DrawableContentCircleBackground);
            this.statusIcon.setVisibility(contentVisibility);
            this.batteryContainer.setVisibility(stylebackground);
            this.bluetoothLabel.setVisibility(contentVisibility);
        }
        // Full bind only: wifiLabel gets position 2, toggleContainer position 1, circleButton
        // position 4 and bluetoothLabel position 3.
        if ((dirtyFlags & 0x200L) != 0) {
            this.wifiLabel.setOnClickListener(onSettingsClickListener);
            this.toggleContainer.setOnClickListener(onRootClickListener);
            this.circleButton.setOnClickListener(onCircleClickListener);
            this.bluetoothLabel.setOnClickListener(onDndClickListener);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.batteryDivider.setVisibility(batteryDividerVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.batteryText, batteryTextResourcesGetStringIntegerValueOfBrightnessGetIntValueR_string_battery_saving_percentageIntegerValueOf);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // TintHelper is the component type checked in the constructor.
            mBindingComponent.getTintHelper().tintDrawable(this.toggleIcon, toggleIconIconColorRes);
        }
        if ((dirtyFlags & 0x34dL) != 0) {
            this.slidingPanel.setVisibility(handleVisibility);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {

        boolean viewModelNoticeCLickBoolean0 = false;
        boolean viewModelNotDndClickBoolean0 = false;
        // Positions 1 and 4 both call onSettingsClicked(), 2 calls setMode(1) and 3 calls
        // setMode(0). A null view model or any other position does nothing.
        switch (position) {
            case 1: {
                if (viewModel != null) {
                    viewModel.onSettingsClicked();
                }
                break;
            }
            case 2: {
                viewModelNoticeCLickBoolean0 = !(viewModel == null);
                if (viewModelNoticeCLickBoolean0) {
                    {
                        viewModel.setMode(1);
                    }
                }
                break;
            }
            case 3: {
                viewModelNotDndClickBoolean0 = !(viewModel == null);
                if (viewModelNotDndClickBoolean0) {
                    {
                        viewModel.setMode(0);
                    }
                }
                break;
            }
            case 4: {
                if (!(viewModel == null)) {
                    {
                        viewModel.onSettingsClicked();
                    }
                }
                break;
            }
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 4 is accepted; other ids return false.
        if (4 == variableId) {
            setViewModel((QuickSettingsViewModel) variable);
            return true;
        }
        return false;
    }
}
