/*
 * Declares the binding base for the add-event layout: it keeps an AddEventViewModel in a protected
 * field, leaves its setter to a subclass and passes construction arguments unchanged to
 * ViewDataBinding.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import ir.galnemex.daal.screens.dashboard.layouts.add_event.AddEventViewModel;

public abstract class AddEventBinding extends ViewDataBinding {
    protected AddEventViewModel addEventViewModel;

    public abstract void setAddEventViewModel(AddEventViewModel addEventViewModel2);

    protected AddEventBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
