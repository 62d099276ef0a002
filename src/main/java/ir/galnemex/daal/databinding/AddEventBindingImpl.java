/*
 * Keeps the add-event views in step with five ObservableBoolean fields of an AddEventViewModel and
 * routes clicks from four views back to it. Observable callbacks and setAddEventViewModel() only
 * OR bits into dirtyFlags under the object lock and request a rebind. executeBindings() then takes
 * and clears those bits in one step and recomputes only the sections whose masks they hit. Each
 * section reads its observables afresh and re-registers them, so a swapped view model is tracked
 * from the next pass. Clicks arrive through PositionClickListener as onItemClick(position), which
 * calls a view-model method only when a view model is set.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.components.views.binding.TintHelper;
import ir.galnemex.daal.components.views.transitionViews.RightSlidingLinearLayout;
import ir.galnemex.daal.screens.dashboard.layouts.add_event.AddEventViewModel;

/**
 * Binds nine views to an AddEventViewModel. Dirty bits: 1 isSubmitting, 2 canSubmit, 4 isLoading,
 * 8 isRefreshing, 16 isAddEnabled, 32 new view model, 64 full rebind. Higher bits are set only on
 * the local copy inside executeBindings().
 */
public class AddEventBindingImpl extends AddEventBinding implements PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RightSlidingLinearLayout slidingContainer;
    private final FrameLayout expandContainer;
    private final LinearLayout collapsedContainer;
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView descriptionView;
    private final FrameLayout toggleContainer;
    private final AppCompatImageView firstIconView;
    private final AppCompatImageView secondIconView;
    /**
     * Each listener carries a fixed position (expand 4, container 1, description 3, title 2) that
     * onItemClick() switches on. They are attached to views only on a full rebind (bit 64).
     */
    private final View.OnClickListener expandClickListener;
    private final View.OnClickListener containerClickListener;
    private final View.OnClickListener descriptionClickListener;
    private final View.OnClickListener titleClickListener;
    // Bit set of pending binding updates
    private long dirtyFlags;

    /**
     * mapBindings() collects the views of root into a nine-slot array whose indexes the private
     * constructor casts in order. Index 0 must be the sliding container and index 8 the second
     * icon, or the casts fail.
     */
    public AddEventBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AddEventBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, matching localFieldId 0 to 4 in onFieldChange(int, Object, int).
        super(bindingComponent, root, 5);
        // All bits stay set only until invalidateAll() below replaces them with 64.
        this.dirtyFlags = -1;
        // Checks up front for the binding component that supplies the TintHelper, since
        // executeBindings() calls mBindingComponent.getTintHelper() whenever bit 16, 32 or 64 is
        // set.
        ensureBindingComponentIsNotNull(TintHelper.class);
        this.slidingContainer = (RightSlidingLinearLayout) bindings[0];
        // Each view's tag is cleared right after capture, dropping the marker mapBindings() used
        // to find it.
        this.slidingContainer.setTag(null);
        this.expandContainer = (FrameLayout) bindings[1];
        this.expandContainer.setTag(null);
        this.collapsedContainer = (LinearLayout) bindings[2];
        this.collapsedContainer.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.descriptionView = (TextView) bindings[5];
        this.descriptionView.setTag(null);
        this.toggleContainer = (FrameLayout) bindings[6];
        this.toggleContainer.setTag(null);
        this.firstIconView = (AppCompatImageView) bindings[7];
        this.firstIconView.setTag(null);
        this.secondIconView = (AppCompatImageView) bindings[8];
        this.secondIconView.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Positions must match the cases of onItemClick(): 4 submits, 2 auto-reports, 3 dismisses
        // and 1 does nothing.
        this.expandClickListener = new PositionClickListener(this, 4);
        this.containerClickListener = new PositionClickListener(this, 1);
        this.descriptionClickListener = new PositionClickListener(this, 3);
        this.titleClickListener = new PositionClickListener(this, 2);
        // Replaces the -1 with bit 64 and schedules the first pass, which attaches the listeners
        // and registers every observable it reads.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs. Bit 64 lies inside every section mask (127, 97, 111, 112),
        // so the next executeBindings() reruns every section.
        synchronized (this) {
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending. executeBindings() zeroes the field as it starts, so
            // bits set by a change during a pass keep the binding pending for the next one.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setAddEventViewModel(AddEventViewModel addEventViewModel) {
        // The field is written before the dirty bit, so the pass that bit 32 triggers reads the
        // new view model.
        this.addEventViewModel = addEventViewModel;
        synchronized (this) {
            // Bit 32 lies in masks 97, 111 and 112 but is not bit 64, so values and registrations
            // refresh while the listeners are left as they are.
            this.dirtyFlags |= 32;
        }
        // Property id 1 is the same id setVariable() accepts for this model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration() calls in executeBindings(): 0
        // isSubmitting, 1 canSubmit, 2 isLoading, 3 isRefreshing, 4 isAddEnabled. An unknown id
        // returns false and sets no bit.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFlag0((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelFlag1((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelFlag2((android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelFlag3((android.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelFlag4((android.databinding.ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelFlag0(android.databinding.ObservableBoolean ViewModelFlag0, int fieldId) {
        // Only fieldId 0 marks the field dirty. Any other id returns false and leaves dirtyFlags
        // unchanged; the four handlers below follow the same rule with their own bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelFlag1(android.databinding.ObservableBoolean ViewModelFlag1, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelFlag2(android.databinding.ObservableBoolean ViewModelFlag2, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelFlag3(android.databinding.ObservableBoolean ViewModelFlag3, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelFlag4(android.databinding.ObservableBoolean ViewModelFlag4, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        boolean viewModelIsLoading = false;
        int viewModelSubmittingExpandViewVISIBLEViewGONE = 0;
        boolean viewModelIsRefreshing = false;
        Drawable viewModelSubmittingCollapseToggleGetDrawableToggleContainerAndroidRDrawableTransparentCircleWithWhiteStrokeBackgroundToggleContainerAndroidRDrawableDark_circle_with_white_strokeBackgroundIntBooleanViewModelFlag3int = null;
        Drawable viewModelSubmittingCollapsedBackgroundGetDrawableCollapsedContainerAndroidRDrawableTransparentCollapsedBackgroundCollapsedContainerAndroidRDrawableTransparentExpandBackgroundIntBooleanViewModelFlag3int = null;
        int viewModelSubmittingTitleTextViewVISIBLEViewGONE = 0;
        boolean viewModelCanSubmit = false;
        boolean viewModelSlidingSlidingViewVISIBLEViewGONE = false;
        long dirtyFlags;
        // Takes and clears the pending bits in one locked step, so a change that lands during this
        // pass sets bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AddEventViewModel viewModel = this.addEventViewModel;
        int iconColor = 0;
        int currentCollapsedBackground = 0;
        boolean viewModelSubmitting = false;
        android.databinding.ObservableBoolean ViewModelIsSubmitting = null;
        // Masks: 97 covers bits 1, 32 and 64 (title group and backgrounds), 111 covers bits 1, 2,
        // 4, 8, 32 and 64 (sliding container), and 112 covers bits 16, 32 and 64 (icon tint). For
        // example, a change to isLoading alone sets bit 4, which passes only 127 and 111.
        if ((dirtyFlags & 127) != 0) {
            if ((dirtyFlags & 97) != 0) {
                if (viewModel != null) {
                    ViewModelIsSubmitting = viewModel.isSubmitting;
                } else {
                    ViewModelIsSubmitting = null;
                }
                // Registers the current isSubmitting as local field 0 so its later changes reach
                // onChangeViewModelFlag0(). With a null view model, null is passed.
                updateRegistration(0, ViewModelIsSubmitting);
                if (ViewModelIsSubmitting != null) {
                    viewModelSubmitting = ViewModelIsSubmitting.get();
                }
                if ((dirtyFlags & 97) != 0) {
                    if (viewModelSubmitting) {
                        dirtyFlags |= 16860160L;
                    } else {
                        dirtyFlags |= 8429568L;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE. The second icon gets the opposite of the
                // title group: submitting shows the title, subtitle, description and first icon
                // and hides the second icon.
                if (viewModelSubmitting) {
                    currentCollapsedBackground = 8;
                } else {
                    currentCollapsedBackground = 0;
                }
                if (viewModelSubmitting) {
                    viewModelSubmittingTitleTextViewVISIBLEViewGONE = 0;
                } else {
                    viewModelSubmittingTitleTextViewVISIBLEViewGONE = 8;
                }
                // isSubmitting picks the expand or the collapsed background for the collapsed
                // container, and the dark or the transparent circle for the toggle.
                viewModelSubmittingCollapsedBackgroundGetDrawableCollapsedContainerAndroidRDrawableTransparentCollapsedBackgroundCollapsedContainerAndroidRDrawableTransparentExpandBackgroundIntBooleanViewModelFlag3int = getDrawableFromResource(this.collapsedContainer, viewModelSubmitting ? R.drawable.transparent_expand_background : R.drawable.transparent_collapsed_background);
                viewModelSubmittingCollapseToggleGetDrawableToggleContainerAndroidRDrawableTransparentCircleWithWhiteStrokeBackgroundToggleContainerAndroidRDrawableDark_circle_with_white_strokeBackgroundIntBooleanViewModelFlag3int = getDrawableFromResource(this.toggleContainer, viewModelSubmitting ? R.drawable.dark_circle_with_white_stroke_background : R.drawable.transparent_circle_with_white_stroke_background);
            }
            if ((dirtyFlags & 111) != 0) {
                android.databinding.ObservableBoolean ViewModelIsLoading;
                if (viewModel != null) {
                    ViewModelIsLoading = viewModel.isLoading;
                } else {
                    ViewModelIsLoading = null;
                }
                updateRegistration(2, ViewModelIsLoading);
                if (ViewModelIsLoading != null) {
                    viewModelIsLoading = ViewModelIsLoading.get();
                }
                if ((dirtyFlags & 111) != 0) {
                    if (viewModelIsLoading) {
                        // Bit 4096 on the local copy records that isLoading is true in this pass.
                        // It gates the isRefreshing read below.
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
            }
            if ((dirtyFlags & 112) != 0) {
                android.databinding.ObservableBoolean ViewModelIsAddEnabled;
                boolean viewModelIsAddEnabled = false;
                if (viewModel != null) {
                    ViewModelIsAddEnabled = viewModel.isAddEnabled;
                } else {
                    ViewModelIsAddEnabled = null;
                }
                updateRegistration(4, ViewModelIsAddEnabled);
                if (ViewModelIsAddEnabled != null) {
                    viewModelIsAddEnabled = ViewModelIsAddEnabled.get();
                }
                if ((dirtyFlags & 112) != 0) {
                    if (viewModelIsAddEnabled) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                // iconColor holds a color resource id, not a resolved color, and is handed to the
                // tint helper as is.
                iconColor = viewModelIsAddEnabled ? R.color.white : R.color.tintColorGray;
            }
        }
        // isRefreshing is read and registered only when isLoading was true in this pass. With
        // isLoading false, it is not read at all.
        if ((dirtyFlags & 4096) != 0) {
            android.databinding.ObservableBoolean ViewModelIsRefreshing;
            if (viewModel != null) {
                ViewModelIsRefreshing = viewModel.isRefreshing;
            } else {
                ViewModelIsRefreshing = null;
            }
            updateRegistration(3, ViewModelIsRefreshing);
            if (ViewModelIsRefreshing != null) {
                viewModelIsRefreshing = ViewModelIsRefreshing.get();
            }
        }
        if ((dirtyFlags & 111) != 0) {
            // Forms isLoading && isRefreshing: a false isLoading forces the value to false.
            if (!viewModelIsLoading) {
                viewModelIsRefreshing = false;
            }
            if ((dirtyFlags & 111) != 0) {
                if (viewModelIsRefreshing) {
                    dirtyFlags |= 1048576;
                } else {
                    dirtyFlags |= 524288;
                }
            }
        }
        // canSubmit is read only when both isLoading and isRefreshing are true.
        if ((dirtyFlags & 1048576) != 0) {
            android.databinding.ObservableBoolean ViewModelCanSubmit;
            if (viewModel != null) {
                ViewModelCanSubmit = viewModel.canSubmit;
            } else {
                ViewModelCanSubmit = null;
            }
            updateRegistration(1, ViewModelCanSubmit);
            if (ViewModelCanSubmit != null) {
                viewModelCanSubmit = ViewModelCanSubmit.get();
            }
            if ((dirtyFlags & 1048576) != 0) {
                if (viewModelCanSubmit) {
                    dirtyFlags |= 4194304;
                } else {
                    dirtyFlags |= 2097152;
                }
            }
        }
        // Runs when canSubmit is false, to learn isSubmitting too. The 97 section may not have
        // run, for example when only canSubmit (bit 2) changed, so isSubmitting is read and
        // registered here. With a null view model, the earlier value, possibly null, is kept.
        if ((dirtyFlags & 2097152) != 0) {
            if (viewModel != null) {
                ViewModelIsSubmitting = viewModel.isSubmitting;
            }
            updateRegistration(0, ViewModelIsSubmitting);
            if (ViewModelIsSubmitting != null) {
                viewModelSubmitting = ViewModelIsSubmitting.get();
            }
            if ((dirtyFlags & 97) != 0) {
                if (viewModelSubmitting) {
                    dirtyFlags |= 16860160L;
                } else {
                    dirtyFlags |= 8429568L;
                }
            }
        }
        // The sliding value becomes canSubmit || isSubmitting, evaluated only when loading and
        // refreshing.
        if ((dirtyFlags & 1048576) != 0) {
            if (viewModelCanSubmit) {
                viewModelSlidingSlidingViewVISIBLEViewGONE = true;
            } else {
                viewModelSlidingSlidingViewVISIBLEViewGONE = viewModelSubmitting;
            }
        }
        // The sliding container is VISIBLE (0) only if isLoading && isRefreshing && (canSubmit ||
        // isSubmitting), and GONE (8) otherwise. For example, loading true, refreshing true,
        // canSubmit false and submitting true gives 0. Loading false gives 8 without reading the
        // other three.
        if ((dirtyFlags & 111) != 0) {
            if (!viewModelIsRefreshing) {
                viewModelSlidingSlidingViewVISIBLEViewGONE = false;
            }
            if ((dirtyFlags & 111) != 0) {
                if (viewModelSlidingSlidingViewVISIBLEViewGONE) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
            if (!viewModelSlidingSlidingViewVISIBLEViewGONE) {
                viewModelSubmittingExpandViewVISIBLEViewGONE = 8;
            }
        }
        if ((dirtyFlags & 111) != 0) {
            this.slidingContainer.setVisibility(viewModelSubmittingExpandViewVISIBLEViewGONE);
        }
        // The subtitle gets the listener at position 3, so tapping it calls onDismissed(). The
        // expand container's position 1 has no action.
        if ((dirtyFlags & 64) != 0) {
            this.expandContainer.setOnClickListener(this.containerClickListener);
            this.titleView.setOnClickListener(this.titleClickListener);
            this.subtitleView.setOnClickListener(this.descriptionClickListener);
            this.toggleContainer.setOnClickListener(this.expandClickListener);
        }
        // Applies the values from the 97 section. Those locals keep their defaults unless that
        // section ran, which it did whenever this mask is hit.
        if ((dirtyFlags & 97) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.collapsedContainer, viewModelSubmittingCollapsedBackgroundGetDrawableCollapsedContainerAndroidRDrawableTransparentCollapsedBackgroundCollapsedContainerAndroidRDrawableTransparentExpandBackgroundIntBooleanViewModelFlag3int);
            this.titleView.setVisibility(viewModelSubmittingTitleTextViewVISIBLEViewGONE);
            this.subtitleView.setVisibility(viewModelSubmittingTitleTextViewVISIBLEViewGONE);
            this.descriptionView.setVisibility(viewModelSubmittingTitleTextViewVISIBLEViewGONE);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.toggleContainer, viewModelSubmittingCollapseToggleGetDrawableToggleContainerAndroidRDrawableTransparentCircleWithWhiteStrokeBackgroundToggleContainerAndroidRDrawableDark_circle_with_white_strokeBackgroundIntBooleanViewModelFlag3int);
            this.firstIconView.setVisibility(viewModelSubmittingTitleTextViewVISIBLEViewGONE);
            this.secondIconView.setVisibility(currentCollapsedBackground);
        }
        if ((dirtyFlags & 112) != 0) {
            // Uses the binding component checked in the constructor. The tint runs on bit 16, 32
            // or 64.
            mBindingComponent.getTintHelper().tintDrawable(this.secondIconView, iconColor);
        }
    }

    /**
     * Position 2 calls onAutoReport(), 3 calls onDismissed() and 4 calls onSubmitClicked(). Each
     * case reads the view-model field once and does nothing when it is null; the view argument is
     * not used.
     */
    @Override
    public final void onItemClick(int id, View view) {
        boolean viewModelIfNull = true;
        AddEventViewModel addEventViewModel;
        // Id 1 has no bound action
        switch (id) {
            case 2:
                addEventViewModel = this.addEventViewModel;
                if (addEventViewModel == null) {
                    viewModelIfNull = false;
                }
                if (viewModelIfNull) {
                    addEventViewModel.onAutoReport();
                    return;
                }
                return;
            case 3:
                addEventViewModel = this.addEventViewModel;
                if (addEventViewModel == null) {
                    viewModelIfNull = false;
                }
                if (viewModelIfNull) {
                    addEventViewModel.onDismissed();
                    return;
                }
                return;
            case 4:
                addEventViewModel = this.addEventViewModel;
                if (addEventViewModel == null) {
                    viewModelIfNull = false;
                }
                if (viewModelIfNull) {
                    addEventViewModel.onSubmitClicked();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is handled. Any other id returns false, telling the caller this
        // binding did not take it.
        if (1 == variableId) {
            setAddEventViewModel((AddEventViewModel) variable);
            return true;
        }
        return false;
    }
}
