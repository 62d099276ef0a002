/*
 * Connects a routing view model's observable fields to the views of one routing-info layout, and
 * turns taps on those views back into view-model actions. setViewModel, invalidateAll and
 * onFieldChange only set bits in mDirtyFlags under a lock and ask for a rebind. executeBindings
 * later takes a snapshot of those bits and clears them. It then re-reads and re-registers only the
 * observables whose bits (or the full-rebind bits) are set, and pushes the results to the matching
 * views. Nine PositionClickListener instances call onItemClick with their number, and it calls the
 * matching view-model method. Binding needs a DataBindingComponent that supplies the view alpha
 * and translation helpers used during binding.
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
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.components.views.binding.ViewAlphaHelper;
import ir.galnemex.daal.components.views.customViews.CustomProgressBar;
import ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModel;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Owns the view references, the dirty bits and the click listeners for one inflated layout. It is
 * also the click callback, so every listener it builds ends up in onItemClick with the number it
 * was built with.
 */
public class RoutingInfoBinding3 extends ir.galnemex.daal.databinding.RoutingInfoBinding2  implements ir.galnemex.daal.click.PositionClickListener.ItemClickCallback {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    // views with ids
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {

        // Views that have ids but no bound expressions get fixed slots 27, 28 and 29 of the
        // 30-slot array. The constructor passes 27 and 29 to the parent as Guidelines and 28 as
        // the LinearLayout.
        sViewsWithIds.put(ir.galratix.app.R.id.topAreaGuideline, 27);

        sViewsWithIds.put(ir.galratix.app.R.id.traffic_plan_layout, 28);

        sViewsWithIds.put(ir.galratix.app.R.id.guideline2, 29);

    }

    /**
     * Bits 0 to 20 (0x1 to 0x100000) each mark one observed view-model field as changed. Bit 21
     * (0x200000) marks a new view model, and bit 22 (0x400000) marks a full rebind. The starting
     * value of -1 is replaced at once by the invalidateAll call at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * Second dirty word: invalidateAll and executeBindings set it to zero, and hasPendingBindings
     * counts it as pending when it is non-zero.
     */
    private long mDirtyFlags2 = -1L;

    // Views

    private final android.widget.TextView navigateText;

    /**
     * Together with navigateText, these two radio buttons are the only views held in this class
     * rather than the parent; they come from slots 22 and 23 of the mapped array.
     */
    private final android.support.v7.widget.AppCompatRadioButton firstRadioButton;

    private final android.support.v7.widget.AppCompatRadioButton secondRadioButton;

    // listeners

    private final android.view.View.OnClickListener clickListener2;

    /**
     * The listeners are created once in the constructor and attached only when executeBindings
     * sees the full-rebind bit 0x400000. The digit in each field name is the number onItemClick
     * receives for that view.
     */
    private final android.view.View.OnClickListener clickListener3;

    private final android.view.View.OnClickListener clickListener8;

    private final android.view.View.OnClickListener clickListener9;

    private final android.view.View.OnClickListener clickListener6;

    private final android.view.View.OnClickListener clickListener7;

    private final android.view.View.OnClickListener clickListener4;

    private final android.view.View.OnClickListener clickListener1;

    private final android.view.View.OnClickListener clickListener5;



    /**
     * mapBindings walks the inflated root and fills an array of 30 slots (0 to 29), using the tags
     * on bound views and sViewsWithIds for the rest; the private constructor then picks views out
     * of that array by slot.
     */
    public RoutingInfoBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    /**
     * The slot numbers used here must match the ones mapBindings produced. If a slot is cast to
     * the wrong view type, construction throws ClassCastException.
     */
    private RoutingInfoBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // 21 is the number of local observable ids (0 to 20) that executeBindings passes to
        // updateRegistration and that onFieldChange switches on.
        super(bindingComponent, root, 21
                , (android.support.constraint.Group) bindings[26]
                , null // not found
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[6]
                , (android.support.constraint.Group) bindings[18]
                , (android.support.constraint.Guideline) bindings[29]
                , (android.support.v7.widget.CardView) bindings[14]
                , (ir.galnemex.daal.components.views.customViews.CustomProgressBar) bindings[16]
                , (android.support.v7.widget.AppCompatRadioButton) bindings[21]
                , (android.widget.TextView) bindings[9]
                , (android.widget.RadioGroup) bindings[20]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[19]
                , (android.view.View) bindings[11]
                , (android.view.View) bindings[24]
                , (android.view.View) bindings[13]
                , (android.support.constraint.ConstraintLayout) bindings[0]
                , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[1]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[8]
                , (android.support.v7.widget.CardView) bindings[17]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[5]
                , null // not found
                , (android.support.constraint.Guideline) bindings[27]
                , (android.widget.LinearLayout) bindings[28]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[25]
                );
        // Fails fast if no binding component was supplied, because executeBindings calls
        // mBindingComponent.getViewAlphaHelper() and getTranslationHelper() on every full rebind.
        ensureBindingComponentIsNotNull(ViewAlphaHelper.class);
        // Each bound view's tag only served to let mapBindings find it, so it is cleared once the
        // view reference is held.
        this.routeGroup.setTag(null);
        this.originText.setTag(null);
        this.footerDivider.setTag(null);
        this.detailsGroup.setTag(null);
        this.routeCard.setTag(null);
        this.loadingBar.setTag(null);
        this.navigateText = (android.widget.TextView) bindings[15];
        this.navigateText.setTag(null);
        this.firstRadioButton = (android.support.v7.widget.AppCompatRadioButton) bindings[22];
        this.firstRadioButton.setTag(null);
        this.secondRadioButton = (android.support.v7.widget.AppCompatRadioButton) bindings[23];
        this.secondRadioButton.setTag(null);
        this.selectRadio.setTag(null);
        this.destinationText.setTag(null);
        this.optionsGroup.setTag(null);
        this.durationText.setTag(null);
        this.distanceText.setTag(null);
        this.firstSeparator.setTag(null);
        this.secondSeparator.setTag(null);
        this.thirdSeparator.setTag(null);
        this.routeLayout.setTag(null);
        this.progressView.setTag(null);
        this.fourthSeparator.setTag(null);
        this.fifthSeparator.setTag(null);
        this.summaryCard.setTag(null);
        this.costText.setTag(null);
        this.etaText.setTag(null);
        this.statusText.setTag(null);
        this.sixthSeparator.setTag(null);
        this.seventhSeparator.setTag(null);
        // Links the root view to this binding so it can be looked up from the root later.
        setRootTag(root);
        // listeners
        clickListener2 = new ir.galnemex.daal.click.PositionClickListener(this, 2);
        clickListener3 = new ir.galnemex.daal.click.PositionClickListener(this, 3);
        clickListener8 = new ir.galnemex.daal.click.PositionClickListener(this, 8);
        clickListener9 = new ir.galnemex.daal.click.PositionClickListener(this, 9);
        clickListener6 = new ir.galnemex.daal.click.PositionClickListener(this, 6);
        clickListener7 = new ir.galnemex.daal.click.PositionClickListener(this, 7);
        clickListener4 = new ir.galnemex.daal.click.PositionClickListener(this, 4);
        clickListener1 = new ir.galnemex.daal.click.PositionClickListener(this, 1);
        clickListener5 = new ir.galnemex.daal.click.PositionClickListener(this, 5);
        // Called last so that the first rebind finds every view and listener field already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting only 0x400000 is enough for a full pass: every mask tested in executeBindings
        // includes that bit, so all values are recomputed, all observables re-registered and all
        // listeners attached.
        synchronized(this) {
                mDirtyFlags = 0x400000L;
                mDirtyFlags2 = 0x0L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    /**
     * Reports work as pending while either dirty word is non-zero, which covers both a scheduled
     * full rebind and any single observable that changed since the last pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replacing the view model sets bit 0x200000, which every mask in executeBindings also
     * contains. The next pass therefore reads every field from the new model and moves each
     * registration to the new observables. With null, the registrations are given null and every
     * value falls back to null, false or 0.
     */
    @Override
    public void setViewModel(ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        // 17 is the same variable id that setVariable accepts, so observers of this binding see
        // the viewModel property change.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * localFieldId is the id that executeBindings gave to updateRegistration for that observable.
     * It returns true only when a dirty bit was set, so the caller knows a rebind is needed. Ids
     * outside 0 to 20 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelPrimaryText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelOverlayVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelStatus((ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelSecondaryVisible((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelSecondaryText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeModelProgressFlag((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModelColor((ObservableField<Integer>) object, fieldId);
            case 7 :
                return onChangeModelReachingTime((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeModelCountdown((ObservableInt) object, fieldId);
            case 9 :
                return onChangeModelProgress((ObservableFloat) object, fieldId);
            case 10 :
                return onChangeModelSoundsState((ObservableInt) object, fieldId);
            case 11 :
                return onChangeModelDimmed((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeModelRouteName((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeModelTitle((ObservableField<String>) object, fieldId);
            case 14 :
                return onChangeModelNavigating((ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeModelTextColor((ObservableField<Integer>) object, fieldId);
            case 16 :
                return onChangeModelInProgress((ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeModelFooter((ObservableField<String>) object, fieldId);
            case 18 :
                return onChangeModelHeader((ObservableField<String>) object, fieldId);
            case 19 :
                return onChangeModelSubtitle((ObservableField<String>) object, fieldId);
            case 20 :
                return onChangeModelLabel((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Local id 0 is registered on restrictionSpecificPlanText. Bit 0x1 makes the next pass reset
     * the text of firstRadioButton. Only fieldId 0, a change of the whole value, counts; any other
     * id returns false and sets nothing.
     */
    private boolean onChangeModelPrimaryText(ObservableField<String> ModelPrimaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1 is registered on drivingRestrictionEnabled. Bit 0x2 makes the next pass recompute
     * the visibility of optionsGroup.
     */
    private boolean onChangeModelOverlayVisible(ObservableBoolean ModelOverlayVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2 is registered on restrictionState. Bit 0x4 makes the next pass recompute
     * routeGroup and detailsGroup visibility and the navigateText label.
     */
    private boolean onChangeModelStatus(ObservableInt ModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 3 is registered on restrictionInfoVisible. Bit 0x8 makes the next pass recompute
     * the visibility of selectRadio.
     */
    private boolean onChangeModelSecondaryVisible(ObservableBoolean ModelSecondaryVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 4 is registered on restrictionBothPlanText. Bit 0x10 makes the next pass reset the
     * text of secondRadioButton.
     */
    private boolean onChangeModelSecondaryText(ObservableField<String> ModelSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 5 is registered on restrictionVisible. Bit 0x20 makes the next pass recompute the
     * shared visibility of distanceText and secondSeparator.
     */
    private boolean onChangeModelProgressFlag(ObservableBoolean ModelProgressFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 6 is registered on restrictionColor. Bit 0x40 makes the next pass reset the text
     * color of distanceText.
     */
    private boolean onChangeModelColor(ObservableField<Integer> ModelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 7 is registered on durationText. Bit 0x80 makes the next pass reformat the
     * reaching_time string shown in the durationText view.
     */
    private boolean onChangeModelReachingTime(ObservableField<String> ModelReachingTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 8 is registered on soundState. Bit 0x100 makes the next pass pick the sound
     * drawable for fifthSeparator again.
     */
    private boolean onChangeModelCountdown(ObservableInt ModelCountdown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 9 is registered on bottomSheetOffset. Bit 0x200 makes the next pass reapply the
     * translation ratio of fourthSeparator.
     */
    private boolean onChangeModelProgress(ObservableFloat ModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 10 is registered on progress. Bit 0x400 makes the next pass set loadingBar's
     * progress.
     */
    private boolean onChangeModelSoundsState(ObservableInt ModelSoundsState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 11 is registered on countdownActive. Bit 0x800 makes the next pass recompute the
     * dim values, the enabled state of the three radio buttons and progressView visibility.
     */
    private boolean onChangeModelDimmed(ObservableBoolean ModelDimmed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 12 is registered on destinationText. Bit 0x1000 makes the next pass reset the text
     * of statusText.
     */
    private boolean onChangeModelRouteName(ObservableField<String> ModelRouteName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 13 is registered on arrivalText. Bit 0x2000 makes the next pass reset the text of
     * the destinationText view.
     */
    private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 14 is registered on restrictionPlanVisible. Bit 0x4000 makes the next pass
     * recompute the visibility of firstRadioButton.
     */
    private boolean onChangeModelNavigating(ObservableBoolean ModelNavigating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 15 is registered on restrictionChoice. Bit 0x8000 makes the next pass recompute
     * which of the three radio buttons is checked.
     */
    private boolean onChangeModelTextColor(ObservableField<Integer> ModelTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 16 is registered on restrictionBothVisible. Bit 0x10000 makes the next pass
     * recompute the visibility of secondRadioButton.
     */
    private boolean onChangeModelInProgress(ObservableBoolean ModelInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 17 is registered on titleText. Bit 0x20000 makes the next pass reset the text of
     * the distanceText view.
     */
    private boolean onChangeModelFooter(ObservableField<String> ModelFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 18 is registered on distanceText. Bit 0x40000 makes the next pass reset the text of
     * originText.
     */
    private boolean onChangeModelHeader(ObservableField<String> ModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 19 is registered on restrictionNoPlanText. Bit 0x80000 makes the next pass reset
     * the text of selectRadio.
     */
    private boolean onChangeModelSubtitle(ObservableField<String> ModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 20 is registered on viaText. Bit 0x100000 makes the next pass reset the text of
     * costText.
     */
    private boolean onChangeModelLabel(ObservableField<String> ModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: first it computes every value whose bits are set, then it applies them
     * to views. Each apply block tests exactly the same mask as its compute block, so a zero or
     * false placeholder from a skipped compute branch is never written to a view. For example, if
     * only restrictionState fired, dirtyFlags is 0x4. Only the 0x600004 blocks match, and only
     * routeGroup, detailsGroup and navigateText are touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock. A change that arrives while views are
        // being updated therefore sets fresh bits and schedules another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            long dirtyFlags2 = mDirtyFlags2;
            mDirtyFlags2 = 0;
        }
        // Read once into a local, so one pass uses a single model even if setViewModel runs on
        // another thread midway.
        ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModel viewModel = this.viewModel;
        java.lang.String labelText = null;
        int routeGroupVisibility;
        java.lang.String navigateTextValue;
        java.lang.String tertiaryText;
        float progressValue;
        java.lang.String primaryText;
        java.lang.String secondaryText;
        int tertiaryVisibility;
        int overlayVisibility;
        int footerColor;
        int firstSeparatorDim;
        java.lang.String reachingTimeText;
        int loadingProgress;
        int secondaryVisibility;
        boolean secondaryChecked;
        java.lang.String footerText;
        int detailsGroupVisibility;
        int secondSeparatorDim;
        int routeCardDim;
        android.graphics.drawable.Drawable soundDrawable;
        int navigateTextDim;
        int costTextDim;
        int distanceTextDim;
        int firstRadioButtonDim;
        int fourthSeparatorDim;
        int footerDividerDim;
        int statusTextDim;
        int thirdSeparatorDim;
        int durationTextDim;
        int sixthSeparatorDim;
        int originTextDim;
        int selectRadioDim;
        int etaTextDim;
        int fifthSeparatorDim;
        int secondRadioButtonDim;
        boolean optionsEnabled;
        int seventhSeparatorDim;
        int progressViewVisibility;
        int primaryVisibility;
        boolean selectRadioChecked;
        java.lang.String titleText;
        java.lang.String headerText;
        boolean primaryChecked;
        int destinationTextDim;
        int footerVisibility;
        java.lang.String routeNameText;

        // 0x7fffff covers bits 0 to 22. If none is set, the else branch at the end fills
        // placeholders, and no apply block below fires, since every apply mask lies within these
        // bits.
        if ((dirtyFlags & 0x7fffffL) != 0) {
            // Each mask is the field's own bit plus 0x200000 (new model) and 0x400000 (full
            // rebind). For example, 0x600001 = 0x400000 | 0x200000 | 0x1.
            if ((dirtyFlags & 0x600001L) != 0) {
                ObservableField<String> viewModelPrimaryText = viewModel != null ? viewModel.restrictionSpecificPlanText : null;
                // Registering again on every recompute keeps the listener on whichever observable
                // the current model holds. Passing null, because there is no model, drops the old
                // registration.
                updateRegistration(0, viewModelPrimaryText);
                primaryText = viewModelPrimaryText != null ? viewModelPrimaryText.get() : null;
            } else {
                primaryText = null;
            }

            if ((dirtyFlags & 0x600002L) != 0) {
                ObservableBoolean viewModelOverlayVisible = viewModel != null ? viewModel.drivingRestrictionEnabled : null;
                updateRegistration(1, viewModelOverlayVisible);
                boolean overlayVisible = viewModelOverlayVisible != null ? viewModelOverlayVisible.get() : false;
                // INVISIBLE rather than GONE keeps optionsGroup's space in the layout when the
                // flag is false or the model is null.
                overlayVisibility = overlayVisible ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            } else {
                overlayVisibility = 0;
            }

            long statusFlags = dirtyFlags & 0x600004L;
            if (statusFlags != 0) {
                ObservableInt viewModelStatus = viewModel != null ? viewModel.restrictionState : null;
                updateRegistration(2, viewModelStatus);
                // With a null model or observable, status is 0. Status 0 gives detailsGroup GONE
                // and routeGroup INVISIBLE; any other value makes both VISIBLE. For example,
                // status 3 shows both groups and picks the cancel label, while status 1 shows both
                // groups with the go_now label.
                int status = viewModelStatus != null ? viewModelStatus.get() : 0;
                boolean statusIdle = status == 0;
                boolean statusCancelable = status == 3;
                if (statusFlags != 0) {
                    if (statusIdle) {
                        dirtyFlags |= 0x400000000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000000L | 0x8000000000000000L;
                    }
                }
                if ((dirtyFlags & 0x600004L) != 0) {
                    dirtyFlags |= statusCancelable ? 0x10000000000L : 0x8000000000L;
                }
                detailsGroupVisibility = statusIdle ? android.view.View.GONE : android.view.View.VISIBLE;
                routeGroupVisibility = statusIdle ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                // Only status 3 gives the cancel_navigating_no_text string; every other status,
                // including 0, gives go_now. Both strings come from the resources of navigateText.
                navigateTextValue = statusCancelable ? this.navigateText.getResources().getString(R.string.cancel_navigating_no_text)
                        : this.navigateText.getResources().getString(R.string.go_now);
            } else {
                navigateTextValue = null;
                detailsGroupVisibility = 0;
                routeGroupVisibility = 0;
            }

            if ((dirtyFlags & 0x600008L) != 0) {
                ObservableBoolean viewModelTertiaryVisible = viewModel != null ? viewModel.restrictionInfoVisible : null;
                updateRegistration(3, viewModelTertiaryVisible);
                boolean tertiaryVisible = viewModelTertiaryVisible != null ? viewModelTertiaryVisible.get() : false;
                // Unlike optionsGroup, selectRadio collapses with GONE when hidden, so the radio
                // group closes the gap.
                tertiaryVisibility = tertiaryVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                tertiaryVisibility = 0;
            }

            if ((dirtyFlags & 0x600010L) != 0) {
                ObservableField<String> viewModelSecondaryText = viewModel != null ? viewModel.restrictionBothPlanText : null;
                updateRegistration(4, viewModelSecondaryText);
                secondaryText = viewModelSecondaryText != null ? viewModelSecondaryText.get() : null;
            } else {
                secondaryText = null;
            }

            long footerVisibleFlags = dirtyFlags & 0x600020L;
            if (footerVisibleFlags != 0) {
                ObservableBoolean viewModelFooterVisible = viewModel != null ? viewModel.restrictionVisible : null;
                updateRegistration(5, viewModelFooterVisible);
                boolean footerVisible = viewModelFooterVisible != null ? viewModelFooterVisible.get() : false;
                if (footerVisibleFlags != 0) {
                    dirtyFlags |= footerVisible ? 0x10000000000000L : 0x8000000000000L;
                }
                // The same value later hides or shows both distanceText and secondSeparator
                // together.
                footerVisibility = footerVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                footerVisibility = 0;
            }

            if ((dirtyFlags & 0x600040L) != 0) {
                ObservableField<Integer> viewModelFooterColor = viewModel != null ? viewModel.restrictionColor : null;
                updateRegistration(6, viewModelFooterColor);
                // safeUnbox turns a null Integer into 0, so a missing color gives setTextColor(0),
                // the fully transparent color int.
                footerColor = ViewDataBinding.safeUnbox(viewModelFooterColor != null ? viewModelFooterColor.get() : null);
            } else {
                footerColor = 0;
            }

            if ((dirtyFlags & 0x600080L) != 0) {
                ObservableField<String> viewModelReachingTime = viewModel != null ? viewModel.durationText : null;
                updateRegistration(7, viewModelReachingTime);
                String reachingTime = viewModelReachingTime != null ? viewModelReachingTime.get() : null;
                // The raw duration is passed as the format argument of reaching_time, so the text
                // set on the durationText view always comes from that template, even when the
                // value is null.
                reachingTimeText = this.durationText.getResources().getString(R.string.reaching_time, reachingTime);
            } else {
                reachingTimeText = null;
            }

            long soundStateFlags = dirtyFlags & 0x600100L;
            if (soundStateFlags != 0) {
                ObservableInt viewModelSoundState = viewModel != null ? viewModel.soundState : null;
                updateRegistration(8, viewModelSoundState);
                // Only a state of 0 counts as sound on; any other value, for example 1, shows the
                // mute drawable. A null model also gives 0 and so shows sounds_on.
                boolean soundOn = (viewModelSoundState != null ? viewModelSoundState.get() : 0) == 0;
                if (soundStateFlags != 0) {
                    dirtyFlags |= soundOn ? 0x400000000L : 0x200000000L;
                }
                // The drawable is loaded through fifthSeparator's resources, and that same view
                // later receives it in the apply phase.
                soundDrawable = getDrawableFromResource(this.fifthSeparator, soundOn ? R.drawable.sounds_on : R.drawable.sounds_mute);
            } else {
                soundDrawable = null;
            }

            if ((dirtyFlags & 0x600200L) != 0) {
                ObservableFloat viewModelProgress = viewModel != null ? viewModel.bottomSheetOffset : null;
                updateRegistration(9, viewModelProgress);
                // The float is used as-is as the translation ratio of fourthSeparator; nothing
                // here clamps it.
                progressValue = viewModelProgress != null ? viewModelProgress.get() : 0.0F;
            } else {
                progressValue = 0.0F;
            }

            if ((dirtyFlags & 0x600400L) != 0) {
                ObservableInt viewModelLoadingProgress = viewModel != null ? viewModel.progress : null;
                updateRegistration(10, viewModelLoadingProgress);
                loadingProgress = viewModelLoadingProgress != null ? viewModelLoadingProgress.get() : 0;
            } else {
                loadingProgress = 0;
            }

            long dimmedFlags = dirtyFlags & 0x600800L;
            if (dimmedFlags != 0) {
                ObservableBoolean viewModelDimmed = viewModel != null ? viewModel.countdownActive : null;
                updateRegistration(11, viewModelDimmed);
                // With a null model, dimmed is false, so every view gets normal_dim_value, the
                // radio buttons stay enabled and progressView is GONE.
                boolean dimmed = viewModelDimmed != null ? viewModelDimmed.get() : false;
                if (dimmedFlags != 0) {
                    if (dimmed) {
                            dirtyFlags |= 0x1000000L
                                |0x4000000L
                                |0x40000000L
                                |0x100000000L
                                |0x1000000000L
                                |0x4000000000L
                                |0x40000000000L
                                |0x100000000000L
                                |0x400000000000L
                                |0x1000000000000L
                                |0x4000000000000L
                                |0x40000000000000L
                                |0x100000000000000L
                                |0x1000000000000000L
                                |0x4000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L
                                |0x2000000L
                                |0x20000000L
                                |0x80000000L
                                |0x800000000L
                                |0x2000000000L
                                |0x20000000000L
                                |0x80000000000L
                                |0x200000000000L
                                |0x800000000000L
                                |0x2000000000000L
                                |0x20000000000000L
                                |0x80000000000000L
                                |0x800000000000000L
                                |0x2000000000000000L;
                    }
                }
                // while dimmed, every view uses the in-progress dim value instead of the normal one
                navigateTextDim = dimmed ? this.navigateText.getResources().getInteger(R.integer.in_progress_dim_value)
                        : this.navigateText.getResources().getInteger(R.integer.normal_dim_value);
                secondSeparatorDim = dimmed ? this.secondSeparator.getResources().getInteger(R.integer.in_progress_dim_value)
                        : this.secondSeparator.getResources().getInteger(R.integer.normal_dim_value);
                costTextDim = dimmed ? this.costText.getResources().getInteger(R.integer.in_progress_dim_value)
                        : this.costText.getResources().getInteger(R.integer.normal_dim_value);
                distanceTextDim = dimmed ? this.distanceText.getResources().getInteger(R.integer.in_progress_dim_value)
                        : this.distanceText.getResources().getInteger(R.integer.normal_dim_value);
                firstRadioButtonDim = dimmed ? this.firstRadioButton.getResources().getInteger(R.integer.in_progress_dim_value)
                        : this.firstRadioButton.getResources().getInteger(R.integer.normal_dim_value);
                fourthSeparatorDim = dimmed ? this.fourthSeparator.getResources().getInteger(R.integer.in_progress_dim_value)
                        : this.fourthSeparator.getResources().getInteger(R.integer.normal_dim_value);
                footerDividerDim = dimmed ? this.footerDivider.getResources().getInteger(R.integer.in_progress_dim_value)
                        : this.footerDivider.getResources().getInteger(R.integer.normal_dim_value);
                statusTextDim = dimmed ? this.statusText.getResources().getInteger(R.integer.in_progress_dim_value)
                        : this.statusText.getResources().getInteger(R.integer.normal_dim_value);
                thirdSeparatorDim = dimmed ? this.thirdSeparator.getResources().getInteger(R.integer.in_progress_dim_value)
                        : this.thirdSeparator.getResources().getInteger(R.integer.normal_dim_value);
                durationTextDim = dimmed ? this.durationText.getResources().getInteger(R.integer.in_progress_dim_value)
                        : this.durationText.getResources().getInteger(R.integer.normal_dim_value);
                sixthSeparatorDim = dimmed ? this.sixthSeparator.getResources().getInteger(R.integer.in_progress_dim_value)
                        : this.sixthSeparator.getResources().getInteger(R.integer.normal_dim_value);
                routeCardDim = dimmed ? this.routeCard.getResources().getInteger(R.integer.in_progress_dim_value)
                        : this.routeCard.getResources().getInteger(R.integer.normal_dim_value);
                originTextDim = dimmed ? this.originText.getResources().getInteger(R.integer.in_progress_dim_value)
                        : this.originText.getResources().getInteger(R.integer.normal_dim_value);
                selectRadioDim = dimmed ? this.selectRadio.getResources().getInteger(R.integer.in_progress_dim_value)
                        : this.selectRadio.getResources().getInteger(R.integer.normal_dim_value);
                etaTextDim = dimmed ? this.etaText.getResources().getInteger(R.integer.in_progress_dim_value)
                        : this.etaText.getResources().getInteger(R.integer.normal_dim_value);
                fifthSeparatorDim = dimmed ? this.fifthSeparator.getResources().getInteger(R.integer.in_progress_dim_value)
                        : this.fifthSeparator.getResources().getInteger(R.integer.normal_dim_value);
                secondRadioButtonDim = dimmed ? this.secondRadioButton.getResources().getInteger(R.integer.in_progress_dim_value)
                        : this.secondRadioButton.getResources().getInteger(R.integer.normal_dim_value);
                seventhSeparatorDim = dimmed ? this.seventhSeparator.getResources().getInteger(R.integer.in_progress_dim_value)
                        : this.seventhSeparator.getResources().getInteger(R.integer.normal_dim_value);
                // progressView is visible exactly while the countdown flag is true, so it appears
                // together with the dimmed views.
                progressViewVisibility = dimmed ? android.view.View.VISIBLE : android.view.View.GONE;
                // The radio buttons are disabled while dimmed, so the user cannot change the
                // restriction choice during the countdown.
                optionsEnabled = !dimmed;
                firstSeparatorDim = dimmed ? this.firstSeparator.getResources().getInteger(R.integer.in_progress_dim_value)
                        : this.firstSeparator.getResources().getInteger(R.integer.normal_dim_value);
                destinationTextDim = dimmed ? this.destinationText.getResources().getInteger(R.integer.in_progress_dim_value)
                        : this.destinationText.getResources().getInteger(R.integer.normal_dim_value);
            } else {
                // These placeholders only satisfy definite assignment; the 0x600800 apply block
                // that would use them is skipped whenever this branch runs.
                routeCardDim = 0;
                firstSeparatorDim = 0;
                destinationTextDim = 0;
                secondSeparatorDim = 0;
                navigateTextDim = 0;
                costTextDim = 0;
                distanceTextDim = 0;
                firstRadioButtonDim = 0;
                fourthSeparatorDim = 0;
                footerDividerDim = 0;
                statusTextDim = 0;
                thirdSeparatorDim = 0;
                durationTextDim = 0;
                sixthSeparatorDim = 0;
                originTextDim = 0;
                selectRadioDim = 0;
                etaTextDim = 0;
                fifthSeparatorDim = 0;
                secondRadioButtonDim = 0;
                optionsEnabled = false;
                seventhSeparatorDim = 0;
                progressViewVisibility = 0;
            }

            if ((dirtyFlags & 0x601000L) != 0) {
                ObservableField<String> viewModelRouteName = viewModel != null ? viewModel.destinationText : null;
                updateRegistration(12, viewModelRouteName);
                routeNameText = viewModelRouteName != null ? viewModelRouteName.get() : null;
            } else {
                routeNameText = null;
            }

            if ((dirtyFlags & 0x602000L) != 0) {
                ObservableField<String> viewModelTitle = viewModel != null ? viewModel.arrivalText : null;
                updateRegistration(13, viewModelTitle);
                titleText = viewModelTitle != null ? viewModelTitle.get() : null;
            } else {
                titleText = null;
            }

            long primaryVisibleFlags = dirtyFlags & 0x604000L;
            if (primaryVisibleFlags != 0) {
                ObservableBoolean viewModelPrimaryVisible = viewModel != null ? viewModel.restrictionPlanVisible : null;
                updateRegistration(14, viewModelPrimaryVisible);
                boolean primaryVisible = viewModelPrimaryVisible != null ? viewModelPrimaryVisible.get() : false;
                if (primaryVisibleFlags != 0) {
                    dirtyFlags |= primaryVisible ? 0x10000000L : 0x8000000L;
                }
                primaryVisibility = primaryVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                primaryVisibility = 0;
            }

            if ((dirtyFlags & 0x608000L) != 0) {
                ObservableField<Integer> viewModelSelectedOption = viewModel != null ? viewModel.restrictionChoice : null;
                updateRegistration(15, viewModelSelectedOption);
                // A null choice unboxes to 0. 0 checks selectRadio, 1 checks firstRadioButton and
                // 2 checks secondRadioButton. Any other value, for example 5, unchecks all three.
                // These numbers match the arguments the same buttons pass to onRestrictionClicked.
                int selectedOption = ViewDataBinding.safeUnbox(viewModelSelectedOption != null ? viewModelSelectedOption.get() : null);
                selectRadioChecked = selectedOption == 0;
                primaryChecked = selectedOption == 1;
                secondaryChecked = selectedOption == 2;
            } else {
                selectRadioChecked = false;
                primaryChecked = false;
                secondaryChecked = false;
            }

            if ((dirtyFlags & 0x610000L) != 0) {
                ObservableBoolean viewModelSecondaryVisible = viewModel != null ? viewModel.restrictionBothVisible : null;
                updateRegistration(16, viewModelSecondaryVisible);
                boolean secondaryVisible = viewModelSecondaryVisible != null ? viewModelSecondaryVisible.get() : false;
                secondaryVisibility = secondaryVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                secondaryVisibility = 0;
            }

            if ((dirtyFlags & 0x620000L) != 0) {
                ObservableField<String> viewModelFooter = viewModel != null ? viewModel.titleText : null;
                updateRegistration(17, viewModelFooter);
                footerText = viewModelFooter != null ? viewModelFooter.get() : null;
            } else {
                footerText = null;
            }

            if ((dirtyFlags & 0x640000L) != 0) {
                ObservableField<String> viewModelHeader = viewModel != null ? viewModel.distanceText : null;
                updateRegistration(18, viewModelHeader);
                headerText = viewModelHeader != null ? viewModelHeader.get() : null;
            } else {
                headerText = null;
            }

            if ((dirtyFlags & 0x680000L) != 0) {
                ObservableField<String> viewModelTertiaryText = viewModel != null ? viewModel.restrictionNoPlanText : null;
                updateRegistration(19, viewModelTertiaryText);
                tertiaryText = viewModelTertiaryText != null ? viewModelTertiaryText.get() : null;
            } else {
                tertiaryText = null;
            }

            if ((dirtyFlags & 0x700000L) != 0) {
                ObservableField<String> viewModelLabel = viewModel != null ? viewModel.viaText : null;
                updateRegistration(20, viewModelLabel);
                // labelText keeps its initial null when the model or observable is null, so
                // costText is then cleared.
                if (viewModelLabel != null) {
                    labelText = viewModelLabel.get();
                }
            }
        } else {
            // Reached only when bits 0 to 22 are all clear. None of the values below is applied,
            // because every apply block tests a mask within those bits.
            headerText = null;
            navigateTextValue = null;
            primaryText = null;
            secondaryText = null;
            tertiaryText = null;
            titleText = null;
            reachingTimeText = null;
            footerText = null;
            soundDrawable = null;
            labelText = null;
            routeNameText = null;
            detailsGroupVisibility = 0;
            originTextDim = 0;
            footerDividerDim = 0;
            routeCardDim = 0;
            navigateTextDim = 0;
            routeGroupVisibility = 0;
            optionsEnabled = false;
            firstRadioButtonDim = 0;
            secondRadioButtonDim = 0;
            selectRadioDim = 0;
            destinationTextDim = 0;
            durationTextDim = 0;
            distanceTextDim = 0;
            firstSeparatorDim = 0;
            secondSeparatorDim = 0;
            thirdSeparatorDim = 0;
            progressViewVisibility = 0;
            fourthSeparatorDim = 0;
            fifthSeparatorDim = 0;
            costTextDim = 0;
            etaTextDim = 0;
            statusTextDim = 0;
            sixthSeparatorDim = 0;
            seventhSeparatorDim = 0;
            loadingProgress = 0;
            primaryChecked = false;
            secondaryChecked = false;
            selectRadioChecked = false;
            primaryVisibility = 0;
            secondaryVisibility = 0;
            tertiaryVisibility = 0;
            overlayVisibility = 0;
            footerColor = 0;
            footerVisibility = 0;
            progressValue = 0.0F;
        }
        // routeGroup and detailsGroup are updated together from the same status, so they cannot
        // disagree after a pass.
        if ((dirtyFlags & 0x600004L) != 0) {
                this.routeGroup.setVisibility(routeGroupVisibility);
                this.detailsGroup.setVisibility(detailsGroupVisibility);
                TextViewBindingAdapter.setText(this.navigateText, navigateTextValue);
        }
        if ((dirtyFlags & 0x640000L) != 0) {
                TextViewBindingAdapter.setText(this.originText, headerText);
        }
        // The dim level is handed to the component's view alpha helper for each view, rather than
        // written to the view directly; the enabled flags and progressView visibility share this
        // block because all come from countdownActive.
        if ((dirtyFlags & 0x600800L) != 0) {
                mBindingComponent.getViewAlphaHelper().setDimValue(this.originText, originTextDim);
                mBindingComponent.getViewAlphaHelper().setDimValue(this.footerDivider, footerDividerDim);
                mBindingComponent.getViewAlphaHelper().setDimValue(this.routeCard, routeCardDim);
                mBindingComponent.getViewAlphaHelper().setDimValue(this.navigateText, navigateTextDim);
                // firstRadioButton, secondRadioButton and selectRadio each get their enabled state
                // next to their dim value, so a dimmed option is also unclickable.
                this.firstRadioButton.setEnabled(optionsEnabled);
                mBindingComponent.getViewAlphaHelper().setDimValue(this.firstRadioButton, firstRadioButtonDim);
                this.secondRadioButton.setEnabled(optionsEnabled);
                mBindingComponent.getViewAlphaHelper().setDimValue(this.secondRadioButton, secondRadioButtonDim);
                this.selectRadio.setEnabled(optionsEnabled);
                mBindingComponent.getViewAlphaHelper().setDimValue(this.selectRadio, selectRadioDim);
                mBindingComponent.getViewAlphaHelper().setDimValue(this.destinationText, destinationTextDim);
                mBindingComponent.getViewAlphaHelper().setDimValue(this.durationText, durationTextDim);
                mBindingComponent.getViewAlphaHelper().setDimValue(this.distanceText, distanceTextDim);
                mBindingComponent.getViewAlphaHelper().setDimValue((AppCompatImageView) this.firstSeparator, firstSeparatorDim);
                mBindingComponent.getViewAlphaHelper().setDimValue(this.secondSeparator, secondSeparatorDim);
                mBindingComponent.getViewAlphaHelper().setDimValue(this.thirdSeparator, thirdSeparatorDim);
                this.progressView.setVisibility(progressViewVisibility);
                mBindingComponent.getViewAlphaHelper().setDimValue((AppCompatImageView) this.fourthSeparator, fourthSeparatorDim);
                mBindingComponent.getViewAlphaHelper().setDimValue((AppCompatImageView) this.fifthSeparator, fifthSeparatorDim);
                mBindingComponent.getViewAlphaHelper().setDimValue(this.costText, costTextDim);
                mBindingComponent.getViewAlphaHelper().setDimValue(this.etaText, etaTextDim);
                mBindingComponent.getViewAlphaHelper().setDimValue(this.statusText, statusTextDim);
                mBindingComponent.getViewAlphaHelper().setDimValue(this.sixthSeparator, sixthSeparatorDim);
                mBindingComponent.getViewAlphaHelper().setDimValue(this.seventhSeparator, seventhSeparatorDim);
        }
        // Listeners are attached only on a full rebind, not when the view model changes. That is
        // enough because each click reads viewModel at click time.
        if ((dirtyFlags & 0x400000L) != 0) {
                // routeCard runs letUsGo (5). firstRadioButton, secondRadioButton and selectRadio
                // send choices 1, 2 and 0 (8, 9, 7). firstSeparator opens the route overview (4),
                // fourthSeparator the menu (2) and fifthSeparator toggles sound (3). summaryCard
                // stops navigation (6) and sixthSeparator opens other routes (1).
                this.routeCard.setOnClickListener(clickListener5);
                this.firstRadioButton.setOnClickListener(clickListener8);
                this.secondRadioButton.setOnClickListener(clickListener9);
                this.selectRadio.setOnClickListener(clickListener7);
                ((AppCompatImageView) this.firstSeparator).setOnClickListener(clickListener4);
                ((AppCompatImageView) this.fourthSeparator).setOnClickListener(clickListener2);
                ((AppCompatImageView) this.fifthSeparator).setOnClickListener(clickListener3);
                this.summaryCard.setOnClickListener(clickListener6);
                this.sixthSeparator.setOnClickListener(clickListener1);
        }
        // The int from the model's progress field is passed straight to loadingBar.
        if ((dirtyFlags & 0x600400L) != 0) {
                this.loadingBar.setProgress(loadingProgress);
        }
        // All three checked states are written in one block from one choice value, so at most one
        // button ends up checked.
        if ((dirtyFlags & 0x608000L) != 0) {
                CompoundButtonBindingAdapter.setChecked(this.firstRadioButton, primaryChecked);
                CompoundButtonBindingAdapter.setChecked(this.secondRadioButton, secondaryChecked);
                CompoundButtonBindingAdapter.setChecked(this.selectRadio, selectRadioChecked);
        }
        if ((dirtyFlags & 0x600001L) != 0) {
                TextViewBindingAdapter.setText(this.firstRadioButton, primaryText);
        }
        if ((dirtyFlags & 0x604000L) != 0) {
                this.firstRadioButton.setVisibility(primaryVisibility);
        }
        if ((dirtyFlags & 0x600010L) != 0) {
                TextViewBindingAdapter.setText(this.secondRadioButton, secondaryText);
        }
        if ((dirtyFlags & 0x610000L) != 0) {
                this.secondRadioButton.setVisibility(secondaryVisibility);
        }
        if ((dirtyFlags & 0x680000L) != 0) {
                TextViewBindingAdapter.setText(this.selectRadio, tertiaryText);
        }
        if ((dirtyFlags & 0x600008L) != 0) {
                this.selectRadio.setVisibility(tertiaryVisibility);
        }
        if ((dirtyFlags & 0x602000L) != 0) {
                TextViewBindingAdapter.setText(this.destinationText, titleText);
        }
        // drivingRestrictionEnabled drives optionsGroup, the group holding the restriction
        // options.
        if ((dirtyFlags & 0x600002L) != 0) {
                this.optionsGroup.setVisibility(overlayVisibility);
        }
        if ((dirtyFlags & 0x600080L) != 0) {
                TextViewBindingAdapter.setText(this.durationText, reachingTimeText);
        }
        if ((dirtyFlags & 0x620000L) != 0) {
                TextViewBindingAdapter.setText(this.distanceText, footerText);
        }
        // The color and the text of distanceText come from different observables, so they have
        // separate blocks and can update independently.
        if ((dirtyFlags & 0x600040L) != 0) {
                this.distanceText.setTextColor(footerColor);
        }
        // restrictionVisible shows or hides distanceText and secondSeparator as a pair.
        if ((dirtyFlags & 0x600020L) != 0) {
                this.distanceText.setVisibility(footerVisibility);
                this.secondSeparator.setVisibility(footerVisibility);
        }
        // The translation helper comes from the same binding component as the alpha helper; it
        // moves fourthSeparator by the bottom-sheet offset ratio.
        if ((dirtyFlags & 0x600200L) != 0) {
                mBindingComponent.getTranslationHelper().setTranslationRatio((AppCompatImageView) this.fourthSeparator, progressValue);
        }
        // soundDrawable was loaded in the compute phase from the same state, so the icon always
        // matches the current sound flag.
        if ((dirtyFlags & 0x600100L) != 0) {
                ImageViewBindingAdapter.setImageDrawable((AppCompatImageView) this.fifthSeparator, soundDrawable);
        }
        // Bit 0x100000 is viaText, which feeds costText.
        if ((dirtyFlags & 0x700000L) != 0) {
                TextViewBindingAdapter.setText(this.costText, labelText);
        }
        if ((dirtyFlags & 0x601000L) != 0) {
                TextViewBindingAdapter.setText(this.statusText, routeNameText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // The first argument is the number each PositionClickListener was built with. The view
        // argument is not used, and a number outside 1 to 9 does nothing.
        switch(callbackArg_0) {
            case 1: {
                // localize variables for thread safety
                ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModel viewModel = this.viewModel;
                // The model is read at click time, not when the listener was attached. A click
                // before setViewModel, or after it was set to null, is ignored.
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // Number 1 comes from sixthSeparator.
                    viewModel.openOtherRoutes();
                }
                break;
            }
            case 2: {
                ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // Number 2 comes from fourthSeparator.
                    viewModel.openMenu();
                }
                break;
            }
            case 3: {
                ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // Number 3 comes from fifthSeparator, the same view whose icon reflects
                    // soundState.
                    viewModel.toggleSound();
                }
                break;
            }
            case 4: {
                ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // Number 4 comes from firstSeparator.
                    viewModel.onRouteOverviewClicked();
                }
                break;
            }
            case 5: {
                ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // Number 5 comes from routeCard.
                    viewModel.letUsGo();
                }
                break;
            }
            case 6: {
                ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // Number 6 comes from summaryCard.
                    viewModel.stopNavigation();
                }
                break;
            }
            case 7: {
                ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // Numbers 7, 8 and 9 map to choices 0, 1 and 2, the same values that check
                    // selectRadio, firstRadioButton and secondRadioButton when restrictionChoice
                    // holds them.
                    viewModel.onRestrictionClicked(0);
                }
                break;
            }
            case 8: {
                ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onRestrictionClicked(1);
                }
                break;
            }
            case 9: {
                ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onRestrictionClicked(2);
                }
                break;
            }
            // Ignores any number that no listener in this class was built with.
            default:
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 17 is the only variable this layout declares. The object is cast without a type check,
        // so passing a value of any other type throws ClassCastException; other ids return false
        // so the caller can tell the variable is unknown.
        if (17 == variableId) {
            setViewModel((ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModel) variable);
            return true;
        }
        return false;
    }
}
