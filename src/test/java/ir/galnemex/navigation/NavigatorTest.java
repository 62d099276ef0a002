/*
 * Drives Navigator along TestRoute routes by feeding it positions as step, edge and fraction along
 * the edge. It checks which NavigationEvents reach the listener and what the navigator's state
 * reports. The first test walks the whole two-step route in small increments. The second jumps to
 * one position on a three-step route to see how far ahead the next turn is counted.
 */
package ir.galnemex.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ir.galnemex.navigation.model.NavigationEvent;
import ir.galnemex.tracking.MovingObjectListener;
import ir.galnemex.tracking.RouteTracker;
import ir.galnemex.tracking.TestRoute;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

    @Test
    public void announcesTheTurnAt200MetresAndAgainWhenCloseThenTheArrival() {
        final List<NavigationEvent> events = new ArrayList<>();
        // Only onNavigationEvent does anything here: it records every event in order so that their
        // count and sequence can be asserted.
        Navigator navigator = new Navigator(TestRoute.create(), new MovingObjectListener() {
            public void onPosition(double lat, double lng) {
            }

            public void onSegmentChanged(int segmentIndex) {
            }

            public void onMatch(RouteTracker.MatchResult result) {
            }

            public void onNavigationEvent(NavigationEvent event) {
                events.add(event);
            }
        }, null);

        // Drive both steps at 10 m/s, in steps of a twentieth of a segment.
        int[] segments = {TestRoute.NORTH.length - 1, TestRoute.EAST.length - 1};
        // NORTH has 5 edges of about 111 m and EAST has 3 of about 181 m. Each increment therefore
        // moves the vehicle roughly 5.5 m north or 9 m east.
        for (int step = 0; step < segments.length; step++) {
            for (int edge = 0; edge < segments[step]; edge++) {
                for (int k = 0; k < 20; k++) {
                    navigator.update(10, step, edge, k / 20.0);
                }
            }
        }
        // An edge index equal to EAST's edge count, with fraction 0, puts the vehicle on the
        // route's final point.
        navigator.update(10, 1, segments[1], 0);

        // The turn and the arrival are each announced twice: once at the 200 m mark and once more
        // when reached. The second turn event carries no distance.
        assertEquals(4, events.size());
        assertEquals("TURN_RIGHT", events.get(0).getType());
        assertEquals(200.0, events.get(0).getDistance(), 0);
        assertEquals("TURN_RIGHT", events.get(1).getType());
        assertNull("within play distance: turn now", events.get(1).getDistance());
        assertEquals("ARRIVED", events.get(2).getType());
        assertEquals(200.0, events.get(2).getDistance(), 0);
        assertEquals("ARRIVED", events.get(3).getType());
        assertEquals(0, navigator.getState().getRemainingDistance(), 0);
        assertEquals("ARRIVED", navigator.getState().getCurrentEvent().getType());
    }

    @Test
    public void aTurnAfterAStraightStepIsCountedOverThatStep() {
        double[][] straight = {{35.705, 51.400}, {35.706, 51.400}, {35.707, 51.400}};
        double[][] east = {{35.707, 51.400}, {35.707, 51.402}};
        Navigator navigator = new Navigator(TestRoute.create(new String[]{"HEAD", "STRAIGHT", "TURN_RIGHT"},
                TestRoute.NORTH, straight, east), new MovingObjectListener() {
            public void onPosition(double lat, double lng) {
            }

            public void onSegmentChanged(int segmentIndex) {
            }

            public void onMatch(RouteTracker.MatchResult result) {
            }

            public void onNavigationEvent(NavigationEvent event) {
            }
        }, null);

        // 111 m before the end of the first step, then the 222 m straight step.
        navigator.update(10, 0, 4, 0);
        assertEquals("TURN_RIGHT", navigator.getState().getCurrentEvent().getType());
        // The two lengths add to 333 m, and 3 m either way is allowed. The STRAIGHT step is passed
        // over, and the turn after it becomes the current event.
        assertEquals(333, navigator.getState().getCurrentEvent().getDistance(), 3);
    }
}
