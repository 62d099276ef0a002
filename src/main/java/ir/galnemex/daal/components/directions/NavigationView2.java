/*
 * Callback interface for a view that receives route updates with polyline, position, heading and
 * street name, off-route mode changes, speech requests and navigation start.
 */
package ir.galnemex.daal.components.directions;

import ir.galnemex.daal.models.location.LatLng;

import java.util.List;

public interface NavigationView2 {

    void onRouteUpdated(int newMode, List<LatLng> roadLatLng, LatLng pointPosition, int currentHeading,
                        String streetName, RouteProgressListener listener);

    void onOffRoute(int newMode);

    void onSpeak(String text, String filePrefix);

    void onNavigationStarted();
}
