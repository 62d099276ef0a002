/*
 * Binds the landscape quick-settings panel to a QuickSettingsViewModel: five observable ints
 * (mapStyle, hudMode, units, ecoMode, nightMode) drive card backgrounds, text and tint colours,
 * dim values and divider visibility, and eight click listeners send taps back to the model.
 * Setters and observable callbacks only OR bits into dirtyFlags and request a rebind;
 * executeBindings then takes and clears those bits under a lock, re-reads only the observables
 * whose bits are set, and writes only the dependent views. Until a view model is set, every
 * observable read falls back to 0.
 */
package ir.galnemex.daal.databinding;

import android.content.res.Resources;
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
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.components.views.binding.ViewAlphaHelper;
import ir.galnemex.daal.screens.dashboard.layouts.quick_setting.QuickSettingsViewModel;

public class QuickSettingsBindingLandImpl extends QuickSettingsBinding2 implements PositionClickListener.ItemClickCallback {

    /**
     * No included layouts, so mapBindings resolves views only through binding tags and the id
     * table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to fixed slots 22 to 27 of the bindings
     * array; the private constructor casts those slots into the inherited fields.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.quick_settings_sliding_layout, 22);
        sViewsWithIds.put(R.id.quick_settings_item_root_layout, 23);
        sViewsWithIds.put(R.id.mirror_text_view, 24);
        sViewsWithIds.put(R.id.mirror_image, 25);
        sViewsWithIds.put(R.id.eco_text_view, 26);
        sViewsWithIds.put(R.id.eco_image, 27);
    }
    // views
    private final FrameLayout switchLayout;
    private final FrameLayout quickSettingsRoot;
    private final AppCompatImageView mirrorImage;
    private final ConstraintLayout mirrorLayout;
    private final View mirrorDivider;
    private final ConstraintLayout ecoLayout;
    private final View ecoDivider;
    private final ConstraintLayout wifiLayout;
    private final View wifiDivider;
    private final ConstraintLayout bluetoothLayout;
    private final LinearLayout ringerLayout;
    private final TextView ringerText;
    private final AppCompatImageView ringerImage;
    private final LinearLayout modeLayout;
    private final TextView modeText;
    private final AppCompatImageView modeImage;
    private final LinearLayout dataLayout;
    private final TextView dataText;
    // click listeners
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Pending-work bits: 0x1 to 0x10 are the five observables in registration slots 0 to 4, 0x20
     * is a new view model, and 0x40 is a full rebind.
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills a 28-slot array, one slot per bound or
     * id-carrying view, which the private constructor then unpacks.
     */
    public QuickSettingsBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private QuickSettingsBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots the base class tracks, matching registration ids
        // 0 to 4 used in executeBindings. Slots 17 to 27 become the inherited label, icon,
        // item-root and sliding-layout fields.
        super(bindingComponent, root, 5,
                (AppCompatImageView) bindings[27], (TextView) bindings[26], (AppCompatImageView) bindings[25],
                (TextView) bindings[24], (AppCompatImageView) bindings[21], (TextView) bindings[20],
                (AppCompatImageView) bindings[18], (TextView) bindings[17], (LinearLayout) bindings[23],
                (SlidingUpPanelLayout) bindings[22]);
        // executeBindings calls the tint and alpha helpers through mBindingComponent, so a missing
        // component is reported here instead of on the first bind.
        ensureBindingComponentIsNotNull(ViewAlphaHelper.class);
        this.switchLayout = (FrameLayout) bindings[0];
        // Each mapped view has the layout's binding tag cleared once it has been assigned to its
        // field.
        this.switchLayout.setTag(null);
        this.quickSettingsRoot = (FrameLayout) bindings[1];
        this.quickSettingsRoot.setTag(null);
        this.mirrorImage = (AppCompatImageView) bindings[10];
        this.mirrorImage.setTag(null);
        this.mirrorLayout = (ConstraintLayout) bindings[11];
        this.mirrorLayout.setTag(null);
        this.mirrorDivider = (View) bindings[12];
        this.mirrorDivider.setTag(null);
        this.ecoLayout = (ConstraintLayout) bindings[13];
        this.ecoLayout.setTag(null);
        this.ecoDivider = (View) bindings[14];
        this.ecoDivider.setTag(null);
        this.wifiLayout = (ConstraintLayout) bindings[15];
        this.wifiLayout.setTag(null);
        this.wifiDivider = (View) bindings[16];
        this.wifiDivider.setTag(null);
        this.bluetoothLayout = (ConstraintLayout) bindings[19];
        this.bluetoothLayout.setTag(null);
        this.ringerLayout = (LinearLayout) bindings[2];
        this.ringerLayout.setTag(null);
        this.ringerText = (TextView) bindings[3];
        this.ringerText.setTag(null);
        this.ringerImage = (AppCompatImageView) bindings[4];
        this.ringerImage.setTag(null);
        this.modeLayout = (LinearLayout) bindings[5];
        this.modeLayout.setTag(null);
        this.modeText = (TextView) bindings[6];
        this.modeText.setTag(null);
        this.modeImage = (AppCompatImageView) bindings[7];
        this.modeImage.setTag(null);
        this.dataLayout = (LinearLayout) bindings[8];
        this.dataLayout.setTag(null);
        this.dataText = (TextView) bindings[9];
        this.dataText.setTag(null);
        this.thirdIcon.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthIcon.setTag(null);
        this.fourthLabel.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback6 = new PositionClickListener(this, 6);
        this.mCallback4 = new PositionClickListener(this, 4);
        this.mCallback3 = new PositionClickListener(this, 3);
        this.mCallback7 = new PositionClickListener(this, 7);
        this.mCallback5 = new PositionClickListener(this, 5);
        this.mCallback8 = new PositionClickListener(this, 8);
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback2 = new PositionClickListener(this, 2);
        // Queues the first full bind, which is also the only pass that attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone is enough, because every mask built from the low seven bits in
            // executeBindings includes it, so every view is rewritten.
            this.dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setQuickSettingsViewModel(QuickSettingsViewModel quickSettingsViewModel) {
        // The field is replaced before the bit is set so the next bind sees the new model. 0x20 is
        // in every observable mask, so all five observables are re-read and re-registered against
        // the new model.
        this.quickSettingsViewModel = quickSettingsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        // 4 is the same id under which setVariable accepts this view model.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets bit 1 << localFieldId. Slot 0 is registered to mapStyle in
        // executeBindings, so a mapStyle change marks 0x1, and slot 4 (nightMode) marks 0x10.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelModeState((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelRingerState((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelWifiState((ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelBluetoothState((ObservableInt) object, fieldId);
            case 4:
                return onChangeViewModelDataState((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelModeState(ObservableInt ModeState, int fieldId) {
        // Only fieldId 0, a change of the observable's value, marks the slot dirty; any other id
        // returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRingerState(ObservableInt RingerState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelWifiState(ObservableInt WifiState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBluetoothState(ObservableInt BluetoothState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDataState(ObservableInt DataState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and clears the shared flags in one locked step, so a change that
        // arrives during this pass sets fresh bits and triggers another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once so every block below works against the same model.
        QuickSettingsViewModel quickSettingsViewModel = this.quickSettingsViewModel;
        int selectedCardDrawable = R.drawable.blue_rounded_card;
        int mapStyleValue = 0;
        boolean ecoModeTwo = false;
        boolean ecoModeZero = false;
        boolean ecoModeOne = false;
        int mirrorDividerVisibility = 0;
        int wifiDividerVisibility = 0;
        int ecoDividerVisibility = 0;
        ObservableInt mapStyle = null;
        int fourthLabelColor = 0;
        int ringerLayoutDimValue = 0;
        int thirdLabelColor = 0;
        int fourthIconTintColor = 0;
        int modeLayoutDimValue = 0;
        int thirdIconTintColor = 0;
        int dataLayoutDimValue = 0;
        Drawable bluetoothLayoutBgDrawable = null;
        Drawable wifiLayoutBgDrawable = null;
        // 0x7f covers every primary bit. Each nested block recomputes one observable's outputs
        // only when its own bit, the model bit 0x20 or the full-rebind bit 0x40 is set.
        if ((dirtyFlags & 0x7fL) != 0L) {
            if ((dirtyFlags & 0x61L) != 0L) {
                mapStyle = quickSettingsViewModel != null ? quickSettingsViewModel.mapStyle : null;
                // Re-registering slot 0 moves the change listener to the current model's mapStyle,
                // or drops it when that is null, so later set calls reach onFieldChange.
                updateRegistration(0, mapStyle);
                if (mapStyle != null) {
                    mapStyleValue = mapStyle.get();
                }
                boolean mapStyleOne = mapStyleValue == 1;
                boolean mapStyleZero = mapStyleValue == 0;
                if ((dirtyFlags & 0x61L) != 0L) {
                    // The high bits ORed into the local copy only record which branch was taken.
                    // Of all such bits, the only ones tested later are the eco-mode choices 0x400,
                    // 0x4000 and 0x40000000.
                    dirtyFlags |= mapStyleOne
                            ? 0x1000L | 0x10000L | 0x40000L | 0x400000000L | 0x1000000000000L | 18014398509481984L
                            : 0x800L | 0x8000L | 0x20000L | 0x200000000L | 0x800000000000L | 9007199254740992L;
                }
                if ((dirtyFlags & 0x61L) != 0L) {
                    dirtyFlags |= mapStyleZero
                            ? 0x100000L | 0x100000000L | 68719476736L
                            : 0x80000L | 0x80000000L | 34359738368L;
                }
                // Example: with mapStyle 1 the fourth label and icon turn white, the wifi card
                // gets the blue background, and the ringer, mode and data rows take
                // in_progress_dim_value. Any other value gives the selected colour, the gray card
                // and normal_dim_value.
                fourthLabelColor = mapStyleOne ? getColorFromResource(this.fourthLabel, R.color.white) : getColorFromResource(this.fourthLabel, R.color.quick_settings_item_selected_color);
                fourthIconTintColor = mapStyleOne ? R.color.white : R.color.quick_settings_item_selected_color;
                wifiLayoutBgDrawable = mapStyleOne ? getDrawableFromResource(this.wifiLayout, R.drawable.blue_rounded_card) : getDrawableFromResource(this.wifiLayout, R.drawable.gray_rounded_card);
                Resources dataResources = this.dataLayout.getResources();
                dataLayoutDimValue = mapStyleOne ? dataResources.getInteger(R.integer.in_progress_dim_value) : dataResources.getInteger(R.integer.normal_dim_value);
                Resources ringerResources = this.ringerLayout.getResources();
                ringerLayoutDimValue = mapStyleOne ? ringerResources.getInteger(R.integer.in_progress_dim_value) : ringerResources.getInteger(R.integer.normal_dim_value);
                modeLayoutDimValue = mapStyleOne ? this.modeLayout.getResources().getInteger(R.integer.in_progress_dim_value) : this.modeLayout.getResources().getInteger(R.integer.normal_dim_value);
                // mapStyle 0 likewise whitens the third label and icon and puts the blue card on
                // bluetooth. mapStyleValue stays 0 when the model or its field is null, so a
                // missing model shows this state.
                thirdLabelColor = mapStyleZero ? getColorFromResource(this.thirdLabel, R.color.white) : getColorFromResource(this.thirdLabel, R.color.quick_settings_item_selected_color);
                thirdIconTintColor = mapStyleZero ? R.color.white : R.color.quick_settings_item_selected_color;
                bluetoothLayoutBgDrawable = getDrawableFromResource(this.bluetoothLayout, mapStyleZero ? selectedCardDrawable : R.drawable.gray_rounded_card);
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                ObservableInt hudMode = quickSettingsViewModel != null ? quickSettingsViewModel.hudMode : null;
                updateRegistration(1, hudMode);
                // hudMode 0 shows the mirror divider (visibility 0, View.VISIBLE); any other value
                // hides it with 8, View.GONE.
                boolean hudModeZero = (hudMode != null ? hudMode.get() : 0) == 0;
                if ((dirtyFlags & 0x62L) != 0L) {
                    dirtyFlags |= hudModeZero ? 16777216L : 8388608L;
                }
                mirrorDividerVisibility = hudModeZero ? 0 : 8;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                ObservableInt units = quickSettingsViewModel != null ? quickSettingsViewModel.units : null;
                updateRegistration(2, units);
                // Same rule for the wifi divider, driven by units through slot 2.
                boolean unitsZero = (units != null ? units.get() : 0) == 0;
                if ((dirtyFlags & 0x64L) != 0L) {
                    dirtyFlags |= unitsZero ? 67108864L : 33554432L;
                }
                wifiDividerVisibility = unitsZero ? 0 : 8;
            }
            if ((dirtyFlags & 0x69L) != 0L) {
                ObservableInt ecoMode = quickSettingsViewModel != null ? quickSettingsViewModel.ecoMode : null;
                updateRegistration(3, ecoMode);
                // A missing model or field reads as 0, so ecoModeZero is then true and the data
                // row becomes the selection candidate.
                int ecoModeValue = ecoMode != null ? ecoMode.get() : 0;
                ecoModeTwo = ecoModeValue == 2;
                ecoModeOne = ecoModeValue == 1;
                ecoModeZero = ecoModeValue == 0;
                if ((dirtyFlags & 0x69L) != 0L) {
                    // Bits 0x4000, 0x400 and 0x40000000 record ecoMode 2, 1 and 0; the next
                    // section tests exactly these bits to decide whether mapStyle must be read.
                    dirtyFlags |= ecoModeTwo ? 16384L : 8192L;
                }
                if ((dirtyFlags & 0x69L) != 0L) {
                    dirtyFlags |= ecoModeOne ? 1024L : 512L;
                }
                if ((dirtyFlags & 0x69L) != 0L) {
                    dirtyFlags |= ecoModeZero ? 1073741824L : 536870912L;
                }
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                // Slot 4 tracks the model's nightMode field; 0 shows the eco divider, any other
                // value hides it.
                ObservableInt ecoDividerState = quickSettingsViewModel != null ? quickSettingsViewModel.nightMode : null;
                updateRegistration(4, ecoDividerState);
                boolean ecoDividerStateZero = (ecoDividerState != null ? ecoDividerState.get() : 0) == 0;
                if ((dirtyFlags & 0x70L) != 0L) {
                    dirtyFlags |= ecoDividerStateZero ? 274877906944L : 137438953472L;
                }
                ecoDividerVisibility = ecoDividerStateZero ? 0 : 8;
            }
        }
        // A selected eco mode is only highlighted while the map style is not 1
        boolean mapStyleNotOne;
        // Runs only when ecoMode is 0, 1 or 2; for any other value no row can be selected, so
        // mapStyleNotOne stays false. When only ecoMode changed (0x8), the 0x61 block did not run
        // and mapStyle is still null here, so it is fetched and its slot re-registered.
        if ((dirtyFlags & 0x40004400L) != 0L) {
            if (quickSettingsViewModel != null) {
                mapStyle = quickSettingsViewModel.mapStyle;
            }
            updateRegistration(0, mapStyle);
            // If the field is still null, this falls back to mapStyleValue, which is 0 unless the
            // 0x61 block read a value.
            int currentMapStyle = mapStyle != null ? mapStyle.get() : mapStyleValue;
            mapStyleNotOne = currentMapStyle != 1;
        } else {
            mapStyleNotOne = false;
        }
        int dataTextColor = 0;
        Drawable modeLayoutBgDrawable = null;
        int ringerTextColor = 0;
        Drawable dataLayoutBgDrawable = null;
        int ringerImageTintColor = 0;
        int dataImageTintColor = 0;
        int modeTextColor = 0;
        int modeImageTintColor = 0;
        Drawable ringerLayoutBgDrawable = null;
        if ((dirtyFlags & 0x69L) != 0L) {
            // Example: ecoMode 1 with mapStyle 2 makes only modeSelected true, so the mode row
            // gets the blue card with white text and icon while the ringer and data rows stay gray
            // in the selected colour. ecoMode 2 picks ringer and 0 picks data; with mapStyle 1 no
            // row is selected.
            boolean modeSelected = ecoModeOne && mapStyleNotOne;
            boolean ringerSelected = ecoModeTwo && mapStyleNotOne;
            boolean dataSelected = ecoModeZero && mapStyleNotOne;
            if ((dirtyFlags & 0x69L) != 0L) {
                dirtyFlags |= modeSelected
                        ? 0x40000000000L | 0x100000000000L | 1125899906842624L
                        : 0x20000000000L | 0x80000000000L | 562949953421312L;
            }
            if ((dirtyFlags & 0x69L) != 0L) {
                dirtyFlags |= ringerSelected
                        ? 0x400000L | 0x10000000L | 70368744177664L
                        : 0x200000L | 0x8000000L | 35184372088832L;
            }
            if ((dirtyFlags & 0x69L) != 0L) {
                dirtyFlags |= dataSelected
                        ? 0x100L | 0x10000000000L | 4503599627370496L
                        : 0x80L | 0x8000000000L | 2251799813685248L;
            }
            // Image tints stay as colour resource ids for the tint helper, while text colours are
            // resolved to colour values through each view's resources.
            modeImageTintColor = modeSelected ? R.color.white : R.color.quick_settings_item_selected_color;
            modeTextColor = getColorFromResource(this.modeText, modeSelected ? R.color.white : R.color.quick_settings_item_selected_color);
            modeLayoutBgDrawable = getDrawableFromResource(this.modeLayout, modeSelected ? R.drawable.blue_rounded_card : R.drawable.gray_rounded_card);
            ringerTextColor = getColorFromResource(this.ringerText, ringerSelected ? R.color.white : R.color.quick_settings_item_selected_color);
            ringerLayoutBgDrawable = ringerSelected ? getDrawableFromResource(this.ringerLayout, R.drawable.blue_rounded_card) : getDrawableFromResource(this.ringerLayout, R.drawable.gray_rounded_card);
            ringerImageTintColor = ringerSelected ? R.color.white : R.color.quick_settings_item_selected_color;
            dataTextColor = dataSelected ? getColorFromResource(this.dataText, R.color.white) : getColorFromResource(this.dataText, R.color.quick_settings_item_selected_color);
            dataImageTintColor = dataSelected ? R.color.white : R.color.quick_settings_item_selected_color;
            dataLayoutBgDrawable = getDrawableFromResource(this.dataLayout, dataSelected ? R.drawable.blue_rounded_card : R.drawable.gray_rounded_card);
        }
        // Listeners are attached only on a full rebind; the listener objects are created once in
        // the constructor and do not depend on the model.
        if ((dirtyFlags & 0x40L) != 0L) {
            this.quickSettingsRoot.setOnClickListener(this.mCallback1);
            this.mirrorLayout.setOnClickListener(this.mCallback5);
            this.ecoLayout.setOnClickListener(this.mCallback6);
            this.wifiLayout.setOnClickListener(this.mCallback7);
            this.bluetoothLayout.setOnClickListener(this.mCallback8);
            this.ringerLayout.setOnClickListener(this.mCallback2);
            this.modeLayout.setOnClickListener(this.mCallback3);
            this.dataLayout.setOnClickListener(this.mCallback4);
        }
        // Writes come after all computation so each view is set at most once per pass, and only
        // when its mask bit is set.
        if ((dirtyFlags & 0x69L) != 0L) {
            this.mBindingComponent.getTintHelper().tintDrawable(this.mirrorImage, dataImageTintColor);
            ViewBindingAdapter.setBackground(this.ringerLayout, ringerLayoutBgDrawable);
            this.ringerText.setTextColor(ringerTextColor);
            this.mBindingComponent.getTintHelper().tintDrawable(this.ringerImage, ringerImageTintColor);
            ViewBindingAdapter.setBackground(this.modeLayout, modeLayoutBgDrawable);
            this.modeText.setTextColor(modeTextColor);
            this.mBindingComponent.getTintHelper().tintDrawable(this.modeImage, modeImageTintColor);
            ViewBindingAdapter.setBackground(this.dataLayout, dataLayoutBgDrawable);
            this.dataText.setTextColor(dataTextColor);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            this.mirrorDivider.setVisibility(mirrorDividerVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            this.ecoDivider.setVisibility(ecoDividerVisibility);
        }
        // These ViewAlphaHelper calls are why the constructor requires a binding component.
        if ((dirtyFlags & 0x61L) != 0L) {
            ViewBindingAdapter.setBackground(this.wifiLayout, wifiLayoutBgDrawable);
            ViewBindingAdapter.setBackground(this.bluetoothLayout, bluetoothLayoutBgDrawable);
            this.mBindingComponent.getViewAlphaHelper().setDimValue(this.ringerLayout, ringerLayoutDimValue);
            this.mBindingComponent.getViewAlphaHelper().setDimValue(this.modeLayout, modeLayoutDimValue);
            this.mBindingComponent.getViewAlphaHelper().setDimValue(this.dataLayout, dataLayoutDimValue);
            this.mBindingComponent.getTintHelper().tintDrawable(this.thirdIcon, thirdIconTintColor);
            this.thirdLabel.setTextColor(thirdLabelColor);
            this.mBindingComponent.getTintHelper().tintDrawable(this.fourthIcon, fourthIconTintColor);
            this.fourthLabel.setTextColor(fourthLabelColor);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            this.wifiDivider.setVisibility(wifiDividerVisibility);
        }
    }

    /**
     * Each listener passes its fixed number as sourceId, and a null model turns the tap into a
     * no-op.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        QuickSettingsViewModel viewModel;
        boolean QuickSettingsViewModelNotNull;
        switch (sourceId) {
            // A tap on the panel root closes the panel.
            case 1:
                viewModel = this.quickSettingsViewModel;
                QuickSettingsViewModelNotNull = (viewModel != null);
                if (QuickSettingsViewModelNotNull) viewModel.closePanel();
                return;
            // Rows 2 to 4 (ringer, mode, data) send map styles 2, 1 and 0.
            case 2:
                viewModel = this.quickSettingsViewModel;
                QuickSettingsViewModelNotNull = (viewModel != null);
                if (QuickSettingsViewModelNotNull) viewModel.onMapStyleSelected(2);
                return;
            case 3:
                viewModel = this.quickSettingsViewModel;
                QuickSettingsViewModelNotNull = (viewModel != null);
                if (QuickSettingsViewModelNotNull) viewModel.onMapStyleSelected(1);
                return;
            case 4:
                viewModel = this.quickSettingsViewModel;
                QuickSettingsViewModelNotNull = (viewModel != null);
                if (QuickSettingsViewModelNotNull) viewModel.onMapStyleSelected(0);
                return;
            // Cards 5 to 8 (mirror, eco, wifi, bluetooth) send modes 3, 2, 1 and 0 to setMode.
            case 5:
                viewModel = this.quickSettingsViewModel;
                QuickSettingsViewModelNotNull = (viewModel != null);
                if (QuickSettingsViewModelNotNull) viewModel.setMode(3);
                return;
            case 6:
                viewModel = this.quickSettingsViewModel;
                QuickSettingsViewModelNotNull = (viewModel != null);
                if (QuickSettingsViewModelNotNull) viewModel.setMode(2);
                return;
            case 7:
                viewModel = this.quickSettingsViewModel;
                QuickSettingsViewModelNotNull = (viewModel != null);
                if (QuickSettingsViewModelNotNull) viewModel.setMode(1);
                return;
            case 8:
                viewModel = this.quickSettingsViewModel;
                QuickSettingsViewModelNotNull = (viewModel != null);
                if (QuickSettingsViewModelNotNull) viewModel.setMode(0);
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 4 is accepted; any other id returns false, telling the caller this layout has no
        // such variable.
        if (4 == variableId) {
            setQuickSettingsViewModel((QuickSettingsViewModel) variable);
            return true;
        }
        return false;
    }
}
