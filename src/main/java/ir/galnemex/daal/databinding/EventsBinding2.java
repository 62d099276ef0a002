/*
 * Base binding for an event-type row. It exposes the icon, container and title views and stores
 * the row's event-type item and the events screen view model; a subclass implements both setters
 * and the binding logic.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galnemex.daal.screens.dashboard.dialog.events.mainEvents.EventTypeItemViewModel;
import ir.galnemex.daal.screens.dashboard.dialog.events.mainEvents.EventsViewModel;

public abstract class EventsBinding2 extends ViewDataBinding {

    // views
    public final ImageView icon;
    public final LinearLayout container;
    public final TextView title;
    // variables
    protected EventTypeItemViewModel eventsItem;
    protected EventsViewModel eventsViewModel;

    /**
     * The views arrive already resolved and stay final. localFieldCount is the number of
     * observable slots the subclass registers.
     */
    protected EventsBinding2(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
                , ImageView icon
                , LinearLayout container
                , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.title = title;
    }

    public abstract void setEventsViewModel(EventsViewModel viewModel);

    public abstract void setEventsItem(EventTypeItemViewModel viewModel);
}
