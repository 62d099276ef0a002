/*
 * Plain JVM tests of RouteState, with no Robolectric runner. The first test moves through numeric
 * state codes, reads route attributes from a Route parsed by Gson, and checks that reset clears
 * the attributes but keeps the code. The second test fills distance and duration from a
 * NavigationState.
 */
package ir.galnemex.daal.components.directions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.geo.Route;
import ir.galnemex.navigation.model.NavigationRoute;

public class RouteStateTest {

    /**
     * Gson fills only the fields named in the JSON, so each test can build a Route that holds just
     * the legs and restriction names it needs.
     */
    private static Route route(String json) {
        return new Gson().fromJson(json, Route.class);
    }

    @Test
    public void navigationStatesAndRouteAttributesFollowTheManagers() {
        RouteState state = new RouteState();
        // A new RouteState starts at code 0.
        assertTrue(state.isInState(0));

        // NavigationManager: starting (1), then running (3) once a route is posted.
        state.setState(1);
        // The route's single leg maps the key "traffic" to "Zone A". getRouteAttribute reads that
        // value back by key further down.
        state.postRouteResult(route("{\"legs\":[{\"restrictionNames\":{\"traffic\":\"Zone A\"}}]}"));
        state.setState(3);

        // With several codes, isInState is true when the current code equals any one of them: 3 is
        // in (2, 3) but not in (0, 5).
        assertTrue(state.isInState(2, 3));
        assertFalse(state.isInState(0, 5));
        assertEquals("Zone A", state.getRouteAttribute("traffic"));

        // A new route resets the values but keeps the state code.
        state.reset();
        assertTrue(state.isInState(3));
        // After reset the attribute lookup gives null, not the old "Zone A".
        assertNull(state.getRouteAttribute("traffic"));
    }

    @Test
    public void routeInfoFillsDistanceAndDurationAndNotReadyInfoResets() {
        RouteState state = new RouteState();
        NavigationRoute route = new NavigationRoute();
        route.setRemainingDistance(1234.9);
        route.setRemainingDuration(59.9);
        NavigationState info = new NavigationState();
        info.setHeading(90f);
        info.setLocation(new LatLng(35.7, 51.4));
        info.setRoute(route);

        state.updateFromRouteInfo(info);
        // The fractions are dropped, not rounded: 1234.9 m becomes 1234 and 59.9 s becomes 59.
        // Rounding would give 1235 and 60 and fail.
        assertEquals(Integer.valueOf(1234), state.getDistanceMeters().getValue());
        assertEquals(Integer.valueOf(59), state.getDurationSeconds().getValue());

        // A NavigationState with no route sets both values back to 0 and does not keep the earlier
        // 1234 and 59.
        state.updateFromRouteInfo(new NavigationState());
        assertEquals(Integer.valueOf(0), state.getDistanceMeters().getValue());
        assertEquals(Integer.valueOf(0), state.getDurationSeconds().getValue());
    }
}
