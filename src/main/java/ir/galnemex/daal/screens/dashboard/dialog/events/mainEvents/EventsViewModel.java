/*
 * Loads event types from EventTypeCache once, filtered by the first attached view. On each attach
 * it publishes the stored list to every attached view. A selection is logged and forwarded to all
 * attached views.
 */
package ir.galnemex.daal.screens.dashboard.dialog.events.mainEvents;

import ir.galnemex.daal.components.event.EventTypeCache;
import ir.galnemex.daal.models.event.Type;
import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;

import java.util.ArrayList;
import java.util.List;

public class EventsViewModel extends LifeCycleAwareViewModel<EventsView> {
    /**
     * True means the types still need loading. The first attach sets it to false, so later
     * attaches only republish the stored list.
     */
    private boolean loaded = true;
    private List<Type> types;
    private EventTypeCache component;

    public EventsViewModel(EventTypeCache component) {
        this.component = component;
    }

    @Override
    public void attachView(EventsView view) {
        attachListener(view);
    }

    public void publishTypes() {
        for (EventsView view : getViews()) {
            view.showTypes(types);
        }
    }

    public void refreshView() {
        for (EventsView view : getViews()) {
            view.onRefresh();
        }
    }

    public void attachListener(EventsView view) {
        super.attachView(view);
        if (loaded) {
            loaded = false;
            loadTypes();
        }
        publishTypes();
    }

    private void loadTypes() {
        types = new ArrayList<>();
        List<Type> availableTypes = component.getTypes();
        // With no attached view the list stays empty. Because attachListener attaches the view
        // before loading, the first view in the list does the filtering.
        if (getViews().isEmpty()) {
            return;
        }
        final EventsView view = getViews().get(0);
        for (Type t : availableTypes) {
            if (view.acceptsType(t)) {
                types.add(t);
            }
        }
    }


    /**
     * Each attached view receives both the log call, with the type's title as its value, and the
     * selection.
     */
    public void onTypeSelected(EventTypeItemViewModel item) {
        final Type type = item.getType();
        for (EventsView view : getViews()) {
            view.logEvent("event_select_group", "event_group", type.getTitle());
            view.showSelected(type);
        }
    }
}
