/*
 * Base binding for a panel driven by a CommandsViewModel. It holds the view model that the
 * subclass's setViewModel stores and its executeBindings() reads, and it passes the observable
 * slot count straight to ViewDataBinding.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel;

public abstract class CommandsPanelBinding extends ViewDataBinding {

    protected CommandsViewModel viewModel;

    protected CommandsPanelBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(CommandsViewModel viewModel);

}
