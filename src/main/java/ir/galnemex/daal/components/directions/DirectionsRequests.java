/*
 * Static helpers that send requests through a RoutingApi and pass each outcome to a listener or
 * callback, plus formatting of route distance and duration for display. Each request builds a
 * RoutingApi.RoutingCallback from the given Activity and casts the untyped success result to the
 * type the listener expects, either DirectionsResponse or List<EdgeInfo>. No state is kept between
 * calls, so each request stands alone. formatDistance reads its value through getRouteDistance,
 * which yields 0 when the event or its description is null.
 */
package ir.galnemex.daal.components.directions;

import android.app.Activity;
import android.content.res.Resources;

import ir.galratix.app.R;
import ir.galnemex.daal.api.endpoints.RoutingApi;
import ir.galnemex.daal.components.configuration.ConfigurationManager;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.helper.DistanceFormatter;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.models.map.RoutingStatus;
import ir.galnemex.geo.DirectionsResponse;
import ir.galnemex.geo.EdgeInfo;
import ir.galnemex.navigation.model.NavigationEvent;
import ir.galnemex.tracking.RouteTracker.MatchResult;

import java.util.List;

public class DirectionsRequests {
    public static void requestDirections(final Activity activity, final int requestId, final List<LatLng> sources, final LatLng dest, final int routeAttempts, final String restrictedNumber,
                                         final boolean calculatedCapability, final RouteProgressListener listener, final RoutingApi routingService, final ConfigurationManager confManager) {
        LogManager.logDebug("get direction Request(" + requestId + ") -> " + restrictedNumber);
        // The restricted number is sent only when driving restriction is enabled in the current
        // configuration; otherwise an empty string goes in its place.
        routingService.fetchRoute(sources, dest, routeAttempts, calculatedCapability, confManager.getConfiguration().getDrivingRestrictionEnabled() ? restrictedNumber : "", new RoutingApi.RoutingCallback(activity) {
            @Override
            public void onSuccess(Object response) {
                // The original requestId, sources and dest are passed back with the response so
                // the listener can match it to its request; a result of another type would throw
                // ClassCastException here.
                listener.onRouteRecalculated(requestId, sources, dest, (DirectionsResponse) response);
            }

            @Override
            public void onError(int code) {
                // A failure is reported through onDistanceUpdated, carrying the same requestId and
                // the error code.
                listener.onDistanceUpdated(requestId, code);
            }
        });
    }

    /**
     * Both the success result and the error code are discarded, so the caller never learns the
     * outcome.
     */
    public static void requestRouteStatus(final Activity activity, final String code, final String attributes, final RoutingApi routingService) {
        final RoutingStatus mapStatus = new RoutingStatus(code, attributes);
        routingService.sendStatus(mapStatus, new RoutingApi.RoutingCallback(activity) {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onError(int message) {
            }
        });
    }

    public static void requestStopInfo(Activity activity, RoutingApi routingService, LatLng from, MatchResult result, String closestStep, final RouteStepListener stepListener) {
        // With any of these null, the method returns without a request and the listener is never
        // called.
        if (activity == null || routingService == null || stepListener == null) {
            return;
        }
        routingService.fetchRouteStep(from, result, closestStep, new RoutingApi.RoutingCallback(activity) {
            @Override
            public void onSuccess(Object result) {
                stepListener.onStepReached((DirectionsResponse) result);
            }

            @Override
            public void onError(int code) {
                stepListener.onStepIndexChanged(code);
            }
        });
    }

    public static void requestRouteList(Activity activity, RoutingApi routingService, final RouteRequestCallback callback) {
        if (activity == null || routingService == null || callback == null) {
            return;
        }
        routingService.fetchCursors(new RoutingApi.RoutingCallback(activity) {
            @Override
            public void onSuccess(Object response) {
                callback.onRoutesLoaded((List<EdgeInfo>) response);
            }

            @Override
            public void onError(int code) {
                callback.onError(code);
            }
        });
    }

    public static void requestRouteListByIds(Activity activity, RoutingApi routingService, final RouteRequestCallback callback, List<String> ids) {
        // Null or empty ids send no request; a null callback is allowed and checked only when a
        // result arrives.
        if (activity == null) return;
        if (routingService == null) return;
        if (ids == null || ids.isEmpty()) return;
        routingService.fetchCursorsByIds(ids, new RoutingApi.RoutingCallback(activity) {
            @Override
            public void onSuccess(Object result) {
                if (callback != null)
                    callback.onRoutesLoaded((List<EdgeInfo>) result);
            }

            @Override
            public void onError(int message) {
                if (callback != null)
                    callback.onError(message);
            }
        });
    }

    public static double getRouteDistance(NavigationEvent navigationRoute) {
        // A missing description forces 0 even when the event carries a distance.
        if (navigationRoute == null || navigationRoute.getDescription() == null) {
            return 0;
        }
        return navigationRoute.getDistance();
    }

    public static String formatDistance(NavigationEvent route, Resources resources, int kilometerFormat, int meterFormat) {
        if (route == null || resources == null) {
            return "";
        }
        final double distance = getRouteDistance(route);
        // The value is truncated, not rounded: 999.9 becomes 999 and uses meterFormat, while
        // 1534.0 uses kilometerFormat with 1.534 given to DistanceFormatter.format at one digit.
        final int distanceInt = (int) distance;
        if (distanceInt >= 1000) {
            return resources.getString(kilometerFormat, DistanceFormatter.format(distance / 1000, 1));
        }
        return resources.getString(meterFormat, String.valueOf(distanceInt));
    }

    /**
     * Formats a duration given in seconds as hours and minutes.
     */
    public static String formatDuration(Resources resources, int seconds) {
        // Partial minutes are dropped: 3725 seconds gives minutes 62, hours 1 and modMinutes 2,
        // while 59 seconds gives 0 minutes through the resource string.
        int minutes = (int) (seconds / 60.0);
        int modMinutes = minutes % 60;
        int hours = minutes / 60;
        if (hours <= 0) {
            return resources.getString(R.string.minute, String.valueOf(modMinutes));
        }
        // Text with hours is built from literal strings rather than a resource.
        return hours + " س " + modMinutes + " دقیقه";
    }
}
