/*
 * Binds a sliding top bar that shows a status title, driven by two observed booleans on a
 * DashboardViewModel: connected and mapLocked. connected picks the title string and, only when it
 * is true, lets mapLocked hide the bar. When connected is false the bar stays visible. Each
 * observable change sets a dirty bit through onFieldChange, and executeBindings() snapshots and
 * clears the bits, recomputes the dependent values and updates the views. Bit 0x4 marks a new
 * model and 0x8 a full refresh.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.components.views.transitionViews.TopSlidingLinearLayout;
import ir.galnemex.daal.screens.dashboard.DashboardViewModel;

/**
 * The superclass holds titleView and the viewModel field that this class reads.
 */
public class DashboardGpsBinding extends ir.galnemex.daal.databinding.DashboardTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The layout root, and the only view whose state mapLocked can change.
     */
    private final TopSlidingLinearLayout slidingLayout;

    public DashboardGpsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings finds two tagged views: index 0 is the sliding root and index 1 is the
        // title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DashboardGpsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed fields: id 0 is mapLocked and id 1 is connected.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            );
        this.slidingLayout = (TopSlidingLinearLayout) bindings[0];
        this.slidingLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs, so only the full-refresh bit remains, and every
                // mask in executeBindings() includes that bit.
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
    public void setViewModel(DashboardViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every mask, so the next executeBindings() rereads all observables from the new
            // model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids must match the ids executeBindings() passes with each observable. Any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHideWhenGpsOff((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelGpsOff((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is left out of the 0xe masks, so a mapLocked change recomputes the bar's visibility
     * but leaves the title text alone.
     */
    private boolean onChangeViewModelHideWhenGpsOff(android.databinding.ObservableBoolean ViewModelHideWhenGpsOff, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 feeds both the title and the visibility.
     */
    private boolean onChangeViewModelGpsOff(android.databinding.ObservableBoolean ViewModelGpsOff, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelGpsOffGet = false;
        String gpsTitle = null;
        DashboardViewModel viewModel = this.viewModel;
        android.databinding.ObservableBoolean viewModelGpsOff = null;
        boolean viewModelHideWhenGpsOffGet = false;
        android.databinding.ObservableBoolean viewModelHideWhenGpsOff = null;
        int slidingLayoutVisibility = View.VISIBLE;

        // Every dirty bit reaches this block, since connected decides both outputs.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // The bar's two inputs are the view model's network state and its GPS-on state (mapLocked).
                    viewModelGpsOff = viewModel.connected;
                }
                updateRegistration(1, viewModelGpsOff);
                // A null model or observable reads as false.
                viewModelGpsOffGet = viewModelGpsOff != null ? viewModelGpsOff.get() : false;
            if((dirtyFlags & 0xeL) != 0) {
                if (viewModelGpsOffGet) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Bit 0x200 records that connected is true, and it is the only condition that lets the
            // next block read mapLocked.
            if((dirtyFlags & 0xfL) != 0) {
                if (viewModelGpsOffGet) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }

            if((dirtyFlags & 0xeL) != 0) {
                // Example: connected true gives R.string.gps_is_off, and false gives
                // R.string.searching_network.
                gpsTitle = titleView.getResources().getString(viewModelGpsOffGet ? R.string.gps_is_off : R.string.searching_network);
            }
        }
        // mapLocked is read and re-registered only when connected is true. Otherwise registration
        // id 0 keeps its earlier observable and the value stays false.
        if ((dirtyFlags & 0x200L) != 0) {

                if (viewModel != null) {
                    viewModelHideWhenGpsOff = viewModel.mapLocked;
                }
                updateRegistration(0, viewModelHideWhenGpsOff);

                if (viewModelHideWhenGpsOff != null) {
                    viewModelHideWhenGpsOffGet = viewModelHideWhenGpsOff.get();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

                // the bar is hidden only while GPS is off and hiding is requested
                if (!viewModelGpsOffGet) {
                    viewModelHideWhenGpsOffGet = false;
                }
            if((dirtyFlags & 0xfL) != 0) {
                if (viewModelHideWhenGpsOffGet) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }

                // Example: connected true with mapLocked true gives GONE. connected false with
                // mapLocked true stays VISIBLE, because the value was forced to false above.
                if (viewModelHideWhenGpsOffGet) {
                    slidingLayoutVisibility = View.GONE;
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.slidingLayout.setVisibility(slidingLayoutVisibility);
        }
        // The title is rewritten only when connected, the model or a full refresh is dirty.
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, gpsTitle);
        }
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll() replaces that with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Accepts only id 8, the id that setViewModel announces. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (8 == variableId) {
            setViewModel((DashboardViewModel) variable);
            return true;
        }
        return false;
    }
}
