/*
 * Shared base for restriction bindings; CompatRestrictionTitleBinding and
 * TopSlidingRestrictionTitleBinding both extend it, so CommandsLayoutBinding can hold either
 * through one field and set its view model.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel;

public abstract class RestrictionBaseBinding extends ViewDataBinding {

    protected CommandsViewModel mViewModel;

    protected RestrictionBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(CommandsViewModel viewModel);
}
