/*
 * Puts two observable strings from CommandsViewModel straight into the text views of a top-sliding
 * panel: alertText into the title view and alertSubtitle into the subtitle view, with no resource
 * formatting. Each observable has its own local slot, so a change raises one flag and
 * executeBindings touches only the matching view; a new view model or a full invalidation
 * refreshes both. Unlike the other bindings here, it extends CommandsPanelBinding and keeps the
 * model in the inherited viewModel field.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ir.galnemex.daal.components.views.transitionViews.TopSlidingLinearLayout;
import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel;

public class TopSlidingTextsBinding extends CommandsPanelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TopSlidingLinearLayout topSlidingLayout;
    private final TextView titleView;
    private final TextView subtitleView;
    // 1: first text, 2: second text, 4: view model, 8: everything
    private long mDirtyFlags = -1L;

    public TopSlidingTextsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills indices 0 to 2 with the sliding container, the title view and the
        // subtitle view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TopSlidingTextsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for alertText, 1 for alertSubtitle.
        super(bindingComponent, root, 2);
        this.topSlidingLayout = ((TopSlidingLinearLayout) bindings[0]);
        this.topSlidingLayout.setTag(null);
        this.titleView = ((TextView) bindings[1]);
        this.titleView.setTag(null);
        this.subtitleView = ((TextView) bindings[2]);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Flag 8 replaces the starting -1 so the first pass reads and registers both strings.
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
     * Stores into the inherited viewModel field; flag 4 is inside both masks, 13 and 14, so both
     * texts are re-read and re-registered.
     */
    @Override
    public void setViewModel(CommandsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * The slot number given to updateRegistration decides the flag: slot 0 raises 1, slot 1 raises
     * 2; returning true makes the framework schedule a rebind.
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
     * Only field id 0, sent by ObservableField when set, marks the text dirty; other ids return
     * false.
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
        CommandsViewModel viewModel = this.viewModel;
        ObservableField<String> firstText = null;
        String firstTextGet = null;
        ObservableField<String> secondText = null;
        String secondTextGet = null;
        // Example: alertSubtitle changes, so dirtyFlags is 2; 13 & 2 is 0 and the title is
        // skipped, while 14 & 2 is 2 and the subtitle is re-read.
        if ((15 & dirtyFlags) != 0) {
            if ((13 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    firstText = viewModel.alertText;
                }
                // With a null model the slot receives null, so no listener stays attached and the
                // title view is given a null text.
                updateRegistration(0, firstText);
                if (firstText != null) {
                    firstTextGet = firstText.get();
                }
            }
            if ((14 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    secondText = viewModel.alertSubtitle;
                }
                updateRegistration(1, secondText);
                if (secondText != null) {
                    secondTextGet = secondText.get();
                }
            }
        }
        // A view is set only under its own mask, so an unchanged view keeps its current text.
        if ((14 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, secondTextGet);
        }
        if ((13 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleView, firstTextGet);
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
