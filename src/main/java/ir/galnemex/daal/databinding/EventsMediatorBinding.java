package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ViewFlipper;

import ir.galnemex.daal.screens.dashboard.dialog.events.EventsMediatorViewModel;

/**
 * Binding to the layout whose ViewFlipper holds the events dialog and the add-events dialog as
 * included bindings.
 */
public abstract class EventsMediatorBinding extends ViewDataBinding {

    public final AddEventsBaseBinding dialogEventsBinding;

    public final EventsBinding3 dialogAddEventsBinding;

    public final ViewFlipper viewFlipper;
    /**
     * The {@link EventsMediatorViewModel} that this layout is bound to
     */
    protected EventsMediatorViewModel viewModel;

    /**
     * Both included bindings are passed to setContainedBinding(). The ViewFlipper is a plain view and is kept as
     * given.
     */
    protected EventsMediatorBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, AddEventsBaseBinding dialogEventsBinding, EventsBinding3 dialogAddEventsBinding, ViewFlipper viewFlipper) {
        super(bindingComponent, root, localFieldCount);
        this.dialogEventsBinding = dialogEventsBinding;
        setContainedBinding(dialogEventsBinding);
        this.dialogAddEventsBinding = dialogAddEventsBinding;
        setContainedBinding(dialogAddEventsBinding);
        this.viewFlipper = viewFlipper;
    }

    /**
     * Sets the viewModel
     *
     * @param viewModel viewModel to be set
     */
    public abstract void setViewModel(EventsMediatorViewModel viewModel);
}
