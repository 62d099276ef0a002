/*
 * Binds a routing-info screen's views to a RoutingInfoViewModel through Android data binding, and
 * sends that screen's clicks back to the model. Each of twenty-one observables on the model is
 * watched in a numbered slot. A change sets that slot's bit in mDirtyFlags and asks for a rebind,
 * while setViewModel and invalidateAll set bits that make every slot be re-read. executeBindings
 * takes a snapshot of the bits, clears them, re-reads only the observables whose bit or a
 * model-wide bit is set, and writes just the matching views. Nine PositionClickListener instances
 * carry fixed positions 1 to 9 into onItemClick, which calls the model method for that position.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.components.views.binding.ViewAlphaHelper;
import ir.galnemex.daal.components.views.customViews.CustomProgressBar;
import ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModel;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Extends RoutingInfoBinding2, which holds the shared view fields and the viewModel field, and
 * adds dirty-bit tracking, the binding pass and click dispatch. It implements ItemClickCallback so
 * that one onItemClick method can serve all nine click listeners, each told apart by its position
 * number.
 */
public class RoutingInfoBinding4 extends RoutingInfoBinding2 implements PositionClickListener.ItemClickCallback {

    /**
     * The layout pulls in no included layouts, so mapBindings has no include table to walk.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry a plain id rather than a binding tag, mapped to their slot in the bindings
     * array. This is how the guideline ends up at index 25 without having to be tagged.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 25 is the last slot of the 26-entry array that the public constructor asks
        // mapBindings to fill.
        sViewsWithIds.put(ir.galratix.app.R.id.topAreaGuideline, 25);
    }

    /**
     * Bits 0x1 to 0x100000 stand for observable slots 0 to 20, in the order of the onFieldChange
     * cases. 0x200000 means the view model was replaced and 0x400000 means a full rebind. Only the
     * lowest 23 bits (mask 0x7fffff) gate any work in executeBindings. Starting at -1 means every
     * bit is set until the constructor's invalidateAll overwrites the value.
     */
    private long mDirtyFlags = -1L;
    /**
     * Starts at -1 and is zeroed by invalidateAll and by executeBindings. Apart from that, only
     * hasPendingBindings reads it, together with mDirtyFlags.
     */
    private long mDirtyFlagsHigh = -1L;

    // views
    private final TextView goNowText;
    /**
     * Held in this class rather than in the superclass because they are bound here. It receives
     * the restriction title text, its colour, its visibility and a dim value.
     */
    private final TextView statusText2;
    /**
     * Radio option for restriction choice 1. It is checked when restrictionChoice is 1, and a
     * click on it reports 1 back to the model.
     */
    private final AppCompatRadioButton firstOptionRadio;
    /**
     * Radio option for restriction choice 2. It is checked when restrictionChoice is 2, and a
     * click on it reports 2 back to the model.
     */
    private final AppCompatRadioButton secondOptionRadio;
    // listeners
    @SuppressWarnings("FieldCanBeLocal")
    private final View.OnClickListener mClickListenerTwo;
    /**
     * Each listener is built once in the constructor with a fixed position. It must stay a field
     * so that it lives as long as the view it is attached to. Positions map to model calls in
     * onItemClick: 1 openOtherRoutes, 2 openMenu, 3 toggleSound, 4 onRouteOverviewClicked, 5
     * letUsGo, 6 stopNavigation, 7 to 9 onRestrictionClicked with 0, 1 or 2.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final View.OnClickListener mClickListenerThree;
    @SuppressWarnings("FieldCanBeLocal")
    private final View.OnClickListener mClickListenerOne;
    @SuppressWarnings("FieldCanBeLocal")
    private final View.OnClickListener mClickListenerSix;
    @SuppressWarnings("FieldCanBeLocal")
    private final View.OnClickListener mClickListenerNine;
    @SuppressWarnings("FieldCanBeLocal")
    private final View.OnClickListener mClickListenerFour;
    @SuppressWarnings("FieldCanBeLocal")
    private final View.OnClickListener mClickListenerSeven;
    @SuppressWarnings("FieldCanBeLocal")
    private final View.OnClickListener mClickListenerFive;
    @SuppressWarnings("FieldCanBeLocal")
    private final View.OnClickListener mClickListenerEight;

    @SuppressWarnings("UnusedDeclaration")
    public RoutingInfoBinding4(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 26, sIncludes, sViewsWithIds));
    }

    /**
     * Reads each view out of the bindings array by its fixed index. The casts assume that the
     * layout puts a view of the matching type at each index; a mismatch fails here with a
     * ClassCastException.
     */
    private RoutingInfoBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 21 passed first is the number of observable slots, which matches the slot ids 0 to
        // 20 used by updateRegistration and onFieldChange. The null arguments leave those
        // superclass view fields empty, so this class must never touch them.
        super(
                bindingComponent,
                view,
                21,
                null,
                (View) bindings[12],
                (TextView) bindings[6],
                null,
                (Group) bindings[9],
                null,
                (CardView) bindings[16],
                (CustomProgressBar) bindings[18],
                (AppCompatRadioButton) bindings[22],
                (TextView) bindings[10],
                (RadioGroup) bindings[21],
                (TextView) bindings[4],
                null,
                (View) bindings[14],
                null,
                (View) bindings[13],
                (ConstraintLayout) bindings[0],
                (MaterialProgressBar) bindings[1],
                (View) bindings[3],
                (View) bindings[7],
                (CardView) bindings[19],
                (TextView) bindings[11],
                (TextView) bindings[15],
                (TextView) bindings[5],
                (View) bindings[8],
                (Guideline) bindings[25],
                null,
                (View) bindings[2],
                null
        );
        // executeBindings calls mBindingComponent.getViewAlphaHelper() and getTranslationHelper(), so a binding component is required.
        // The check is made here so that construction fails rather than the first pass.
        ensureBindingComponentIsNotNull(ViewAlphaHelper.class);
        // Each bound view had a tag that let mapBindings find it. Clearing the tags after lookup
        // leaves the views' tags free for other use.
        this.headerDivider.setTag(null);
        this.originText.setTag(null);
        this.detailsGroup.setTag(null);
        this.routeCard.setTag(null);
        this.loadingBar.setTag(null);
        // These four views are not passed to the superclass, so they are kept in this class's own
        // final fields at array indices 17, 20, 23 and 24.
        this.goNowText = (TextView) bindings[17];
        this.goNowText.setTag(null);
        this.statusText2 = (TextView) bindings[20];
        this.statusText2.setTag(null);
        this.firstOptionRadio = (AppCompatRadioButton) bindings[23];
        this.firstOptionRadio.setTag(null);
        this.secondOptionRadio = (AppCompatRadioButton) bindings[24];
        this.secondOptionRadio.setTag(null);
        this.selectRadio.setTag(null);
        this.destinationText.setTag(null);
        this.optionsGroup.setTag(null);
        this.durationText.setTag(null);
        this.firstSeparator.setTag(null);
        this.thirdSeparator.setTag(null);
        this.routeLayout.setTag(null);
        this.progressView.setTag(null);
        this.fourthSeparator.setTag(null);
        this.fifthSeparator.setTag(null);
        this.summaryCard.setTag(null);
        this.costText.setTag(null);
        this.etaText.setTag(null);
        this.statusText.setTag(null);
        this.bottomSeparator.setTag(null);
        this.sixthSeparator.setTag(null);
        // Marks the root view so that ViewDataBinding can later find this binding object from the
        // view.
        setRootTag(view);

        // Listeners are created after the views are set up but before invalidateAll. The first
        // binding pass, which runs with the 0x400000 bit set, attaches them to their views. The
        // numbers here must match the cases in onItemClick, or a click would reach the wrong model
        // method or the default branch.
        this.mClickListenerTwo = new PositionClickListener(this, 2);
        this.mClickListenerThree = new PositionClickListener(this, 3);
        this.mClickListenerOne = new PositionClickListener(this, 1);
        this.mClickListenerSix = new PositionClickListener(this, 6);
        this.mClickListenerNine = new PositionClickListener(this, 9);
        this.mClickListenerFour = new PositionClickListener(this, 4);
        this.mClickListenerSeven = new PositionClickListener(this, 7);
        this.mClickListenerFive = new PositionClickListener(this, 5);
        this.mClickListenerEight = new PositionClickListener(this, 8);

        // Sets the full-rebind bit so that the first executeBindings pass fills every view and
        // attaches every listener, even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400000 marks a full rebind, including the click listeners
            mDirtyFlags = 0x400000L;
            // Clearing the high word as well means that hasPendingBindings reflects only this
            // pending full rebind.
            mDirtyFlagsHigh = 0L;
        }
        // Called outside the lock, so the rebind request does not run while this object's monitor
        // is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if ((mDirtyFlags != 0L) || (mDirtyFlagsHigh != 0L)) return true;
            return false;
        }
    }

    @Override
    public void setViewModel(RoutingInfoViewModel model) {
        // The model is stored before the dirty bit is set. A pass that sees 0x200000 will
        // therefore always read the new model and never the old one.
        this.viewModel = model;
        synchronized (this) {
            // 0x200000 appears in every per-slot mask, so replacing the model re-reads all 21
            // observables. The listener block only runs on the full-rebind bit 0x400000, but that
            // is fine because the listeners read this.viewModel at click time.
            mDirtyFlags |= 0x200000L;
        }
        // 17 is the same variable id that setVariable accepts for the model, so observers of that
        // property hear about the change.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot order here must match both the bit each handler sets (slot n sets bit 1 << n)
        // and the slot number each block passes to updateRegistration. Reordering one without the
        // others would refresh the wrong views.
        switch (localFieldId) {
            case 0:
                return onChangeRestrictionSpecificPlan((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeDrivingRestrictionEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeNavigationState((ObservableInt) object, fieldId);
            case 3:
                return onChangeNoPlanVisible((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeRestrictionBothPlan((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeRestrictionTitleVisible((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeRestrictionColor((ObservableField<Integer>) object, fieldId);
            case 7:
                return onChangeArrivalTime((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeSoundMode((ObservableInt) object, fieldId);
            case 9:
                return onChangeCardTransparency((ObservableFloat) object, fieldId);
            case 10:
                return onChangeRouteProgress((ObservableInt) object, fieldId);
            case 11:
                return onChangeRouteLoading((ObservableBoolean) object, fieldId);
            case 12:
                return onChangeAddress((ObservableField<String>) object, fieldId);
            case 13:
                return onChangeDuration((ObservableField<String>) object, fieldId);
            case 14:
                return onChangeSpecificPlanVisible((ObservableBoolean) object, fieldId);
            case 15:
                return onChangeRestrictionChoice((ObservableField<Integer>) object, fieldId);
            case 16:
                return onChangeBothPlanVisible((ObservableBoolean) object, fieldId);
            case 17:
                return onChangeRestrictionTitle((ObservableField<String>) object, fieldId);
            case 18:
                return onChangeDistance((ObservableField<String>) object, fieldId);
            case 19:
                return onChangeRestrictionNoPlan((ObservableField<String>) object, fieldId);
            case 20:
                return onChangeCost((ObservableField<String>) object, fieldId);
        }
        // A slot id outside 0 to 20 sets no bit and requests no rebind.
        return false;
    }

    /**
     * Every handler follows the same pattern, shown here for slot 0. Only fieldId 0, the
     * whole-object change that these observable types send on set, marks the slot dirty. Any other
     * id returns false and is ignored.
     */
    private boolean onChangeRestrictionSpecificPlan(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            // Bits are set under the same lock that executeBindings holds while it takes its
            // snapshot. A change therefore either reaches the running pass or is left for the next
            // one, and is never lost.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, bit 0x2. It drives the visibility of optionsGroup.
     */
    private boolean onChangeDrivingRestrictionEnabled(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, bit 0x4. It drives both the visibility of detailsGroup and the go-now label.
     */
    private boolean onChangeNavigationState(ObservableInt object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNoPlanVisible(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRestrictionBothPlan(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRestrictionTitleVisible(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRestrictionColor(ObservableField<Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeArrivalTime(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, bit 0x100. It chooses the sound icon shown in fifthSeparator.
     */
    private boolean onChangeSoundMode(ObservableInt object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, bit 0x200. It feeds the translation ratio of fourthSeparator.
     */
    private boolean onChangeCardTransparency(ObservableFloat object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRouteProgress(ObservableInt object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11, bit 0x800. It drives the dimming of most views, the enabled state of the three
     * radio options and the visibility of progressView.
     */
    private boolean onChangeRouteLoading(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAddress(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDuration(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSpecificPlanVisible(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15, bit 0x8000. It decides which of the three radio options is checked.
     */
    private boolean onChangeRestrictionChoice(ObservableField<Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBothPlanVisible(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRestrictionTitle(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDistance(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRestrictionNoPlan(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 20, bit 0x100000. It is the highest slot, just below the model bit 0x200000.
     */
    private boolean onChangeCost(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }


    @SuppressWarnings("Duplicates")
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock. An observable that changes while views
        // are being written sets a fresh bit and triggers another pass instead of being wiped out
        // by this one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            mDirtyFlagsHigh = 0L;
        }

        // Read once into a local so that the whole pass uses one model, even if setViewModel is
        // called partway through.
        RoutingInfoViewModel viewModel = this.viewModel;
        // These defaults are only used when their block is skipped, and in that case the matching
        // write is skipped too.
        String specificPlanText = null;
        int optionsVisibility = 0;
        String goNowLabel = null;
        int detailsVisibility = 0;
        int noPlanVisibility = 0;
        String bothPlanText = null;
        int restrictionTitleVisibility = 0;
        int restrictionColorValue = 0;
        String arrivalTimeText = null;
        Drawable soundDrawable = null;
        float cardTransparencyValue = 0.0F;
        int progressValue = 0;
        boolean optionsEnabled = false;
        int progressVisibility = 0;
        int headerDividerDim = 0;
        int originTextDim = 0;
        int routeCardDim = 0;
        int statusText2Dim = 0;
        int firstOptionDim = 0;
        int secondOptionDim = 0;
        int selectRadioDim = 0;
        int destinationTextDim = 0;
        int durationTextDim = 0;
        int firstSeparatorDim = 0;
        int thirdSeparatorDim = 0;
        int fourthSeparatorDim = 0;
        int fifthSeparatorDim = 0;
        int costTextDim = 0;
        int etaTextDim = 0;
        int statusTextDim = 0;
        int bottomSeparatorDim = 0;
        int sixthSeparatorDim = 0;
        String addressText = null;
        String durationValue = null;
        int specificPlanVisibility = 0;
        boolean noPlanChecked = false;
        boolean specificPlanChecked = false;
        boolean bothPlanChecked = false;
        int bothPlanVisibility = 0;
        String restrictionTitleText = null;
        String distanceText = null;
        String noPlanText = null;
        String costValue = null;

        // Skips all reading when no slot, model or full-rebind bit is set.
        if ((dirtyFlags & 0x7fffffL) != 0L) {
            // Each block runs when its own slot bit changed, when the model was replaced
            // (0x200000), or when a full rebind was asked for (0x400000).
            if ((dirtyFlags & 0x600001L) != 0L) {
                ObservableField<String> restrictionSpecificPlan = null;
                if (viewModel != null) {
                    restrictionSpecificPlan = viewModel.restrictionSpecificPlanText;
                }
                // Moves slot 0's listener to whatever the current model exposes. A null model
                // leaves the slot unwatched, so changes on an old model no longer reach this
                // binding.
                updateRegistration(0, restrictionSpecificPlan);
                if (restrictionSpecificPlan != null) {
                    specificPlanText = restrictionSpecificPlan.get();
                }
            }
            if ((dirtyFlags & 0x600002L) != 0L) {
                ObservableBoolean drivingRestrictionEnabled = null;
                if (viewModel != null) {
                    drivingRestrictionEnabled = viewModel.drivingRestrictionEnabled;
                }
                updateRegistration(1, drivingRestrictionEnabled);
                boolean drivingRestrictionEnabledValue = false;
                if (drivingRestrictionEnabled != null) {
                    drivingRestrictionEnabledValue = drivingRestrictionEnabled.get();
                }
                // INVISIBLE rather than GONE, so the options group keeps its space in the layout
                // while it is hidden.
                optionsVisibility = drivingRestrictionEnabledValue ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x600004L) != 0L) {
                ObservableInt navigationState = null;
                if (viewModel != null) {
                    navigationState = viewModel.restrictionState;
                }
                updateRegistration(2, navigationState);
                int navigationStateValue = 0;
                if (navigationState != null) {
                    navigationStateValue = navigationState.get();
                }
                // Only states 0 and 3 are tested. Any other value, for example 1, shows
                // detailsGroup and uses the go_now label.
                boolean navigationIdle = navigationStateValue == 0;
                boolean navigating = navigationStateValue == 3;
                if (navigationIdle) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
                // In the idle state 0 the details group is removed from the layout entirely with
                // GONE.
                detailsVisibility = navigationIdle ? View.GONE : View.VISIBLE;
                // State 3 switches the label to the cancel_navigating_no_text string; every other
                // state uses go_now. The strings are looked up through goNowText's resources.
                goNowLabel = navigating
                        ? goNowText.getResources().getString(ir.galratix.app.R.string.cancel_navigating_no_text)
                        : goNowText.getResources().getString(ir.galratix.app.R.string.go_now);
            }
            if ((dirtyFlags & 0x600008L) != 0L) {
                ObservableBoolean noPlanVisible = null;
                if (viewModel != null) {
                    noPlanVisible = viewModel.restrictionInfoVisible;
                }
                updateRegistration(3, noPlanVisible);
                boolean noPlanVisibleValue = false;
                if (noPlanVisible != null) {
                    noPlanVisibleValue = noPlanVisible.get();
                }
                if (noPlanVisibleValue) {
                    dirtyFlags |= 0x10000000000000L;
                } else {
                    dirtyFlags |= 0x8000000000000L;
                }
                // Hidden with INVISIBLE, which keeps the no-plan option's slot in the radio
                // layout.
                noPlanVisibility = noPlanVisibleValue ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x600010L) != 0L) {
                ObservableField<String> restrictionBothPlan = null;
                if (viewModel != null) {
                    restrictionBothPlan = viewModel.restrictionBothPlanText;
                }
                updateRegistration(4, restrictionBothPlan);
                if (restrictionBothPlan != null) {
                    bothPlanText = restrictionBothPlan.get();
                }
            }
            if ((dirtyFlags & 0x600020L) != 0L) {
                ObservableBoolean restrictionTitleVisible = null;
                if (viewModel != null) {
                    restrictionTitleVisible = viewModel.restrictionVisible;
                }
                updateRegistration(5, restrictionTitleVisible);
                boolean restrictionTitleVisibleValue = false;
                if (restrictionTitleVisible != null) {
                    restrictionTitleVisibleValue = restrictionTitleVisible.get();
                }
                if (restrictionTitleVisibleValue) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
                restrictionTitleVisibility = restrictionTitleVisibleValue ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x600040L) != 0L) {
                ObservableField<Integer> restrictionColor = null;
                if (viewModel != null) {
                    restrictionColor = viewModel.restrictionColor;
                }
                updateRegistration(6, restrictionColor);
                // safeUnbox turns a missing colour into 0. With no model or a null value,
                // statusText2 gets text colour 0.
                restrictionColorValue = ViewDataBinding.safeUnbox(restrictionColor != null ? restrictionColor.get() : null);
            }
            if ((dirtyFlags & 0x600080L) != 0L) {
                ObservableField<String> arrivalTime = null;
                if (viewModel != null) {
                    // Reads the model's durationText. The value is formatted into the
                    // reaching_time string further down and ends up in the durationText view.
                    arrivalTime = viewModel.durationText;
                }
                updateRegistration(7, arrivalTime);
                String arrivalTimeValue = arrivalTime != null ? arrivalTime.get() : null;
                // Passes the value as the format argument of the reaching_time string, so the view
                // always shows the surrounding template even when the value is null.
                arrivalTimeText = durationText.getResources().getString(ir.galratix.app.R.string.reaching_time, arrivalTimeValue);
            }
            if ((dirtyFlags & 0x600100L) != 0L) {
                ObservableInt soundMode = null;
                if (viewModel != null) {
                    soundMode = viewModel.soundState;
                }
                updateRegistration(8, soundMode);
                // A missing observable counts as 0, and only 0 means sound on. With no model, the
                // icon is sounds_on; with a value of 1, it is sounds_mute.
                boolean soundOn = (soundMode != null ? soundMode.get() : 0) == 0;
                if (soundOn) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
                // Loads the drawable through fifthSeparator, which is the same view that later
                // shows it.
                soundDrawable = getDrawableFromResource(this.fifthSeparator,
                        soundOn ? ir.galratix.app.R.drawable.sounds_on : ir.galratix.app.R.drawable.sounds_mute);
            }
            if ((dirtyFlags & 0x600200L) != 0L) {
                ObservableFloat cardTransparency = null;
                if (viewModel != null) {
                    // Reads the model's bottomSheetOffset, which is later passed as
                    // fourthSeparator's translation ratio. With no model it stays 0.0.
                    cardTransparency = viewModel.bottomSheetOffset;
                }
                updateRegistration(9, cardTransparency);
                if (cardTransparency != null) {
                    cardTransparencyValue = cardTransparency.get();
                }
            }
            if ((dirtyFlags & 0x600400L) != 0L) {
                ObservableInt routeProgress = null;
                if (viewModel != null) {
                    routeProgress = viewModel.progress;
                }
                // Slot 10 feeds loadingBar's progress. A missing observable leaves the progress at
                // 0.
                updateRegistration(10, routeProgress);
                if (routeProgress != null) {
                    progressValue = routeProgress.get();
                }
            }
            // One boolean, read from the model's countdownActive, drives three things: the dim
            // value of nineteen views, the enabled state of the three radio options, and the
            // visibility of progressView. All of them are written together under the same 0x600800
            // mask.
            if ((dirtyFlags & 0x600800L) != 0L) {
                ObservableBoolean routeLoading = null;
                if (viewModel != null) {
                    routeLoading = viewModel.countdownActive;
                }
                updateRegistration(11, routeLoading);
                boolean routeLoadingValue = false;
                if (routeLoading != null) {
                    routeLoadingValue = routeLoading.get();
                }
                if (routeLoadingValue) {
                    dirtyFlags |= 0x1000000L | 0x10000000L | 0x40000000L | 0x100000000L | 0x400000000L | 0x1000000000L
                            | 0x4000000000L | 0x100000000000L | 0x400000000000L | 0x4000000000000L
                            | 0x40000000000000L | 0x100000000000000L | 0x400000000000000L | 0x1000000000000000L
                            | 0x4000000000000000L;
                } else {
                    dirtyFlags |= 0x800000L | 0x8000000L | 0x20000000L | 0x80000000L | 0x200000000L | 0x800000000L
                            | 0x2000000000L | 0x80000000000L | 0x200000000000L | 0x2000000000000L
                            | 0x20000000000000L | 0x80000000000000L | 0x200000000000000L | 0x800000000000000L
                            | 0x2000000000000000L;
                }

                // while a route is loading the views are dimmed and the options are disabled
                costTextDim = routeLoadingValue
                        ? costText.getResources().getInteger(ir.galratix.app.R.integer.in_progress_dim_value)
                        : costText.getResources().getInteger(ir.galratix.app.R.integer.normal_dim_value);
                // Every dim value is an integer resource looked up through the view it will be
                // applied to. When loading, the value is in_progress_dim_value; otherwise it is
                // normal_dim_value.
                fourthSeparatorDim = routeLoadingValue
                        ? fourthSeparator.getResources().getInteger(ir.galratix.app.R.integer.in_progress_dim_value)
                        : fourthSeparator.getResources().getInteger(ir.galratix.app.R.integer.normal_dim_value);
                statusTextDim = routeLoadingValue
                        ? statusText.getResources().getInteger(ir.galratix.app.R.integer.in_progress_dim_value)
                        : statusText.getResources().getInteger(ir.galratix.app.R.integer.normal_dim_value);
                thirdSeparatorDim = routeLoadingValue
                        ? thirdSeparator.getResources().getInteger(ir.galratix.app.R.integer.in_progress_dim_value)
                        : thirdSeparator.getResources().getInteger(ir.galratix.app.R.integer.normal_dim_value);
                durationTextDim = routeLoadingValue
                        ? durationText.getResources().getInteger(ir.galratix.app.R.integer.in_progress_dim_value)
                        : durationText.getResources().getInteger(ir.galratix.app.R.integer.normal_dim_value);
                sixthSeparatorDim = routeLoadingValue
                        ? sixthSeparator.getResources().getInteger(ir.galratix.app.R.integer.in_progress_dim_value)
                        : sixthSeparator.getResources().getInteger(ir.galratix.app.R.integer.normal_dim_value);
                bottomSeparatorDim = routeLoadingValue
                        ? bottomSeparator.getResources().getInteger(ir.galratix.app.R.integer.in_progress_dim_value)
                        : bottomSeparator.getResources().getInteger(ir.galratix.app.R.integer.normal_dim_value);
                routeCardDim = routeLoadingValue
                        ? routeCard.getResources().getInteger(ir.galratix.app.R.integer.in_progress_dim_value)
                        : routeCard.getResources().getInteger(ir.galratix.app.R.integer.normal_dim_value);
                originTextDim = routeLoadingValue
                        ? originText.getResources().getInteger(ir.galratix.app.R.integer.in_progress_dim_value)
                        : originText.getResources().getInteger(ir.galratix.app.R.integer.normal_dim_value);
                selectRadioDim = routeLoadingValue
                        ? selectRadio.getResources().getInteger(ir.galratix.app.R.integer.in_progress_dim_value)
                        : selectRadio.getResources().getInteger(ir.galratix.app.R.integer.normal_dim_value);
                etaTextDim = routeLoadingValue
                        ? etaText.getResources().getInteger(ir.galratix.app.R.integer.in_progress_dim_value)
                        : etaText.getResources().getInteger(ir.galratix.app.R.integer.normal_dim_value);
                fifthSeparatorDim = routeLoadingValue
                        ? fifthSeparator.getResources().getInteger(ir.galratix.app.R.integer.in_progress_dim_value)
                        : fifthSeparator.getResources().getInteger(ir.galratix.app.R.integer.normal_dim_value);
                firstOptionDim = routeLoadingValue
                        ? firstOptionRadio.getResources().getInteger(ir.galratix.app.R.integer.in_progress_dim_value)
                        : firstOptionRadio.getResources().getInteger(ir.galratix.app.R.integer.normal_dim_value);
                // The progress view is removed from the layout with GONE when nothing is loading.
                progressVisibility = routeLoadingValue ? View.VISIBLE : View.GONE;
                secondOptionDim = routeLoadingValue
                        ? secondOptionRadio.getResources().getInteger(ir.galratix.app.R.integer.in_progress_dim_value)
                        : secondOptionRadio.getResources().getInteger(ir.galratix.app.R.integer.normal_dim_value);
                headerDividerDim = routeLoadingValue
                        ? headerDivider.getResources().getInteger(ir.galratix.app.R.integer.in_progress_dim_value)
                        : headerDivider.getResources().getInteger(ir.galratix.app.R.integer.normal_dim_value);
                statusText2Dim = routeLoadingValue
                        ? statusText2.getResources().getInteger(ir.galratix.app.R.integer.in_progress_dim_value)
                        : statusText2.getResources().getInteger(ir.galratix.app.R.integer.normal_dim_value);
                // The opposite of the loading flag. The radio options cannot be tapped while
                // loading, which keeps restriction changes from happening mid-load.
                optionsEnabled = !routeLoadingValue;
                firstSeparatorDim = routeLoadingValue
                        ? firstSeparator.getResources().getInteger(ir.galratix.app.R.integer.in_progress_dim_value)
                        : firstSeparator.getResources().getInteger(ir.galratix.app.R.integer.normal_dim_value);
                destinationTextDim = routeLoadingValue
                        ? destinationText.getResources().getInteger(ir.galratix.app.R.integer.in_progress_dim_value)
                        : destinationText.getResources().getInteger(ir.galratix.app.R.integer.normal_dim_value);
            }
            if ((dirtyFlags & 0x601000L) != 0L) {
                ObservableField<String> address = null;
                if (viewModel != null) {
                    address = viewModel.destinationText;
                }
                // Reads the model's destinationText. The value is written into the statusText
                // view.
                updateRegistration(12, address);
                if (address != null) {
                    addressText = address.get();
                }
            }
            if ((dirtyFlags & 0x602000L) != 0L) {
                ObservableField<String> duration = null;
                if (viewModel != null) {
                    // Reads the model's arrivalText. The value is written into the destinationText
                    // view.
                    duration = viewModel.arrivalText;
                }
                updateRegistration(13, duration);
                if (duration != null) {
                    durationValue = duration.get();
                }
            }
            if ((dirtyFlags & 0x604000L) != 0L) {
                ObservableBoolean specificPlanVisible = null;
                if (viewModel != null) {
                    specificPlanVisible = viewModel.restrictionPlanVisible;
                }
                updateRegistration(14, specificPlanVisible);
                boolean specificPlanVisibleValue = false;
                if (specificPlanVisible != null) {
                    specificPlanVisibleValue = specificPlanVisible.get();
                }
                if (specificPlanVisibleValue) {
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
                // Hidden with INVISIBLE, so the space for firstOptionRadio is kept.
                specificPlanVisibility = specificPlanVisibleValue ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x608000L) != 0L) {
                ObservableField<Integer> restrictionChoice = null;
                if (viewModel != null) {
                    restrictionChoice = viewModel.restrictionChoice;
                }
                updateRegistration(15, restrictionChoice);
                // safeUnbox maps a null choice to 0. With no model or no value, selectRadio, the
                // no-plan option, ends up checked.
                int restrictionChoiceValue = ViewDataBinding.safeUnbox(restrictionChoice != null ? restrictionChoice.get() : null);
                // Exactly one of the three flags is true for choices 0, 1 and 2. Any other value,
                // for example 5, leaves all three options unchecked.
                noPlanChecked = restrictionChoiceValue == 0;
                bothPlanChecked = restrictionChoiceValue == 2;
                specificPlanChecked = restrictionChoiceValue == 1;
            }
            if ((dirtyFlags & 0x610000L) != 0L) {
                ObservableBoolean bothPlanVisible = null;
                if (viewModel != null) {
                    bothPlanVisible = viewModel.restrictionBothVisible;
                }
                updateRegistration(16, bothPlanVisible);
                boolean bothPlanVisibleValue = false;
                if (bothPlanVisible != null) {
                    bothPlanVisibleValue = bothPlanVisible.get();
                }
                if (!bothPlanVisibleValue) {
                    dirtyFlags |= 0x8000000000000000L;
                }
                // Hidden with INVISIBLE, so the space for secondOptionRadio is kept.
                bothPlanVisibility = bothPlanVisibleValue ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x620000L) != 0L) {
                ObservableField<String> restrictionTitle = null;
                if (viewModel != null) {
                    // Reads the model's titleText. The value becomes the text of statusText2.
                    restrictionTitle = viewModel.titleText;
                }
                updateRegistration(17, restrictionTitle);
                if (restrictionTitle != null) {
                    restrictionTitleText = restrictionTitle.get();
                }
            }
            if ((dirtyFlags & 0x640000L) != 0L) {
                ObservableField<String> distance = null;
                if (viewModel != null) {
                    // Reads the model's distanceText. The value is written into the originText
                    // view.
                    distance = viewModel.distanceText;
                }
                updateRegistration(18, distance);
                if (distance != null) {
                    distanceText = distance.get();
                }
            }
            if ((dirtyFlags & 0x680000L) != 0L) {
                ObservableField<String> restrictionNoPlan = null;
                if (viewModel != null) {
                    restrictionNoPlan = viewModel.restrictionNoPlanText;
                }
                updateRegistration(19, restrictionNoPlan);
                if (restrictionNoPlan != null) {
                    noPlanText = restrictionNoPlan.get();
                }
            }
            if ((dirtyFlags & 0x700000L) != 0L) {
                ObservableField<String> cost = null;
                if (viewModel != null) {
                    // Reads the model's viaText. The value is written into the costText view.
                    cost = viewModel.viaText;
                }
                updateRegistration(20, cost);
                if (cost != null) {
                    costValue = cost.get();
                }
            }
        }

        // The dim values computed from routeLoading are applied through mBindingComponent.getViewAlphaHelper().
        if ((dirtyFlags & 0x600800L) != 0L) {
            // Runs under the same 0x600800 mask as the block that computed these values, so none
            // of them is still at its default of 0 here. Each call goes through the binding
            // component that the constructor required to be non-null.
            mBindingComponent.getViewAlphaHelper().setDimValue(this.headerDivider, headerDividerDim);
            mBindingComponent.getViewAlphaHelper().setDimValue(this.originText, originTextDim);
            mBindingComponent.getViewAlphaHelper().setDimValue(this.routeCard, routeCardDim);
            mBindingComponent.getViewAlphaHelper().setDimValue(this.statusText2, statusText2Dim);
            // Enabled state and dim value are set together for each radio option, so a disabled
            // option also looks dimmed.
            this.firstOptionRadio.setEnabled(optionsEnabled);
            mBindingComponent.getViewAlphaHelper().setDimValue(this.firstOptionRadio, firstOptionDim);
            this.secondOptionRadio.setEnabled(optionsEnabled);
            mBindingComponent.getViewAlphaHelper().setDimValue(this.secondOptionRadio, secondOptionDim);
            this.selectRadio.setEnabled(optionsEnabled);
            mBindingComponent.getViewAlphaHelper().setDimValue(this.selectRadio, selectRadioDim);
            mBindingComponent.getViewAlphaHelper().setDimValue(this.destinationText, destinationTextDim);
            mBindingComponent.getViewAlphaHelper().setDimValue(this.durationText, durationTextDim);
            // The cast assumes that the view in this slot is an ImageView. The same assumption is
            // made wherever firstSeparator, fourthSeparator or fifthSeparator is cast below.
            mBindingComponent.getViewAlphaHelper().setDimValue((ImageView) this.firstSeparator, firstSeparatorDim);
            mBindingComponent.getViewAlphaHelper().setDimValue(this.thirdSeparator, thirdSeparatorDim);
            // This write is grouped with the dim values because it comes from the same loading
            // flag.
            this.progressView.setVisibility(progressVisibility);
            mBindingComponent.getViewAlphaHelper().setDimValue((ImageView) this.fourthSeparator, fourthSeparatorDim);
            mBindingComponent.getViewAlphaHelper().setDimValue((ImageView) this.fifthSeparator, fifthSeparatorDim);
            mBindingComponent.getViewAlphaHelper().setDimValue(this.costText, costTextDim);
            mBindingComponent.getViewAlphaHelper().setDimValue(this.etaText, etaTextDim);
            mBindingComponent.getViewAlphaHelper().setDimValue(this.statusText, statusTextDim);
            mBindingComponent.getViewAlphaHelper().setDimValue(this.bottomSeparator, bottomSeparatorDim);
            mBindingComponent.getViewAlphaHelper().setDimValue(this.sixthSeparator, sixthSeparatorDim);
        }
        if ((dirtyFlags & 0x640000L) != 0L) {
            // The distance text lands in originText.
            TextViewBindingAdapter.setText(this.originText, distanceText);
        }
        if ((dirtyFlags & 0x600004L) != 0L) {
            // Visibility and label come from the same navigation state, so they are always
            // refreshed together.
            this.detailsGroup.setVisibility(detailsVisibility);
            TextViewBindingAdapter.setText(this.goNowText, goNowLabel);
        }
        // Only the full-rebind bit attaches listeners, so this happens on the constructor's
        // invalidateAll and on any later invalidateAll. The listeners look up the current model
        // when clicked, so a model swap does not require them to be reattached.
        if ((dirtyFlags & 0x400000L) != 0L) {
            // routeCard uses position 5 (letUsGo), and summaryCard uses position 6
            // (stopNavigation).
            this.routeCard.setOnClickListener(this.mClickListenerFive);
            // The radio listeners use positions 8, 9 and 7, which report choices 1, 2 and 0. These
            // match the restrictionChoice values that check firstOptionRadio, secondOptionRadio
            // and selectRadio above.
            this.firstOptionRadio.setOnClickListener(this.mClickListenerEight);
            this.secondOptionRadio.setOnClickListener(this.mClickListenerNine);
            this.selectRadio.setOnClickListener(this.mClickListenerSeven);
            ((ImageView) this.firstSeparator).setOnClickListener(this.mClickListenerFour);
            ((ImageView) this.fourthSeparator).setOnClickListener(this.mClickListenerTwo);
            ((ImageView) this.fifthSeparator).setOnClickListener(this.mClickListenerThree);
            this.summaryCard.setOnClickListener(this.mClickListenerSix);
            this.sixthSeparator.setOnClickListener(this.mClickListenerOne);
        }
        if ((dirtyFlags & 0x600400L) != 0L) {
            // With no model, progress is set to 0.
            this.loadingBar.setProgress(progressValue);
        }
        if ((dirtyFlags & 0x620000L) != 0L) {
            // statusText2's text, colour and visibility each follow their own slot, so each of
            // them is refreshed on its own.
            TextViewBindingAdapter.setText(this.statusText2, restrictionTitleText);
        }
        if ((dirtyFlags & 0x600040L) != 0L) {
            // The value is passed to setTextColor as an int colour. A null colour becomes 0
            // through safeUnbox.
            this.statusText2.setTextColor(restrictionColorValue);
        }
        if ((dirtyFlags & 0x600020L) != 0L) {
            this.statusText2.setVisibility(restrictionTitleVisibility);
        }
        if ((dirtyFlags & 0x608000L) != 0L) {
            // All three options are written in every pass. A choice outside 0 to 2 therefore
            // clears any earlier check.
            CompoundButtonBindingAdapter.setChecked(this.firstOptionRadio, specificPlanChecked);
            CompoundButtonBindingAdapter.setChecked(this.secondOptionRadio, bothPlanChecked);
            CompoundButtonBindingAdapter.setChecked(this.selectRadio, noPlanChecked);
        }
        if ((dirtyFlags & 0x600001L) != 0L) {
            // firstOptionRadio takes its text from slot 0 and its visibility from slot 14; the two
            // are refreshed separately.
            TextViewBindingAdapter.setText(this.firstOptionRadio, specificPlanText);
        }
        if ((dirtyFlags & 0x604000L) != 0L) {
            this.firstOptionRadio.setVisibility(specificPlanVisibility);
        }
        if ((dirtyFlags & 0x600010L) != 0L) {
            // secondOptionRadio takes its text from slot 4 and its visibility from slot 16.
            TextViewBindingAdapter.setText(this.secondOptionRadio, bothPlanText);
        }
        if ((dirtyFlags & 0x610000L) != 0L) {
            this.secondOptionRadio.setVisibility(bothPlanVisibility);
        }
        if ((dirtyFlags & 0x680000L) != 0L) {
            // selectRadio takes its text from slot 19 and its visibility from slot 3.
            TextViewBindingAdapter.setText(this.selectRadio, noPlanText);
        }
        if ((dirtyFlags & 0x600008L) != 0L) {
            this.selectRadio.setVisibility(noPlanVisibility);
        }
        if ((dirtyFlags & 0x602000L) != 0L) {
            // The model's arrivalText value lands in the destinationText view.
            TextViewBindingAdapter.setText(this.destinationText, durationValue);
        }
        if ((dirtyFlags & 0x600002L) != 0L) {
            // optionsGroup is shown or hidden by the driving-restriction flag in slot 1.
            this.optionsGroup.setVisibility(optionsVisibility);
        }
        if ((dirtyFlags & 0x600080L) != 0L) {
            // Writes the formatted reaching_time string into the durationText view.
            TextViewBindingAdapter.setText(this.durationText, arrivalTimeText);
        }
        if ((dirtyFlags & 0x600200L) != 0L) {
            // The only call to getTranslationHelper. Like the dim calls, it needs the non-null
            // binding component checked in the constructor.
            mBindingComponent.getTranslationHelper().setTranslationRatio((ImageView) this.fourthSeparator, cardTransparencyValue);
        }
        if ((dirtyFlags & 0x600100L) != 0L) {
            // fifthSeparator receives the sounds_on or sounds_mute drawable picked from slot 8.
            ImageViewBindingAdapter.setImageDrawable((ImageView) this.fifthSeparator, soundDrawable);
        }
        if ((dirtyFlags & 0x700000L) != 0L) {
            // The model's viaText value lands in costText.
            TextViewBindingAdapter.setText(this.costText, costValue);
        }
        if ((dirtyFlags & 0x601000L) != 0L) {
            // The model's destinationText value lands in statusText.
            TextViewBindingAdapter.setText(this.statusText, addressText);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        switch (sourceId) {
            case 1: {
                // A fresh local in each case reads the current model once, so the null check and
                // the call use the same object.
                RoutingInfoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openOtherRoutes();
                }
                break;
            }
            case 2: {
                RoutingInfoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openMenu();
                }
                break;
            }
            case 3: {
                RoutingInfoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.toggleSound();
                }
                break;
            }
            case 4: {
                RoutingInfoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Position 4 comes from firstSeparator's listener.
                    viewModel.onRouteOverviewClicked();
                }
                break;
            }
            case 5: {
                RoutingInfoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Position 5 comes from routeCard's listener.
                    viewModel.letUsGo();
                }
                break;
            }
            case 6: {
                RoutingInfoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.stopNavigation();
                }
                break;
            }
            case 7: {
                RoutingInfoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Positions 7, 8 and 9 pass the restriction choices 0, 1 and 2. These are the
                    // same values that decide which radio option is checked in executeBindings.
                    viewModel.onRestrictionClicked(0);
                }
                break;
            }
            case 8: {
                RoutingInfoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onRestrictionClicked(1);
                }
                break;
            }
            case 9: {
                RoutingInfoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onRestrictionClicked(2);
                }
                break;
            }
            // A position outside 1 to 9 does nothing, because no listener is built with such a
            // number.
            default:
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            // The cast throws ClassCastException if the value for id 17 is not a
            // RoutingInfoViewModel. A null value is accepted and passed on to setViewModel.
            setViewModel((RoutingInfoViewModel) variable);
            return true;
        }
        // False tells the caller that this binding has no variable with that id.
        return false;
    }
}
