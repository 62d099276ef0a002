/*
 * Shows two observable strings from CommandsViewModel in an offer panel: alternativeEta is
 * formatted into the offer_alternative_route_head_message resource for the title view, and
 * alternativeRouteTitle goes unchanged into the subtitle view. Each string is registered in its
 * own local slot, so a change raises just that string's flag and executeBindings refreshes only
 * the matching view. A new view model or a full invalidation refreshes both.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel;

public class CompatOfferTextBinding extends CompatOfferBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayoutCompat mainLayout;
    private final TextView titleView;
    private final TextView subtitleView;
    // 1: first text, 2: second text, 4: view model, 8: everything
    private long mDirtyFlags = -1L;

    public CompatOfferTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CompatOfferTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 holds alternativeRouteTitle and 1 holds alternativeEta, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2);
        this.mainLayout = ((LinearLayoutCompat) bindings[0]);
        this.mainLayout.setTag(null);
        this.titleView = ((TextView) bindings[1]);
        this.titleView.setTag(null);
        this.subtitleView = ((TextView) bindings[2]);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Replaces the starting -1 with flag 8 so the first pass reads and registers both strings.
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
     * Flag 4 lies inside both masks that executeBindings tests (13 and 14), so a new model
     * re-reads and re-registers both strings.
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
     * The framework calls this when an observable registered through updateRegistration reports a
     * change; the slot number selects which flag to raise, and true tells the framework to
     * schedule a rebind.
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
     * Only field id 0 counts, the id ObservableField sends when its value is set; other ids return
     * false and cause no rebind.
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
        CommandsViewModel mViewModel = this.mViewModel;
        String titleViewAndroidStringOfferAlternativeRouteHeadMessageStringResourceOfferAlternativeRouteHeadMessageFirstTextGet = null;
        ObservableField<String> firstText = null;
        ObservableField<String> secondText = null;
        String secondTextGet = null;
        // Masks: 13 is flags 1, 4 and 8 (subtitle source), 14 is flags 2, 4 and 8 (title source),
        // 15 is any flag. If only alternativeEta changed, dirtyFlags is 2: 13 & 2 is 0, so the
        // subtitle is skipped, while 14 & 2 is 2, so the title is rebuilt.
        if ((15 & dirtyFlags) != 0) {
            if ((13 & dirtyFlags) != 0) {
                if (mViewModel != null) {
                    firstText = mViewModel.alternativeRouteTitle;
                }
                // Registering the observable just read moves the listener to a new model's field;
                // when the model is null, null is passed and the slot is left without a listener.
                updateRegistration(0, firstText);
                if (firstText != null) {
                    secondTextGet = firstText.get();
                }
            }
            if ((14 & dirtyFlags) != 0) {
                if (mViewModel != null) {
                    secondText = mViewModel.alternativeEta;
                }
                updateRegistration(1, secondText);
                if (secondText != null) {
                    titleViewAndroidStringOfferAlternativeRouteHeadMessageStringResourceOfferAlternativeRouteHeadMessageFirstTextGet = secondText.get();
                }
                // The format call runs in this branch even when no string was read, passing null
                // as the argument.
                titleViewAndroidStringOfferAlternativeRouteHeadMessageStringResourceOfferAlternativeRouteHeadMessageFirstTextGet = this.titleView.getResources().getString(R.string.offer_alternative_route_head_message, titleViewAndroidStringOfferAlternativeRouteHeadMessageStringResourceOfferAlternativeRouteHeadMessageFirstTextGet);
            }
        }
        // Each view is written only when its own mask matches, so a view whose source did not
        // change keeps its text.
        if ((14 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleViewAndroidStringOfferAlternativeRouteHeadMessageStringResourceOfferAlternativeRouteHeadMessageFirstTextGet);
        }
        if ((13 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, secondTextGet);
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
