/*
 * Callbacks the events view model drives: listing and refreshing types, filtering them, logging,
 * and reporting a selection.
 */
package ir.galnemex.daal.screens.dashboard.dialog.events.mainEvents;

import ir.galnemex.daal.models.event.Type;

import java.util.List;

public interface EventsView {
    void showTypes(List<Type> types);

    void onRefresh();

    void logEvent(String event, String param, String value);

    boolean acceptsType(Type type);

    void showSelected(Type type);
}
