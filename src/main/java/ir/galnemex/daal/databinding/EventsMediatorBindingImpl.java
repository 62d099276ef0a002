/*
 * Switches a dialog between two included layouts according to the selected ObservableBoolean of
 * EventsMediatorViewModel. The selected field is registered as an observable. Each executeBindings
 * pass that covers it sets one included root VISIBLE and the other GONE, then runs the pending
 * bindings of both included layouts. invalidateAll and hasPendingBindings reach into the two
 * included bindings as well, so the tree is invalidated and checked as one.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import ir.galratix.app.R;
import ir.galnemex.daal.screens.dashboard.dialog.events.EventsMediatorViewModel;

public class EventsMediatorBindingImpl extends EventsMediatorBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sparseIds = null;

    static {
        includes = new ViewDataBinding.IncludedLayouts(3);
        // The root (slot 0) includes dialog_events at binding slot 1 and dialog_add_events at slot
        // 2. The constructor casts slot 1 to EventsBinding3 and stores it as
        // dialogAddEventsBinding, and stores slot 2 as dialogEventsBinding.
        includes.setIncludes(0,
                new String[]{"dialog_events", "dialog_add_events"},
                new int[]{1, 2},
                new int[]{R.layout.dialog_events, R.layout.dialog_add_events});
    }

    private long dirtyFlags = -1L;

    public EventsMediatorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sparseIds));
    }

    private EventsMediatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local field ids are 0 for dialogEventsBinding, 1 for the selected field and 2 for
        // dialogAddEventsBinding, as dispatched by onFieldChange.
        super(bindingComponent, root, 3, (AddEventsBaseBinding) bindings[2]
                , (EventsBinding3) bindings[1]
                , (ViewFlipper) bindings[0]);
        // Only the ViewFlipper root is located by tag here, so only its tag is cleared.
        this.viewFlipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit. It lies inside the 0x1a mask in executeBindings(), so a full rebind
            // always refreshes the visibilities.
            dirtyFlags = 16L;
        }
        // Included bindings keep their own dirty flags, so a full rebind marks them too.
        dialogAddEventsBinding.invalidateAll();
        dialogEventsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending here, since this binding runs
        // their bindings during its own pass.
        if (dialogAddEventsBinding.hasPendingBindings()) {
            return true;
        }
        if (dialogEventsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(EventsMediatorViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 lies inside the 0x1a mask, so a new view model re-reads selected and resets
            // both visibilities.
            dirtyFlags |= 0x8L;
        }
        // 28 is the id that setVariable accepts for this view model.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDialogEvents((AddEventsBaseBinding) object, fieldId);
            case 1:
                return onChangeEventsLiveData((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeDialogAddEvents((EventsBinding3) object, fieldId);
        }
        return false;
    }

    /**
     * Bits 0x1 and 0x4, set by changes under local ids 0 and 2, lie outside the 0x1a mask. They
     * only keep hasPendingBindings true until the next pass.
     */
    private boolean onChangeDialogEvents(AddEventsBaseBinding dialogEvents, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEventsLiveData(ObservableBoolean eventsLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDialogAddEvents(EventsBinding3 dialogAddEvents, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelEventsLiveDataBoolean = false;
        ObservableBoolean viewModelSelected = null;
        int viewModelEventsViewVISIBLEViewModelEventsViewGONE = 0;
        EventsMediatorViewModel viewModel = this.viewModel;
        int viewModelEventsViewGONEViewModelEventsViewVISIBLE = 0;

        // Mask 0x1a holds bits 0x2 (selected changed), 0x8 (new view model) and 0x10 (full
        // rebind).
        if ((dirtyFlags & 0x1aL) != 0) {

            if (viewModel != null) {
                // read viewModel.selected
                viewModelSelected = viewModel.selected;
            }
            // selected is passed under local field id 1, which onFieldChange(int, Object, int) routes to
            // onChangeEventsLiveData. It is passed even when it is null.
            updateRegistration(1, viewModelSelected);

            if (viewModelSelected != null) {
                // With no view model or no selected field the value stays false.
                viewModelEventsLiveDataBoolean = viewModelSelected.get();
            }

            if ((dirtyFlags & 0x1aL) != 0) {
                dirtyFlags |= viewModelEventsLiveDataBoolean ? 0x40L : 0x20L;
                dirtyFlags |= viewModelEventsLiveDataBoolean ? 0x100L : 0x80L;
            }
            // For example, selected true gives dialogEventsBinding VISIBLE and
            // dialogAddEventsBinding GONE, and false gives the reverse, so exactly one of them is
            // shown.
            viewModelEventsViewVISIBLEViewModelEventsViewGONE = ((viewModelEventsLiveDataBoolean) ? (View.VISIBLE) : (View.GONE));
            viewModelEventsViewGONEViewModelEventsViewVISIBLE = ((viewModelEventsLiveDataBoolean) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // the add-events layout is shown while selected, the events list otherwise
            this.dialogEventsBinding.getRoot().setVisibility(viewModelEventsViewVISIBLEViewModelEventsViewGONE);
            this.dialogAddEventsBinding.getRoot().setVisibility(viewModelEventsViewGONEViewModelEventsViewVISIBLE);
        }
        // Both included bindings are handed to executeBindingsOn(...) on every pass, whatever flags were set,
        // after this layout's own visibility changes.
        executeBindingsOn(this.dialogAddEventsBinding);
        executeBindingsOn(this.dialogEventsBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (28 == variableId) {
            setViewModel((EventsMediatorViewModel) variable);
            return true;
        }
        return false;
    }
}
