/*
 * Fills a top-sliding panel's two text views from CommandsViewModel: restrictionText is formatted
 * into the commands_offer_restriction resource for the restriction view, and offerTimeText into
 * the commands_offer_title resource for the title view. Each observable owns one local slot, so a
 * change raises a single flag and executeBindings rebuilds only the matching view; a new view
 * model or invalidateAll rebuilds both.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.components.views.transitionViews.TopSlidingLinearLayout;
import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel;

public class TopSlidingRestrictionTitleBinding extends RestrictionBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TopSlidingLinearLayout topSlidingLayout;
    private final TextView restrictionView;
    private final TextView titleView;
    // 1: restriction text, 2: title text, 4: view model, 8: everything
    private long mDirtyFlags = -1L;

    public TopSlidingRestrictionTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Array order from mapBindings: 0 the sliding container, 1 the restriction view, 2 the
        // title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TopSlidingRestrictionTitleBinding(DataBindingComponent bindingComponent, View root,
                                              Object[] bindings) {
        // Two observable slots: 0 holds restrictionText and 1 holds offerTimeText, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2);
        this.topSlidingLayout = ((TopSlidingLinearLayout) bindings[0]);
        this.topSlidingLayout.setTag(null);
        this.restrictionView = ((TextView) bindings[1]);
        this.restrictionView.setTag(null);
        this.titleView = ((TextView) bindings[2]);
        this.titleView.setTag(null);
        setRootTag(root);
        // Flag 8 replaces the starting -1 so the first pass reads, formats and registers both
        // strings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Flag 4 falls inside both masks, 13 and 14, so a new model refreshes both views; with a null
     * model both slots end up unregistered and both resources are formatted with a null argument.
     */
    @Override
    public void setViewModel(CommandsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Called by the framework when a registered observable changes: slot 0 raises flag 1, slot 1
     * raises flag 2, and returning true makes the framework schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFirstTextChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onSecondTextChanged((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0, the id ObservableField reports when set, marks the text dirty; other ids
     * return false.
     */
    private boolean onFirstTextChanged(ObservableField<String> firstText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onSecondTextChanged(ObservableField<String> secondText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CommandsViewModel ViewModel = this.mViewModel;
        String restrictionViewAndroidStringCommandsOfferRestrictionStringResourceCommandsOfferRestrictionSecondTextGet = null;
        ObservableField<String> firstText = null;
        String titleViewAndroidStringCommandsOfferTitleStringResourceCommandsOfferTitleFirstTextGet = null;
        ObservableField<String> secondText = null;
        // 13 is flags 1, 4 and 8 (restriction source) and 14 is flags 2, 4 and 8 (title source).
        // Example: restrictionText changes, so dirtyFlags is 1; 13 & 1 is 1 and the restriction
        // text is rebuilt, while 14 & 1 is 0 and the title is skipped.
        if ((15 & dirtyFlags) != 0) {
            if ((13 & dirtyFlags) != 0) {
                if (ViewModel != null) {
                    firstText = ViewModel.restrictionText;
                }
                // Registering the field just read keeps the listener on the current model's field;
                // a null field leaves slot 0 empty.
                updateRegistration(0, firstText);
                if (firstText != null) {
                    restrictionViewAndroidStringCommandsOfferRestrictionStringResourceCommandsOfferRestrictionSecondTextGet = firstText.get();
                }
                // Formatting runs in this branch even when no string was read, passing null as the
                // format argument.
                restrictionViewAndroidStringCommandsOfferRestrictionStringResourceCommandsOfferRestrictionSecondTextGet = this.restrictionView.getResources().getString(R.string.commands_offer_restriction, restrictionViewAndroidStringCommandsOfferRestrictionStringResourceCommandsOfferRestrictionSecondTextGet);
            }
            if ((14 & dirtyFlags) != 0) {
                if (ViewModel != null) {
                    secondText = ViewModel.offerTimeText;
                }
                // Slot 1 follows the same rule: the listener moves to the current offerTimeText,
                // or is dropped if there is none.
                updateRegistration(1, secondText);
                if (secondText != null) {
                    titleViewAndroidStringCommandsOfferTitleStringResourceCommandsOfferTitleFirstTextGet = secondText.get();
                }
                titleViewAndroidStringCommandsOfferTitleStringResourceCommandsOfferTitleFirstTextGet = this.titleView.getResources().getString(R.string.commands_offer_title, titleViewAndroidStringCommandsOfferTitleStringResourceCommandsOfferTitleFirstTextGet);
            }
        }
        // Each view is written only under its own mask, so an unchanged view keeps its text.
        if ((13 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.restrictionView, restrictionViewAndroidStringCommandsOfferRestrictionStringResourceCommandsOfferRestrictionSecondTextGet);
        }
        if ((14 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleViewAndroidStringCommandsOfferTitleStringResourceCommandsOfferTitleFirstTextGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (14 == variableId) {
            setViewModel((CommandsViewModel) variable);
            return true;
        }
        return false;
    }
}
