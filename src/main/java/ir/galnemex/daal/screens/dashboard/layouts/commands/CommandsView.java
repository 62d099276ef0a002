package ir.galnemex.daal.screens.dashboard.layouts.commands;

import android.graphics.drawable.Drawable;
import android.util.Pair;

import ir.galnemex.daal.components.directions.RouteStepListener;
import ir.galnemex.daal.models.event.autoFeedback.AutoFeedbackValidate;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.geo.TrafficEvent;
import ir.galnemex.navigation.model.NavigationEvent;
import ir.galnemex.tracking.RouteTracker;

import java.util.List;

/**
 * Implemented by the screen hosting the commands panel. The view model calls it only while
 * attached and uses the first attached view for strings, drawables and feedback.
 */
public interface CommandsView {
    void refresh();

    /**
     * The caller treats a result of 0 or less as meaning no name exists for the event type.
     */
    int getStringResource(String eventType);

    /**
     * Resolves a view resource by its name.
     *
     * @param name name of the resource
     * @return id of the resource
     */
    int getResourceId(String name);

    Drawable getDrawable(int id);

    /**
     * Describes an event by its data and name.
     *
     * @param event event to be described
     * @return human readable description
     */
    String describeEvent(TrafficEvent event);

    /**
     * Gets route info and describes it.
     *
     * @param route route to create a note from
     * @return human-readable note
     */
    String describeRoute(NavigationEvent route);

    void showMessage(int message);

    String getString(int id);

    void sendFeedback(AutoFeedbackValidate feedback);

    void showCommands(List<Pair<GeoPoint, NavigationEvent>> routes);

    /**
     * Gets a color resource.
     *
     * @param primary determine which color should be returned
     * @return color of the resource
     */
    int getColor(boolean primary);

    /**
     * Requests to move the map to a relevant camera position.
     *
     * @param location geo location to move the camera to
     * @param speed    the speed of the movement
     */
    void moveCamera(LatLng location, float speed);

    /**
     * The listener receives step changes and any alternative route.
     */
    void showRoute(LatLng from, RouteTracker.MatchResult info, String routeType, RouteStepListener listener);
}
