/*
 * Converts coordinates between the platform Location, the app's LatLng and Location models, the
 * map library's LatLng and GeoPoint, copying latitude and longitude value by value. The methods
 * differ in null handling: some return null for null input, and the rest dereference it directly.
 */
package ir.galnemex.daal.utils;

import android.location.Location;

import ir.galnemex.geo.GeoPoint;
import ir.galnemex.daal.models.location.LatLng;

public class LocationConverter {
    public static LatLng toLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }
    
    public static Location mapLatLngToLatLng(LatLng latLngCoordinate) {
        return createLocation(latLngCoordinate.getLatitude(), latLngCoordinate.getLongitude());
    }
    
    private static Location createLocation(double latitude, double longitude) {
        // The provider name is only a label. The returned Location carries nothing but latitude
        // and longitude.
        Location location = new Location("temp");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }
    
    public static LatLng geoJsonToLatLng(GeoPoint geoPoint) {
        if (geoPoint == null) {
            return null;
        }
        // Coordinate element 0 is passed as latitude and element 1 as longitude, and any further
        // element such as altitude is dropped.
        return new LatLng(geoPoint.getCoordinates().get(0), geoPoint.getCoordinates().get(1));
    }
    
    public static LatLng geoJsonToLatLngNonNull(GeoPoint geoPoint) {
        // Same mapping as geoJsonToLatLng but without the null check, so null input throws.
        return new LatLng(geoPoint.getCoordinates().get(0), geoPoint.getCoordinates().get(1));
    }
    
    public static GeoPoint toGeoJson(LatLng latLng) {
        return new GeoPoint(latLng.getLatitude(), latLng.getLongitude());
    }
    
    public static GeoPoint locationToGeoJson(Location location) {
        if (location == null) {
            return null;
        } else {
            GeoPoint point = new GeoPoint(location.getLatitude(), location.getLongitude());
            // Altitude is appended after the coordinates set by the constructor, so it sits at the
            // end of the list.
            point.getCoordinates().add(location.getAltitude());
            return point;
        }
    }
    
    public static ir.galnemex.daal.models.Location toModelLocation(LatLng latLng) {
        return new ir.galnemex.daal.models.Location(latLng.getLatitude(), latLng.getLongitude());
    }
    
    public static LatLng mapLatLngToLatLng(ir.galratix.map.geometry.LatLng latLng) {
        // Null maps to null in both directions between the app type and the map library type.
        return latLng == null ? null : new LatLng(latLng.getLatitude(), latLng.getLongitude());
    }
    
    public static ir.galratix.map.geometry.LatLng toMapLatLng(LatLng latLng) {
        return latLng == null ? null : new ir.galratix.map.geometry.LatLng(latLng.getLatitude(), latLng.getLongitude());
    }
}
