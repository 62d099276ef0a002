/*
 * Assigns the given DirectionService to the service field of a RoutingApi instance, replacing
 * whatever was set before.
 */
package ir.galnemex.daal.api.endpoints;

import ir.galnemex.daal.api.service.DirectionService;

public final class SettingsApiInjector {

    public static void injectService(RoutingApi instance, DirectionService directionService) {
        instance.service = directionService;
    }
}
