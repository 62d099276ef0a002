/*
 * Writes the given AdsService into AdsApi's protected service field; AdsApiFactory calls it after
 * construction.
 */
package ir.galnemex.daal.api.endpoints;

import ir.galnemex.daal.api.service.AdsService;

public final class AdsApiInjector {

    public static void injectService(AdsApi instance, AdsService adsService) {
        instance.service = adsService;
    }
}
