/*
 * Holds the three views of an add-event row (icon, container, title) and the item and screen view
 * models bound to them. Concrete subclasses implement both setters and the binding logic.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galnemex.daal.screens.dashboard.dialog.events.subEvents.AddEventsViewModel;
import ir.galnemex.daal.screens.dashboard.dialog.events.subEvents.SubEventItemViewModel;

public abstract class AddEventsBinding extends ViewDataBinding {

    // views
    public final ImageView icon;
    public final LinearLayout container;
    public final TextView title;
    // variables
    protected SubEventItemViewModel addEventsItem;
    protected AddEventsViewModel addEventsViewModel;

    /**
     * The views are assigned once here and stay final. localFieldCount tells the base class how
     * many observable registration slots the subclass uses.
     */
    protected AddEventsBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
                , ImageView icon
                , LinearLayout container
                , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.title = title;
    }

    public abstract void setAddEventsViewModel(AddEventsViewModel viewModel);

    public abstract void setAddEventsItem(SubEventItemViewModel viewModel);
}
