package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel;

/**
 * Shared type for compat offer bindings, holding the CommandsViewModel reference and requiring
 * setViewModel, which lets CommandsLayoutBinding keep CompatOfferTextBinding or another subclass
 * in one field.
 */
public abstract class CompatOfferBaseBinding extends ViewDataBinding {

    protected CommandsViewModel mViewModel;

    protected CompatOfferBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(CommandsViewModel viewModel);
}
