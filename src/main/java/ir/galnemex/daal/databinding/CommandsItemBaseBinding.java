/*
 * Abstract binding for a command list item. It holds the five views that a subclass finds in the
 * layout and passes to the constructor. It also holds the CommandsViewModel that the subclass's
 * setViewModel stores and its bind pass reads. localFieldCount is passed on to ViewDataBinding,
 * which sizes the observable registrations with it.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel;

public abstract class CommandsItemBaseBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView bodyText;
    public final ImageView iconImage;
    public final LinearLayout rootLayout;
    public final AppCompatTextView viaText;

    /**
     * Set through setViewModel. Subclasses read it each time they rebind the views.
     */
    protected CommandsViewModel viewModel;

    protected CommandsItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleText
        , TextView bodyText
        , ImageView iconImage
        , LinearLayout rootLayout
        , AppCompatTextView viaText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.viaText = viaText;
    }
    public abstract void setViewModel(CommandsViewModel viewModel);
}
