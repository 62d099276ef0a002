/*
 * Single step of a leg that adds an encoded polyline, a Maneuver, edges, tags and per-fraction
 * speed limits to the fields of TravelSummary. getPoints decodes the polyline once and caches the
 * points. matchesPoints compares two steps by their trailing decoded points, and getSpeedLimit
 * looks up a limit by position along the step.
 */
package ir.galnemex.geo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.galnemex.navigation.util.Converter;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Route step data containing polyline and maneuver information
 * <br>
 * The "main_way" tag marks steps on a main way.
 */
public class RouteStep extends TravelSummary {
    @Expose
    @SerializedName("polyline")
    private String polyline;

    @Expose
    @SerializedName("maneuver")
    private Maneuver maneuver;

    @Expose
    @SerializedName("durationInTraffic")
    private long durationInTraffic;

    @Expose
    @SerializedName("edges")
    private String edges;

    @Expose
    @SerializedName("tags")
    private List<String> tags;

    @Expose
    @SerializedName("fractionSpeedLimits")
    private List<SpeedLimit> fractionSpeedLimits;

    private List<GeoPoint> points = null;
    private Converter<GeoPoint, GeoPoint> coordinateTransform;

    /**
     * One entry of a step's speed-limit table; getSpeedLimit applies its limit to positions below
     * its fraction.
     */
    public static class SpeedLimit {
        @Expose
        @SerializedName("fraction")
        private double fraction;

        @Expose
        @SerializedName("speedLimit")
        private double speedLimit;

        public double getFraction() {
            return fraction;
        }

        public double getSpeedLimit() {
            return speedLimit;
        }
    }

    public String getPolyline() {
        return polyline;
    }

    public Maneuver getManeuver() {
        return maneuver;
    }

    public long getDurationInTraffic() {
        return durationInTraffic;
    }

    public void setDurationInTraffic(long durationInTraffic) {
        this.durationInTraffic = durationInTraffic;
    }

    public String getEdges() {
        return edges;
    }

    public boolean isMainWay() {
        return tags != null && tags.contains("main_way");
    }

    public String getStreetName() {
        // Needs a non-null maneuver; a step parsed without one throws here.
        return maneuver.getStreetName();
    }

    public double getSpeedLimit(double fraction) {
        if (fractionSpeedLimits == null)
            return 0;

        // The first entry whose fraction exceeds the argument wins, so entry order matters. With
        // (0.5, 60) and (1.0, 80), an argument of 0.3 gives 60 and 0.7 gives 80, but 1.0 gives 0
        // because no fraction is strictly greater.
        for (SpeedLimit sl : fractionSpeedLimits) {
            if (fraction < sl.getFraction())
                return sl.getSpeedLimit();
        }

        return 0;
    }

    public void setCoordinateTransform(Converter<GeoPoint, GeoPoint> coordinateTransform) {
        this.coordinateTransform = coordinateTransform;
    }

    /**
     * Decodes the encoded polyline into points, caching the result.
     */
    public List<GeoPoint> getPoints() {
        if (this.points != null)
            return this.points;

        List<GeoPoint> newPoints = new ArrayList<>();
        int len = polyline.length();
        int index = 0;
        int lat = 0;
        int lng = 0;

        // Google encoded polyline format: each value is a run of characters, and each character
        // minus 63 gives a 6-bit chunk.
        while (index < len) {
            int shift = 0;
            int bitString = 0;

            while (true) {
                int bitPiece = polyline.charAt(index++) - 63;

                // The low five bits are appended at increasing shifts, and bit 0x20 set means
                // another chunk follows; a polyline that ends mid-value makes charAt throw
                // StringIndexOutOfBoundsException.
                bitString |= (bitPiece & 0x1f) << shift;
                shift += 5;

                if (bitPiece < 0x20)
                    break;
            }

            // Zigzag sign decoding turns a raw 4 into 2 and a raw 3 into ~1, which is -2. The
            // result is a delta added to the running total from earlier points.
            lat += (bitString & 1) != 0 ? ~(bitString >> 1) : (bitString >> 1);

            shift = 0;
            bitString = 0;

            while (true) {
                int bitPiece = polyline.charAt(index++) - 63;

                bitString |= (bitPiece & 0x1f) << shift;
                shift += 5;

                if (bitPiece < 0x20)
                    break;
            }

            lng += (bitString & 1) != 0 ? ~(bitString >> 1) : (bitString >> 1);

            // The running totals are integers scaled by 100000, which gives five decimal places.
            GeoPoint p = new GeoPoint((double) lat / 100000d, (double) lng / 100000d);

            newPoints.add(p);
        }

        this.points = newPoints;
        return newPoints;
    }

    public boolean matchesPoints(RouteStep otherStep) {
        ListIterator<GeoPoint> itThis = this.getPoints().listIterator(this.getPoints().size());
        ListIterator<GeoPoint> itOther = otherStep.getPoints().listIterator(otherStep.getPoints().size());

        while (true) {
            if (!itThis.hasPrevious())
                return true;

            if (!itOther.hasPrevious())
                return false;

            GeoPoint thisPoint = itThis.previous();
            GeoPoint otherPoint = itOther.previous();

            // This step's first point is never compared, because reaching it returns true. So for
            // this [P0,P1,P2] against other [Q,R,P1,P2], only P2 and P1 are checked, by exact
            // GeoPoint equality.
            if (itThis.hasPrevious()) {
                if (!thisPoint.equals(otherPoint))
                    return false;
            } else {
                return true;
            }
        }
    }
}
