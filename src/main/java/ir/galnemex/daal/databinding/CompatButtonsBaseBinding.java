/*
 * Shared type for compat button bindings: holds the CommandsViewModel reference that subclasses
 * read and requires setViewModel, so CommandsLayoutBinding can keep any such binding in one field.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel;

public abstract class CompatButtonsBaseBinding extends ViewDataBinding {

    protected CommandsViewModel mViewModel;

    protected CompatButtonsBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(CommandsViewModel viewModel);
}
