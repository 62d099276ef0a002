/*
 * Base binding for the events layout: it holds the model field and the list and report views,
 * which a subclass passes in after mapping its layout. Each subclass supplies setViewModel itself.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ir.galnemex.daal.screens.dashboard.dialog.events.mainEvents.EventsViewModel;

public abstract class EventsBinding3 extends ViewDataBinding {

    protected EventsViewModel mViewModel;

    // views
    public final RecyclerView rvEvents;
    public final TextView sendReport;

    protected EventsBinding3(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView rvEvents
            , TextView sendReport
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rvEvents = rvEvents;
        this.sendReport = sendReport;
    }

    /**
     * The subclass decides whether storing the model also triggers a rebind.
     */
    public abstract void setViewModel(EventsViewModel ViewModel);

}
