/*
 * Retrofit GETs for configuration resources at URLs supplied by the caller: driving restrictions,
 * session configuration, POIs, voice details and offline regions. Each passes its full address
 * through @Url and sets a fixed Content-Type header.
 */
package ir.galnemex.daal.api.service;

import ir.galnemex.daal.api.models.CursorResponse;
import ir.galnemex.daal.models.configuration.poi.POIs;
import ir.galnemex.daal.models.configuration.voice.VoiceDetail;
import ir.galnemex.daal.models.map.DrivingRestriction;
import ir.galnemex.daal.models.offline_map.RawOfflineRegion;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ResourceService {

    /**
     * An absolute URL replaces the base URL, and a relative one is resolved against it.
     */
    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Call<List<DrivingRestriction>> getDrivingRestrictions(@Url String url);

    /**
     * session_id is appended to whatever query the given URL already carries.
     */
    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Call<CursorResponse> getSessionConfig(@Url String url, @Query("session_id") String sessionId);

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Call<POIs> getPois(@Url String url);

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Call<List<VoiceDetail>> getVoiceDetails(@Url String url);

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Call<List<RawOfflineRegion>> getOfflineRegions(@Url String url);

}
