/*
 * Builds a RoadNetwork from the JSON files under stubs/server-data (the roads object, the static
 * dr array and the maneuvers object) and checks the first leg of the directions it returns. One
 * test checks which chain of edges wins and the leg's steps, maneuvers, distance and duration. The
 * other installs a traffic model backed by Events, reports a standstill on the highway, and checks
 * that no step runs over the jammed edge. Each test builds its own network, so a traffic model set
 * in one never reaches the other.
 */
package ir.galnemex.daal.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** The stand-in's routing over stubs/server-data/roads.json: fastest path, steps and maneuvers. */
public class RoadNetworkTest {

    /**
     * Reads routes[0].legs[0]; get(0) on an empty array throws, so a reply with no route fails the
     * test instead of passing.
     */
    private static JsonObject firstLeg(JsonObject directions) {
        return directions.getAsJsonArray("routes").get(0).getAsJsonObject()
                .getAsJsonArray("legs").get(0).getAsJsonObject();
    }

    private static String read(String name) throws Exception {
        // The path is relative to the working directory, so the tests must run from the directory
        // that holds stubs/server-data.
        return new String(Files.readAllBytes(new File("stubs/server-data", name).toPath()), StandardCharsets.UTF_8);
    }

    private static RoadNetwork network() throws Exception {
        JsonParser parser = new JsonParser();
        // The constructor takes the roads object, the dr array and the maneuvers object in that
        // order, each parsed from a fresh read on every call.
        return new RoadNetwork(parser.parse(read("roads.json")).getAsJsonObject(),
                parser.parse(read("static/dr.json")).getAsJsonArray(), parser.parse(read("maneuvers.json")).getAsJsonObject());
    }

    @Test
    public void takesTheFasterHighwayOverTheEquallyLongAvenues() throws Exception {
        // a0 to d4: north on Kargar then east on Hemmat (80 km/h) beats Enghelab then Shariati (50 km/h).
        JsonObject leg = firstLeg(network().directions(new double[]{35.700, 51.380}, null, new double[]{35.715, 51.420}, false, ""));
        JsonArray steps = leg.getAsJsonArray("steps");
        // The three Kargar edges are merged into one step, so the whole route is two steps and one
        // turn.
        assertEquals(2, steps.size());
        // A step's edges are the ids of its edges joined by commas, in driving order.
        assertEquals("a0-b0,b0-c0,c0-d0", steps.get(0).getAsJsonObject().get("edges").getAsString());
        assertEquals("HEAD", steps.get(0).getAsJsonObject().getAsJsonObject("maneuver").get("command").getAsString());
        assertEquals("TURN_RIGHT", steps.get(1).getAsJsonObject().getAsJsonObject("maneuver").get("command").getAsString());
        assertEquals("بزرگراه همت", steps.get(1).getAsJsonObject().getAsJsonObject("maneuver")
                .getAsJsonObject("metadata").get("streetName").getAsString());
        // 3 x 556 m at 40 km/h + 4 x 903 m at 80 km/h
        assertEquals(5279, leg.get("distance").getAsLong(), 2);
        // 3 x 556 = 1668 m at 40 km/h (11.1 m/s) takes about 150 s, and 4 x 903 = 3612 m at 80
        // km/h (22.2 m/s) takes about 163 s, so the total is about 313 s; the distance 1668 + 3612
        // = 5280 m lies within the 2 m tolerance of 5279.
        assertEquals(313, leg.get("duration").getAsLong(), 2);
    }

    @Test
    public void aReportedJamOnTheHighwaySendsTheRouteAroundIt() throws Exception {
        RoadNetwork network = network();
        Events events = new Events(new JsonParser().parse(read("event_types.json")).getAsJsonArray());
        // The model ignores the edge object and gives each edge the time Events.delay returns for
        // its two ends and base seconds at the current wall-clock time.
        network.setTrafficModel((edge, a, b, seconds) -> events.delay(a, b, seconds, System.currentTimeMillis()));
        // The jam's point has the end's latitude, 35.715, and a longitude between the start's
        // 51.380 and the end's 51.420, which puts it on the highway's stretch.
        JsonObject jam = new JsonParser().parse("{eventType:'standstill_traffic', lastlocations:[{type:'point', coordinates:[35.715, 51.395]}]}").getAsJsonObject();
        // The report uses the same wall clock as the model, so the event already exists when
        // directions are computed below.
        events.report(jam, "device:1", null, System.currentTimeMillis());

        JsonArray steps = firstLeg(network.directions(new double[]{35.700, 51.380}, null, new double[]{35.715, 51.420}, false, ""))
                .getAsJsonArray("steps");
        // Every step is checked, so the jammed edge must be missing from the whole route, not only
        // from its first step.
        for (int i = 0; i < steps.size(); i++)
            assertEquals(-1, steps.get(i).getAsJsonObject().get("edges").getAsString().indexOf("d1-d2"));
    }
}
