/*
 * Holds the data for one command row: a title, an integer passed in as priority, and a (point,
 * navigation event) pair. At construction it derives the summary text and the icon resource from
 * the pair's event, so route and its second element must be non-null, and the derived values never
 * change afterwards.
 */
package ir.galnemex.daal.screens.dashboard.layouts.commands;

import android.util.Pair;

import ir.galnemex.daal.components.directions.RouteIconResolver;
import ir.galnemex.daal.components.directions.StepTextResolver;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.navigation.model.NavigationEvent;

public class CommandItem {
    private int colorRes;
    private String title;
    private String summary;
    private int priority;
    private Pair<GeoPoint, NavigationEvent> route;

    CommandItem(String title, int priority, Pair<GeoPoint, NavigationEvent> route) {
        this.title = title;
        this.priority = priority;
        this.route = route;
        initDynamicFields();
    }

    /**
     * Runs once from the constructor and reads only route.second. The summary comes from
     * StepTextResolver, and colorRes holds whatever RouteIconResolver returns for the event type.
     */
    private void initDynamicFields() {
        NavigationEvent routeEvent = this.route.second;
        summary = StepTextResolver.getStepText(routeEvent);
        colorRes = RouteIconResolver.getIcon(routeEvent.getType());
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getPriority() {
        return priority;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public Pair<GeoPoint, NavigationEvent> getRoute() {
        return route;
    }
}
