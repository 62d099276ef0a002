package ir.galnemex.commons.geo;

import com.esri.core.geometry.dw;

import ir.galnemex.geo.GeoPoint;

public class EsriPointConverter {

    /**
     * Null in, null out. Latitude is passed first and longitude second.
     */
    public static dw toEsriPoint(GeoPoint point) {
        return point == null ?
                null :
                new dw(
                        point.getLatitude(),
                        point.getLongitude());
    }

    public static GeoPoint fromEsriPoint(dw position) {
        return position == null ?
                null :
                new GeoPoint(
                        position.c(),
                        position.a());
    }

}
