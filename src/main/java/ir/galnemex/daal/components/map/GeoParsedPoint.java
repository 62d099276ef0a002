/*
 * Holds a location parsed from geo-style input: either coordinates with an optional zoom and
 * label, or a free-text query. The string coordinate constructors strip a hemisphere letter,
 * negating the value for south or west, before delegating to the (lat, lon) constructor, which
 * marks the point as a coordinate. Zoom stays -1 unless one is supplied.
 */
package ir.galnemex.daal.components.map;

import ir.galnemex.daal.components.map.overlay.ZoomParser;

public class GeoParsedPoint {

    private double latitude;
    private double longitude;
    private boolean hasCoordinates;
    private int zoom;
    private String label;
    private String query;
    private boolean isQueryOnly;

    public GeoParsedPoint(double lat, double lon) {
        latitude = 0;
        longitude = 0;
        hasCoordinates = true;
        zoom = -1;
        latitude = lat;
        longitude = lon;
    }

    /**
     * hasCoordinates is left false, so isCoordinate reports false and toString prints the query
     * form.
     */
    public GeoParsedPoint(String query) {
        latitude = 0;
        longitude = 0;
        zoom = -1;
        this.query = query;
        isQueryOnly = true;
    }

    public GeoParsedPoint(double lat, double lon, String label) {
        this(lat, lon);
        // Plus signs become spaces, so Main+Street becomes Main Street. The string-based label
        // constructor below stores its label unchanged.
        if (label != null) this.label = label.replaceAll("\\+", " ");
    }

    public GeoParsedPoint(double lat, double lon, int zoom, String label) {
        this(lat, lon, label);
        this.zoom = zoom;
    }

    public GeoParsedPoint(double lat, double lon, int zoom) {
        this(lat, lon);
        this.zoom = zoom;
    }

    public GeoParsedPoint(String latStr, String lonStr, String zoomStr, String label) {
        this(latStr, lonStr, zoomStr);
        this.label = label;
    }

    public GeoParsedPoint(String latStr, String lonStr, String zoomStr) {
        this(parseLatitude(latStr), parseLongitude(lonStr));
        zoom = ZoomParser.parseZoom(zoomStr);
    }

    /**
     * Examples: W51.4 gives -51.4, while E51.4 and 51.4 both give 51.4. Only uppercase prefixes
     * are recognised, so w51.4 reaches Double.valueOf and throws NumberFormatException. A null
     * string throws NullPointerException.
     */
    private static double parseLongitude(String longitude) {
        if (longitude.startsWith("W")) {
            return -Double.valueOf(longitude.substring(1));
        } else if (longitude.startsWith("E")) {
            return Double.valueOf(longitude.substring(1));
        } else {
            return Double.valueOf(longitude);
        }
    }

    /**
     * Same scheme with S negating and N kept, so S33.9 gives -33.9.
     */
    private static double parseLatitude(String latitude) {
        if (latitude.startsWith("S")) {
            return -Double.valueOf(latitude.substring(1));
        } else if (latitude.startsWith("N")) {
            return Double.valueOf(latitude.substring(1));
        } else {
            return Double.valueOf(latitude);
        }
    }

    public GeoParsedPoint(String latStr, String lonStr) {
        this(parseLatitude(latStr), parseLongitude(lonStr));
        zoom = -1;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isCoordinate() {
        return hasCoordinates;
    }

    @Override
    public String toString() {
        if (isCoordinate()) {
            StringBuilder builder = new StringBuilder();
            builder.append("GeoParsedPoint [lat=");
            builder.append(latitude);
            builder.append(", lon=");
            builder.append(longitude);
            builder.append(", zoom=");
            builder.append(zoom);
            builder.append(", label=");
            builder.append(label);
            builder.append("]");
            return builder.toString();
        } else {
            return "GeoParsedPoint [query=" + query;
        }
    }
}
