/*
 * Sets PlacesApi's protected GeoService field; PlacesApiFactory calls it after the base
 * dependencies are set.
 */
package ir.galnemex.daal.api.endpoints;

import ir.galnemex.daal.api.service.GeoService;

public final class PlacesApiInjector {

    public static void injectService(PlacesApi instance, GeoService geoService) {
        instance.service = geoService;
    }
}
