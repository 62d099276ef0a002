/*
 * Feeds RouteTracker timed GPS fixes over TestRoute routes and records every callback. It checks
 * where each fix is snapped, which step and edge it lands on, how the remaining distance falls,
 * and which events come out. The first test follows the L-shaped default route, with one fix far
 * off the road. The second sends a fix midway between the two parallel legs of a hairpin.
 */
package ir.galnemex.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ir.galnemex.geo.GeoPoint;
import ir.galnemex.navigation.model.NavigationEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouteTrackerTest {

    /**
     * Collects matches, navigation events and the indices passed to onSegmentChanged; onPosition
     * calls are dropped.
     */
    static class Recorder implements MovingObjectListener {
        final List<RouteTracker.MatchResult> matches = new ArrayList<>();
        final List<NavigationEvent> events = new ArrayList<>();
        final List<Integer> offRoute = new ArrayList<>();

        @Override
        public void onPosition(double lat, double lng) {
        }

        @Override
        public void onSegmentChanged(int segmentIndex) {
            offRoute.add(segmentIndex);
        }

        @Override
        public void onMatch(RouteTracker.MatchResult result) {
            matches.add(result);
        }

        @Override
        public void onNavigationEvent(NavigationEvent event) {
            events.add(event);
        }
    }

    @Test
    public void snapsNoisySamplesToTheRouteFollowsTheStepsAndReportsLeavingTheRoad() {
        Recorder recorder = new Recorder();
        RouteTracker tracker = new RouteTracker(TestRoute.create(), recorder, new ArrayList<>(), null, true);
        // GPS fixes 10 s apart, a few metres beside the road; the fourth is 100 m off it.
        double[][] fixes = {{35.7000, 51.40004}, {35.7009, 51.39995}, {35.7018, 51.40006},
                {35.7027, 51.4012}, {35.7036, 51.39996}, {35.7045, 51.40003},
                {35.70504, 51.4008}, {35.70497, 51.4018}, {35.70502, 51.4028}, {35.7050, 51.4056}};
        long time = 1_000_000;
        List<Double> remaining = new ArrayList<>();
        for (double[] fix : fixes) {
            // onSample is expected to return true for every fix, including the one 100 m off the
            // road.
            assertTrue(tracker.onSample(time, new GeoPoint(fix[0], fix[1]), true));
            time += 10_000;
            if (tracker.getNavigation().getState() != null) {
                remaining.add(tracker.getNavigation().getState().getRemainingDistance());
            }
        }

        // Ten fixes give nine matches because the off-road fourth fix yields none. Matches 0 to 4
        // therefore come from fixes 0, 1, 2, 4 and 5, and matches 5 to 8 come from the eastbound
        // fixes.
        assertEquals(9, recorder.matches.size());
        assertEquals("one fix off the road", 1, recorder.offRoute.size());
        assertEquals(1, (int) recorder.offRoute.get(0));
        // Northbound fixes snap onto lng 51.4, eastbound ones onto lat 35.705.
        for (int i = 0; i < 9; i++) {
            RouteTracker.MatchResult m = recorder.matches.get(i);
            GeoPoint p = m.getPosition();
            if (i < 5) {
                assertEquals(0, m.getSegmentIndex());
                assertEquals(51.400, p.getCoordinates().get(1), 1e-6);
            } else {
                assertEquals(1, m.getSegmentIndex());
                assertEquals(35.705, p.getCoordinates().get(0), 1e-6);
            }
        }
        // 35.7018 lies 80 % along the second segment of step 0.
        RouteTracker.MatchResult third = recorder.matches.get(2);
        // Here getStepIndex holds the edge within a route step, while getSegmentIndex above holds
        // the route step itself.
        assertEquals(1, third.getStepIndex());
        assertEquals(0.8, third.getOffset(), 0.01);
        assertEquals(35.7018, third.getPosition().getCoordinates().get(0), 1e-6);
        // 51.4028 lies 40 % along the second segment of step 1.
        assertEquals(1, recorder.matches.get(7).getStepIndex());
        // Match 7 is fix 8: (51.4028 − 51.402) / 0.002 = 0.4 of the edge from 51.402 to 51.404.
        assertEquals(0.4, recorder.matches.get(7).getOffset(), 0.01);

        for (int i = 1; i < remaining.size(); i++) {
            assertTrue("remaining distance shrinks", remaining.get(i) <= remaining.get(i - 1));
        }
        // The last fix, at lng 51.4056, is 0.0004° short of the end at 51.406, which is about 36 m
        // at this latitude.
        assertEquals(36, remaining.get(remaining.size() - 1), 2);
        assertEquals("TURN_RIGHT", recorder.events.get(0).getType());
        assertEquals("ARRIVED", recorder.events.get(recorder.events.size() - 1).getType());
    }

    @Test
    public void aFixBetweenBothSidesOfAHairpinGoesToTheSideBeingDriven() {
        // North along lng 51.4000, then back south along lng 51.4003, 27 m apart.
        double[][] up = {{35.700, 51.4000}, {35.705, 51.4000}, {35.705, 51.4003}};
        double[][] down = {{35.705, 51.4003}, {35.700, 51.4003}};
        Recorder recorder = new Recorder();
        RouteTracker tracker = new RouteTracker(TestRoute.create(new String[]{"HEAD", "UTURN"}, up, down),
                recorder, new ArrayList<>(), null, true);

        tracker.onSample(0L, new GeoPoint(35.7005, 51.4000), true);
        tracker.onSample(10_000L, new GeoPoint(35.7014, 51.40015), true); // midway between the sides
        tracker.onSample(20_000L, new GeoPoint(35.7023, 51.4000), true);

        assertEquals(3, recorder.matches.size());
        RouteTracker.MatchResult between = recorder.matches.get(1);
        // The middle fix is about 13.5 m from both legs. Only the earlier fixes, all on the
        // northbound edge, can decide that it goes to segment 0 and lng 51.4000.
        assertEquals(0, between.getSegmentIndex());
        assertEquals(51.4000, between.getPosition().getCoordinates().get(1), 1e-6);
    }
}
