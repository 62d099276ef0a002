/*
 * Base for command row bindings. It holds the item and view model that subclass setters write and
 * executeBindings() reads, plus the three row views passed in by the subclass constructor.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandItem;
import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel;

public abstract class CommandsBinding extends ViewDataBinding {

    /**
     * Set by subclass setters and null until then. Subclass executeBindings() and click handlers
     * read them.
     */
    protected CommandItem item;
    protected CommandsViewModel viewModel;

    /**
     * Each is assigned once from the subclass's mapped bindings array.
     */
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;

    protected CommandsBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView titleView
            , TextView subtitleView
            , ImageView iconView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
    }

    public abstract void setItem(CommandItem item);

    public abstract void setViewModel(CommandsViewModel viewModel);

}
