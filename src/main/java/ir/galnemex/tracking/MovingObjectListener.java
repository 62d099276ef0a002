/*
 * Callbacks for tracking output; RouteTracker calls onMatch itself and hands the same listener to
 * its matcher and navigator.
 */
package ir.galnemex.tracking;

import ir.galnemex.navigation.model.NavigationEvent;

public interface MovingObjectListener {
    void onPosition(double lat, double lng);

    void onSegmentChanged(int segmentIndex);

    void onMatch(RouteTracker.MatchResult result);

    void onNavigationEvent(NavigationEvent event);
}
