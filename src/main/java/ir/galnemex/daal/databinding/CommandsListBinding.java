/*
 * Binds a CommandsViewModel to a command list made of four sliders (event, offer, parking spot,
 * alternative route), a sliding layout, a title icon and seven included child bindings.
 * activeCommandType chooses at most one slider to show, and a visible toast hides it. Setters and
 * change callbacks only OR bits into a shared dirty mask and request a rebind. executeBindings
 * copies and clears the mask, re-reads only the observables whose bits are set and registers
 * observers on them. It then applies visibilities, the icon and the click listeners before running
 * the children. Clicks reach onItemClick through PositionClickListener ids, and onItemClick calls
 * the view model at click time.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ir.galratix.app.R;
import ir.galnemex.daal.components.views.transitionViews.TopSlidingLinearLayout;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel;

public class CommandsListBinding extends CommandsLayoutBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    /**
     * Bits 0x1 to 0x400 mark the eleven watched slots, bit 1 << slot each. 0x800 marks a new view
     * model and 0x1000 a full invalidation. Higher bits are set only on the local copy inside
     * executeBindings.
     */
    private long dirtyFlags = -1L;
    private final FrameLayout rootFrame;
    private final TopSlidingLinearLayout parkingSpotSlider;
    private final LinearLayout eventBody;
    private final ImageView eventIcon;
    private final TopSlidingLinearLayout eventSlider;
    private final RelativeLayout eventContainer;
    private final LinearLayout offerBody;
    private final ImageView offerIcon;
    private final TopSlidingLinearLayout offerSlider;
    private final RelativeLayout offerContainer;
    private final RelativeLayout parkingSpotContainer;
    private final LinearLayout alternativeRouteBody;
    private final ImageView alternativeRouteIcon;
    private final LinearLayout parkingSpotBody;
    private final AppCompatImageView parkingSpotIcon;
    private final TopSlidingLinearLayout alternativeRouteSlider;
    private final RelativeLayout alternativeRouteContainer;
    private final ImageView titleIcon;
    private final android.view.View.OnClickListener eventClickListener;
    private final android.view.View.OnClickListener parkingSpotClickListener;
    private final android.view.View.OnClickListener offerClickListener;
    private final android.view.View.OnClickListener alternativeRouteClickListener;
    private final android.view.View.OnClickListener cancelClickListener;

    public CommandsListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 32 slots: 0 to 23 are views, 24 to 30 the included child bindings, and
        // 31 the RecyclerView found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, includes, viewIds));
    }

    private CommandsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of watched slots, matching cases 0 to 10 in onFieldChange.
        super(bindingComponent, root, 11
                , (TopSlidingLinearLayout) bindings[22]
                , (RecyclerView) bindings[31]
                , (CommandsViewModelBinding) bindings[26]
                , (CommandsPanelBinding) bindings[25]
                , (RestrictionBaseBinding) bindings[27]
                , (CompatButtonsBaseBinding) bindings[30]
                , (CompatOfferBaseBinding) bindings[29]
                , (PlainButtonsBaseBinding) bindings[28]
                , (SwappedCompatBaseBinding) bindings[24]
                , (View) bindings[23]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[3]);
        this.slidingLayout.setTag(null);
        this.topLayout.setTag(null);
        this.middleLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.parkingSpotSlider = (TopSlidingLinearLayout) bindings[1];
        this.parkingSpotSlider.setTag(null);
        this.eventBody = (LinearLayout) bindings[10];
        this.eventBody.setTag(null);
        this.eventIcon = (ImageView) bindings[11];
        this.eventIcon.setTag(null);
        this.eventSlider = (TopSlidingLinearLayout) bindings[12];
        this.eventSlider.setTag(null);
        this.eventContainer = (RelativeLayout) bindings[13];
        this.eventContainer.setTag(null);
        this.offerBody = (LinearLayout) bindings[15];
        this.offerBody.setTag(null);
        this.offerIcon = (ImageView) bindings[16];
        this.offerIcon.setTag(null);
        this.offerSlider = (TopSlidingLinearLayout) bindings[17];
        this.offerSlider.setTag(null);
        this.offerContainer = (RelativeLayout) bindings[18];
        this.offerContainer.setTag(null);
        this.parkingSpotContainer = (RelativeLayout) bindings[2];
        this.parkingSpotContainer.setTag(null);
        this.alternativeRouteBody = (LinearLayout) bindings[20];
        this.alternativeRouteBody.setTag(null);
        this.alternativeRouteIcon = (ImageView) bindings[21];
        this.alternativeRouteIcon.setTag(null);
        this.parkingSpotBody = (LinearLayout) bindings[4];
        this.parkingSpotBody.setTag(null);
        this.parkingSpotIcon = (AppCompatImageView) bindings[5];
        this.parkingSpotIcon.setTag(null);
        this.alternativeRouteSlider = (TopSlidingLinearLayout) bindings[6];
        this.alternativeRouteSlider.setTag(null);
        this.alternativeRouteContainer = (RelativeLayout) bindings[7];
        this.alternativeRouteContainer.setTag(null);
        this.titleIcon = (ImageView) bindings[9];
        this.titleIcon.setTag(null);
        this.extraLayout.setTag(null);
        setRootTag(root);
        // The id, not the field name, decides the action. The listener with id 2 later goes to
        // parkingSpotIcon, and the one with id 5 to alternativeRouteIcon.
        this.eventClickListener = new PositionClickListener(this, 3);
        this.parkingSpotClickListener = new PositionClickListener(this, 1);
        this.offerClickListener = new PositionClickListener(this, 4);
        this.alternativeRouteClickListener = new PositionClickListener(this, 2);
        this.cancelClickListener = new PositionClickListener(this, 5);
        // Marks everything dirty so the first pass binds every view and attaches the click
        // listeners, which happens only under 0x1000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 alone lies inside every mask in executeBindings, so the next pass recomputes
            // all values and reattaches the listeners.
            dirtyFlags = 0x1000L;
        }
        this.swappedCompatLayout.invalidateAll();
        this.panelLayout.invalidateAll();
        this.viewModelLayout.invalidateAll();
        this.restrictionLayout.invalidateAll();
        this.plainButtonsLayout.invalidateAll();
        this.compatOfferLayout.invalidateAll();
        this.compatButtonsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked first under the lock, then each of the seven children in turn; the
        // first child with pending work ends the check.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (swappedCompatLayout.hasPendingBindings()) {
            return true;
        }
        if (panelLayout.hasPendingBindings()) {
            return true;
        }
        if (viewModelLayout.hasPendingBindings()) {
            return true;
        }
        if (restrictionLayout.hasPendingBindings()) {
            return true;
        }
        if (plainButtonsLayout.hasPendingBindings()) {
            return true;
        }
        if (compatOfferLayout.hasPendingBindings()) {
            return true;
        }
        if (compatButtonsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setViewModel(CommandsViewModel viewModel) {
        // 0x800 is in every value mask, so a new view model refreshes all visibilities, the icon
        // and the children. It does not reattach the click listeners, which read mViewModel only
        // when clicked.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0, 1, 3, 4, 5, 6 and 9 receive the seven child bindings, and 2, 7, 8 and 10 the
        // view-model observables registered in executeBindings. Each handler ORs bit 1 << slot and
        // returns true only for field id 0.
        switch (localFieldId) {
            case 0:
                return onChangeOfferBody((PlainButtonsBaseBinding) object, fieldId);
            case 1:
                return onChangeEventBody((CommandsViewModelBinding) object, fieldId);
            case 2:
                return onChangeViewModelState((ObservableField<Integer>) object, fieldId);
            case 3:
                return onChangeParkingSpotBody((SwappedCompatBaseBinding) object, fieldId);
            case 4:
                return onChangeOfferHead((RestrictionBaseBinding) object, fieldId);
            case 5:
                return onChangeAlternativeRouteHead((CompatOfferBaseBinding) object, fieldId);
            case 6:
                return onChangeEventHead((CommandsPanelBinding) object, fieldId);
            case 7:
                return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeViewModelIcon((ObservableField<Drawable>) object, fieldId);
            case 9:
                return onChangeAlternativeRouteBody((CompatButtonsBaseBinding) object, fieldId);
            case 10:
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * The child-binding bits 0x1, 0x2, 0x8, 0x10, 0x20, 0x40 and 0x200 appear in no mask of
     * executeBindings, so such changes only cause the children's pending bindings to run.
     */
    private boolean onChangeOfferBody(PlainButtonsBaseBinding plain, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEventBody(CommandsViewModelBinding vm, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 is in 0x1884, so a new command type recomputes the four slider visibilities.
     */
    private boolean onChangeViewModelState(ObservableField<Integer> state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeParkingSpotBody(SwappedCompatBaseBinding counter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOfferHead(RestrictionBaseBinding restriction, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAlternativeRouteHead(CompatOfferBaseBinding offer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEventHead(CommandsPanelBinding event, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 sits in both 0x1884 and 0x1c80, because toastVisible feeds the four sliders and the
     * sliding layout.
     */
    private boolean onChangeViewModelVisible(ObservableBoolean visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 is in 0x1900, which refreshes only the title icon.
     */
    private boolean onChangeViewModelIcon(ObservableField<Drawable> icon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAlternativeRouteBody(CompatButtonsBaseBinding buttons, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 is in 0x1c80, which recomputes only the sliding layout.
     */
    private boolean onChangeViewModelSelected(ObservableBoolean selected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The copy and clear happen together under the lock, so a change that arrives during
            // the pass sets bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CommandsViewModel vm = this.mViewModel;
        int shown = 0;
        int stateTwo;
        int stateZero;
        int stateThree;
        int stateOne;
        Drawable reportIcon;
        boolean selected;
        // 0x1d84 joins every bit that can change a view-model value; outside it, all derived
        // values keep their defaults and only the children run.
        if ((0x1d84L & dirtyFlags) != 0L) {
            // 0x1884 covers the command type, the toast, a new view model and a full invalidation.
            // Each of these forces the type to be re-read, because the slider visibilities combine
            // it with toastVisible.
            long stateFlags = dirtyFlags & 0x1884L;
            if (stateFlags != 0L) {
                ObservableField<Integer> activeCommandType;
                if (vm != null) {
                    activeCommandType = vm.activeCommandType;
                } else {
                    activeCommandType = null;
                }
                updateRegistration(2, activeCommandType);
                // safeUnbox turns a null Integer into 0, so a missing view model or an empty field
                // behaves like type 0.
                int state = ViewDataBinding.safeUnbox(activeCommandType != null ? activeCommandType.get() : null);
                // At most one of these four flags is 1. A type outside 0 to 3, such as 5, leaves
                // all four at 0 and every slider GONE.
                stateTwo = state == 2 ? 1 : 0;
                stateZero = state == 0 ? 1 : 0;
                stateThree = state == 3 ? 1 : 0;
                stateOne = state == 1 ? 1 : 0;
                if (stateFlags != 0L) {
                    // These local-only bits record which type matched. Their true variants,
                    // together with the open-dropdown bit, make up the mask 0x114110000 below.
                    dirtyFlags |= stateTwo != 0 ? 67108864L : 33554432L;
                }
                if ((dirtyFlags & 0x1884L) != 0L) {
                    dirtyFlags |= stateZero != 0 ? 268435456L : 134217728L;
                }
                if ((dirtyFlags & 0x1884L) != 0L) {
                    dirtyFlags |= stateThree != 0 ? 1048576L : 524288L;
                }
                if ((dirtyFlags & 0x1884L) != 0L) {
                    dirtyFlags |= stateOne != 0 ? 65536L : 32768L;
                }
            } else {
                stateTwo = 0;
                stateOne = 0;
                stateThree = 0;
                stateZero = 0;
            }
            if ((dirtyFlags & 0x1900L) != 0L) {
                ObservableField<Drawable> icon;
                if (vm != null) {
                    icon = vm.alertIcon;
                } else {
                    icon = null;
                }
                // Slot 8 is re-registered on alertIcon, or on null without a view model, so icon
                // changes reach onChangeViewModelIcon.
                updateRegistration(8, icon);
                if (icon != null) {
                    reportIcon = icon.get();
                } else {
                    reportIcon = null;
                }
            } else {
                reportIcon = null;
            }
            // 0x1c80 covers the dropdown, the toast, a new view model and a full invalidation, all
            // of which feed the sliding layout.
            long selectedFlags = dirtyFlags & 0x1c80L;
            if (selectedFlags != 0L) {
                ObservableBoolean dropdownOpen;
                if (vm != null) {
                    dropdownOpen = vm.dropdownOpen;
                } else {
                    dropdownOpen = null;
                }
                updateRegistration(10, dropdownOpen);
                if (dropdownOpen != null) {
                    selected = dropdownOpen.get();
                } else {
                    selected = false;
                }
                if (selectedFlags != 0L) {
                    // 0x100000000 marks an open dropdown and is part of 0x114110000, so
                    // toastVisible is read for the sliding layout even when no type matched.
                    dirtyFlags |= selected ? 4294967296L : 2147483648L;
                }
            } else {
                selected = false;
            }
        } else {
            reportIcon = null;
            selected = false;
            stateTwo = 0;
            stateOne = 0;
            stateThree = 0;
            stateZero = 0;
        }
        boolean toastHidden;
        // 0x114110000 holds the true markers of the four type tests and of the open dropdown, so
        // toastVisible is read only when some view could be shown. Example: type 1 sets 0x10000,
        // so the toast is read.
        if ((0x114110000L & dirtyFlags) != 0L) {
            ObservableBoolean toastVisible;
            if (vm != null) {
                toastVisible = vm.toastVisible;
            } else {
                toastVisible = null;
            }
            updateRegistration(7, toastVisible);
            // A missing view model or field counts as the toast not being visible, so toastHidden
            // is true.
            toastHidden = !(toastVisible != null ? toastVisible.get() : false);
        } else {
            toastHidden = false;
        }
        long visibilityFlags = dirtyFlags & 0x1884L;
        int eventSliderVisibility;
        int parkingSpotSliderVisibility;
        int alternativeRouteSliderVisibility;
        int offerSliderVisibility;
        if (visibilityFlags != 0L) {
            boolean eventShown;
            // A slider is shown when its type matched and the toast is hidden: type 1 is the event
            // slider, 3 the parking spot, 2 the alternative route and 0 the offer.
            if (stateOne != 0) {
                eventShown = toastHidden;
            } else {
                eventShown = false;
            }
            boolean parkingSpotShown;
            if (stateThree != 0) {
                parkingSpotShown = toastHidden;
            } else {
                parkingSpotShown = false;
            }
            boolean alternativeRouteShown;
            if (stateTwo != 0) {
                alternativeRouteShown = toastHidden;
            } else {
                alternativeRouteShown = false;
            }
            boolean offerShown;
            if (stateZero != 0) {
                offerShown = toastHidden;
            } else {
                offerShown = false;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= eventShown ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x1884L) != 0L) {
                dirtyFlags |= parkingSpotShown ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x1884L) != 0L) {
                dirtyFlags |= alternativeRouteShown ? 0x400000L : 0x200000L;
            }
            if ((dirtyFlags & 0x1884L) != 0L) {
                dirtyFlags |= offerShown ? 0x40000000L : 0x20000000L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, and each slider and its container get the same
            // value below. With no view model the type unboxes to 0 and the toast counts as
            // hidden, so only the offer slider and container show.
            eventSliderVisibility = eventShown ? 0 : 8;
            parkingSpotSliderVisibility = parkingSpotShown ? 0 : 8;
            alternativeRouteSliderVisibility = alternativeRouteShown ? 0 : 8;
            offerSliderVisibility = offerShown ? 0 : 8;
        } else {
            eventSliderVisibility = 0;
            alternativeRouteSliderVisibility = 0;
            parkingSpotSliderVisibility = 0;
            offerSliderVisibility = 0;
        }
        long slidingFlags = dirtyFlags & 0x1c80L;
        int slidingLayoutVisibility;
        if (slidingFlags != 0L) {
            // the sliding layout is shown only while the dropdown is open and the toast is hidden
            if (!selected) {
                // Clearing toastHidden is harmless only because the four slider visibilities were
                // already derived from it. If this ran first, a closed dropdown would hide every
                // slider.
                toastHidden = false;
            }
            if (slidingFlags != 0L) {
                dirtyFlags |= toastHidden ? 16777216L : 8388608L;
            }
            // Trace: an open dropdown with no visible toast gives 0, the value of shown. A closed
            // dropdown or a visible toast gives 8.
            slidingLayoutVisibility = !toastHidden ? 8 : shown;
        } else {
            slidingLayoutVisibility = 0;
        }
        if ((dirtyFlags & 0x1c80L) != 0) {
            slidingLayout.setVisibility(slidingLayoutVisibility);
        }
        // 0x1800 means a new view model or a full invalidation; only then are the seven children
        // given the view model.
        if ((dirtyFlags & 0x1800L) != 0) {
            this.viewModelLayout.setViewModel(vm);
            this.panelLayout.setViewModel(vm);
            this.restrictionLayout.setViewModel(vm);
            this.compatButtonsLayout.setViewModel(vm);
            this.compatOfferLayout.setViewModel(vm);
            this.plainButtonsLayout.setViewModel(vm);
            this.swappedCompatLayout.setViewModel(vm);
        }
        if ((dirtyFlags & 0x1884L) != 0) {
            this.parkingSpotSlider.setVisibility(parkingSpotSliderVisibility);
            this.eventSlider.setVisibility(eventSliderVisibility);
            this.eventContainer.setVisibility(eventSliderVisibility);
            this.offerSlider.setVisibility(offerSliderVisibility);
            this.offerContainer.setVisibility(offerSliderVisibility);
            this.parkingSpotContainer.setVisibility(parkingSpotSliderVisibility);
            this.alternativeRouteSlider.setVisibility(alternativeRouteSliderVisibility);
            this.alternativeRouteContainer.setVisibility(alternativeRouteSliderVisibility);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // Listeners are attached only on a full invalidation. parkingSpotContainer gets id 1,
            // which onItemClick ignores, and parkingSpotIcon gets id 2, which calls
            // denyParkingOffer.
            this.eventIcon.setOnClickListener(this.eventClickListener);
            this.offerIcon.setOnClickListener(this.offerClickListener);
            this.parkingSpotContainer.setOnClickListener(this.parkingSpotClickListener);
            this.alternativeRouteIcon.setOnClickListener(this.cancelClickListener);
            this.parkingSpotIcon.setOnClickListener(this.alternativeRouteClickListener);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            // A null drawable from a missing view model or an empty alertIcon is passed through,
            // which clears the title image.
            ImageViewBindingAdapter.setImageDrawable(this.titleIcon, reportIcon);
        }
        // Children bind last, within the same pass, after this layout's own views are set.
        executeBindingsOn(this.swappedCompatLayout);
        executeBindingsOn(this.panelLayout);
        executeBindingsOn(this.viewModelLayout);
        executeBindingsOn(this.restrictionLayout);
        executeBindingsOn(this.plainButtonsLayout);
        executeBindingsOn(this.compatOfferLayout);
        executeBindingsOn(this.compatButtonsLayout);
    }

    /**
     * Receives the id given to each PositionClickListener: 2 calls denyParkingOffer, 3
     * hideEventAlert, 4 declineOfferedRoute and 5 declineAlternative. The view model is read at
     * click time, and each action is skipped while it is null.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        // source 1 (the parking spot container) triggers no action
        switch (sourceId) {
            case 2: {
                boolean result;
                CommandsViewModel vm = this.mViewModel;
                result = (vm != null);
                if (result) {
                    vm.denyParkingOffer();
                }
                break;
            }
            case 3: {
                boolean result;
                CommandsViewModel vm = this.mViewModel;
                result = (vm != null);
                if (result) {
                    vm.hideEventAlert();
                }
                break;
            }
            case 4: {
                boolean result;
                CommandsViewModel vm = this.mViewModel;
                result = (vm != null);
                if (result) {
                    vm.declineOfferedRoute();
                }
                break;
            }
            case 5: {
                boolean result;
                CommandsViewModel vm = this.mViewModel;
                result = (vm != null);
                if (result) {
                    vm.declineAlternative();
                }
                break;
            }
        }
    }

    static {
        // viewIds gives the slots that mapBindings fills by id lookup: the RecyclerView goes to 31
        // and the parking spot head to 23.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.commands_list_recyclerView, 31);
        // 32 slots in total. Each setIncludes call places one included layout under the view at
        // the given slot and stores its binding in one of slots 24 to 30, matching the casts in
        // the private constructor.
        includes = new ViewDataBinding.IncludedLayouts(32);
        includes.setIncludes(4
                , new String[]{"layout_command_parking_spot_body"}
                , new int[]{24}
                , new int[]{R.layout.layout_command_parking_spot_body});
        includes.setIncludes(8
                , new String[]{"layout_command_event_head"}
                , new int[]{25}
                , new int[]{R.layout.layout_command_event_head});
        includes.setIncludes(10
                , new String[]{"layout_command_event_body"}
                , new int[]{26}
                , new int[]{R.layout.layout_command_event_body});
        includes.setIncludes(14
                , new String[]{"layout_command_offer_head"}
                , new int[]{27}
                , new int[]{R.layout.layout_command_offer_head});
        includes.setIncludes(15
                , new String[]{"layout_command_offer_body"}
                , new int[]{28}
                , new int[]{R.layout.layout_command_offer_body});
        includes.setIncludes(19
                , new String[]{"layout_command_offer_alternative_route_head"}
                , new int[]{29}
                , new int[]{R.layout.layout_command_offer_alternative_route_head});
        includes.setIncludes(20
                , new String[]{"layout_command_offer_alternative_route_body"}
                , new int[]{30}
                , new int[]{R.layout.layout_command_offer_alternative_route_body});
        viewIds.put(R.id.layout_command_parking_spot_head, 23);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable 14 is accepted, and the value is cast to CommandsViewModel, so any other
        // type throws ClassCastException.
        if (14 == variableId) {
            setViewModel((CommandsViewModel) variable);
            return true;
        }
        return false;
    }
}
