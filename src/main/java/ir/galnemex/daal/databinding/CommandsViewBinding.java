/*
 * Abstract base for bindings that show a CommandsViewModel in a layout with two included child
 * bindings. The constructor stores both children and registers each as a contained binding of this
 * one. Subclasses keep the view model in the protected field and implement setViewModel.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel;

public abstract class CommandsViewBinding extends ViewDataBinding {

    protected CommandsViewModel viewModel;
    public final CommandsLayoutBinding commandsContent;
    public final CommandsItemBaseBinding currentCommandContainer;

    protected CommandsViewBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  CommandsLayoutBinding commandsContent, CommandsItemBaseBinding currentCommandContainer) {
        super(bindingComponent, root, localFieldCount);
        this.commandsContent = commandsContent;
        setContainedBinding(this.commandsContent);
        this.currentCommandContainer = currentCommandContainer;
        setContainedBinding(this.currentCommandContainer);
    }

    public abstract void setViewModel(CommandsViewModel vm);
}
