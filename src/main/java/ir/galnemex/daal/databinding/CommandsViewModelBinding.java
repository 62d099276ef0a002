/*
 * Base binding for layouts whose only variable is a CommandsViewModel. The subclass stores the
 * model here through setViewModel and reads it back in its executeBindings(), while the slot count
 * goes to ViewDataBinding.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel;

public abstract class CommandsViewModelBinding extends ViewDataBinding {

    protected CommandsViewModel viewModel;

    protected CommandsViewModelBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(CommandsViewModel viewModel);

}
