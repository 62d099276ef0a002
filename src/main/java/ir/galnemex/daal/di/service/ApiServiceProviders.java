/*
 * Both methods build an EventService by having the given Retrofit implement the EventService
 * interface through retrofit.create.
 */
package ir.galnemex.daal.di.service;

import ir.galnemex.daal.api.service.EventService;

import retrofit2.Retrofit;

public class ApiServiceProviders {

    static EventService createApiService(Retrofit retrofit) {
        return retrofit.create(EventService.class);
    }

    static EventService createAltApiService(Retrofit retrofit) {
        return retrofit.create(EventService.class);
    }
}
