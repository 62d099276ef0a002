/*
 * Checks RouteState.setRoute on routes parsed from JSON that carry only the start, end and leg
 * restriction names of a single leg. One test accepts an all-normal route and reads the options,
 * offers and correcting restriction derived from it. The other shows that a route rejected with
 * IllegalStateException leaves the restrictions of the previously accepted route in place.
 */
package ir.galnemex.daal.components.routing2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;

import org.junit.Test;

import ir.galnemex.geo.Route;

import java.util.Arrays;

public class RouteStateTest {

    /**
     * Gson fills only the leg's three restriction fields, so the Route carries no geometry. The
     * strings are inserted into the JSON unescaped.
     */
    private static Route route(String source, String destination, String leg) {
        return new Gson().fromJson("{\"legs\":[{\"start_restriction\":\"" + source + "\",\"end_restriction\":\""
                + destination + "\",\"leg_restriction\":\"" + leg + "\"}]}", Route.class);
    }

    @Test
    public void unrestrictedRouteOffersTheStricterModes() {
        RouteState state = new RouteState();

        state.setRoute(route("normal", "normal", "normal"), 0);

        assertTrue(state.getOptions().isEmpty());
        assertEquals(Arrays.asList(2, 0), state.getOffers());
        assertEquals(1, state.getCorrectingRouteRestriction());
        // A route differing only in its leg restriction, traffic, is reported as not acceptable.
        assertTrue(state.isNotAcceptable(route("normal", "normal", "traffic")));
    }

    @Test
    public void invalidRouteIsRejectedAndKeepsTheLastRestrictions() {
        RouteState state = new RouteState();
        state.setRoute(route("normal", "even_odd", "traffic"), 0);
        assertEquals(Arrays.asList(0, 2), state.getOptions());

        try {
            state.setRoute(route("traffic", "normal", "normal"), 0);
            fail();
        } catch (IllegalStateException expected) {
        }
        // 1 and 2 are still the values set by the first route, because the rejected route changed
        // nothing.
        assertEquals(1, state.getDestinationRestriction());
        assertEquals(2, state.getRouteRestriction());
    }
}
