/*
 * Binds a top sliding panel's two texts to the alertText and alertSubtitle observable fields of a
 * CommandsViewModel. setViewModel and the two field callbacks set bits in mDirtyFlags under
 * synchronized (this), and executeBindings() takes them and re-reads only the text whose mask is
 * hit. Bits are 0x1 for slot 0, 0x2 for slot 1, 0x4 for a new view model and 0x8 for a full bind.
 * No click listeners are attached.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ir.galnemex.daal.components.views.transitionViews.TopSlidingLinearLayout;
import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel;

public class TopSlidingCommandsBinding extends CommandsPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits are set until the constructor's invalidateAll() assigns 0x8.
     */
    private long mDirtyFlags = -1;

    private final TopSlidingLinearLayout slidingContainer;

    /**
     * These are this class's own private views, separate from the public titleView and
     * subtitleView of CommandsBinding, which this class does not extend.
     */
    private final TextView titleView;

    private final TextView subtitleView;

    public TopSlidingCommandsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: the sliding container at index 0 and the two texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TopSlidingCommandsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots, one for alertText and one for alertSubtitle.
        super(bindingComponent, root, 2);
        this.slidingContainer = (TopSlidingLinearLayout) bindings[0];
        this.slidingContainer.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // schedules the first binding
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both 0xd and 0xe, so a full bind sets both texts.
            mDirtyFlags = 0x8L;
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
    public void setViewModel(CommandsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is viewModel.alertText and slot 1 is viewModel.alertSubtitle, as
                // registered in executeBindings(). In each handler only fieldId 0, the whole-value
                // change, marks a bit and returns true.
                return onTitleChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onSubtitleChanged((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(android.databinding.ObservableField<String> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSubtitleChanged(android.databinding.ObservableField<String> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing in one lock keeps bits set mid-pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<String> viewModelAlertTextString = null;
        java.lang.String viewModelAlertTextStringGet = null;
        java.lang.String viewModelAlertSubtitleStringGet = null;
        android.databinding.ObservableField<String> viewModelAlertSubtitleString = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is slot 0 plus the two view model bits. Example: a subtitle change gives 0x2,
            // which fails 0xd and passes 0xe, so only subtitleView is rewritten.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelAlertTextString = viewModel.alertText;
                }
                // With a null view model this registers null for slot 0, and the title text
                // becomes null.
                updateRegistration(0, viewModelAlertTextString);


                if (viewModelAlertTextString != null) {
                    viewModelAlertTextStringGet = viewModelAlertTextString.get();
                }
            }
            // 0xe is slot 1 plus the two view model bits. A null observable leaves the subtitle
            // null.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelAlertSubtitleString = viewModel.alertSubtitle;
                }
                updateRegistration(1, viewModelAlertSubtitleString);


                if (viewModelAlertSubtitleString != null) {
                    viewModelAlertSubtitleStringGet = viewModelAlertSubtitleString.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelAlertTextStringGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelAlertSubtitleStringGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 14 is accepted; any other id returns false.
        if (14 == variableId) {
            setViewModel((CommandsViewModel) variable);
            return true;
        }
        return false;
    }
}
