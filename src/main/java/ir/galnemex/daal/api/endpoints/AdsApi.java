/*
 * Wraps the ads endpoints of AdsService. Each public method builds a Retrofit call with the same
 * fixed string, the client and user ids from ApiParams and a JSON content type. It hands that call
 * to AsyncRequests.enqueue inside an ApiCallback bound to the caller's AdsCallback and the
 * inherited apiService, then returns the Call to the caller. A 2xx response sends its parsed body,
 * null, or the pins list to onSuccess. Otherwise the callback gets onError(5). The service field
 * must be set by AdsApiInjector before any method runs.
 */
package ir.galnemex.daal.api.endpoints;

import android.app.Activity;

import ir.galnemex.daal.api.async.AsyncRequests;
import ir.galnemex.daal.api.listener.ApiCallback;
import ir.galnemex.daal.api.models.PinsResponse;
import ir.galnemex.daal.api.service.AdsService;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.models.Location;
import ir.galnemex.daal.models.ads.Brand;
import ir.galnemex.daal.models.ads.Report;
import ir.galnemex.daal.models.ads.Takeover;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

public class AdsApi extends BaseApiService {
    /**
     * Assigned after construction by AdsApiInjector.injectService. Every request method
     * dereferences it at once, so calling one before injection throws NullPointerException.
     */
    @Inject
    protected AdsService service;

    /**
     * Requests the takeover ad for the given position and layer uid. location must be non-null,
     * because its latitude and longitude are read before anything is queued. The body goes to
     * onSuccess exactly as Retrofit converted it.
     */
    public Call getTakeOverAd(Location location, String onTopOflayerUid, AdsCallback callback) {
        log("getTakeOverAd Api Called");
        Call<Takeover> takeoverCall = service.getTakeover(
                "8fffaeda-5166-4eab-ade3-18b6eb60259a",
                ApiParams.getClientId(), ApiParams.getUserId(),
                location.getLatitude(), location.getLongitude(), onTopOflayerUid,
                "application/json; charset=utf-8");

        AsyncRequests.enqueue(takeoverCall, new ApiCallback<Takeover>(callback, apiService) {
            @Override
            public void onResponse(Call<Takeover> call, Response<Takeover> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(5);
                }
            }
        });
        return takeoverCall;
    }

    /**
     * Fetches one Brand by id. The flow matches getTakeOverAd: a 2xx status passes the Brand body
     * through, and any other status gives onError(5).
     */
    public Call getBrand(String brandId, AdsCallback callback) {
        log("API:getBrand Api Called");
        Call<Brand> brandCall = service.getBrand("8fffaeda-5166-4eab-ade3-18b6eb60259a", brandId,
                ApiParams.getClientId(), ApiParams.getUserId(),
                "application/json; charset=utf-8");
        AsyncRequests.enqueue(brandCall, new ApiCallback<Brand>(callback, apiService) {
            @Override
            public void onResponse(final Call<Brand> call, Response<Brand> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(5);
                }
            }
        });
        return brandCall;
    }

    /**
     * Posts a Report whose response has no body, so success reports onSuccess(null). This is the
     * only handler here that returns early when callback is null, so a caller can pass null to
     * skip notification.
     */
    public Call sendReport(Report report, AdsCallback callback) {
        log("sendReport Api Called");
        Call<Void> reportCall = service.reportAd("8fffaeda-5166-4eab-ade3-18b6eb60259a",
                ApiParams.getClientId(),
                ApiParams.getUserId(),
                "application/json; charset=utf-8", report
        );
        AsyncRequests.enqueue(reportCall, new ApiCallback<Void>(callback, apiService) {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (callback == null) return;
                if (response.isSuccessful()) {
                    callback.onSuccess(null);
                } else {
                    callback.onError(5);
                }
            }
        });
        return reportCall;
    }

    /**
     * Fetches ad pins near location, with two optional filters carried in a query map. The Call is
     * returned so the caller keeps a handle on it.
     */
    public Call getNearbyAds(Location location, List<String> excludeUids, String directionUID, AdsCallback callback) {
        log("getNearbyAds Api Called");
        Map<String, String> params = new HashMap<>();
        // uids is added only for a non-empty list, joined with commas: ["a","b","c"] becomes
        // "a,b,c". A null or empty list leaves the key out entirely.
        if (excludeUids != null && excludeUids.size() > 0) {
            params.put("uids", StringUtils.join(excludeUids, ","));
        }
        // direction_uid is left out only when null. An empty string would still be sent as a
        // value.
        if (directionUID != null) {
            params.put("direction_uid", directionUID);
        }
        Call<PinsResponse> call = service.getNearbyPins(
                "8fffaeda-5166-4eab-ade3-18b6eb60259a",
                ApiParams.getClientId(), ApiParams.getUserId(),
                location.getLatitude(), location.getLongitude(),
                params,
                "application/json; charset=utf-8");
        AsyncRequests.enqueue(call, new ApiCallback<PinsResponse>(callback, apiService) {
            @Override
            public void onResponse(Call<PinsResponse> call, Response<PinsResponse> response) {
                // A 2xx response with a null body falls through to onError(5) instead of reporting
                // success. Only the items list, not the PinsResponse wrapper, reaches the
                // callback.
                if (response.isSuccessful()) {
                    final PinsResponse pinsResponse = response.body();
                    if (pinsResponse != null) {
                        callback.onSuccess(pinsResponse.getItems());
                        return;
                    }
                }
                callback.onError(5);
            }
        });
        return call;
    }

    /**
     * All four request methods log through this before building their call, so every entry carries
     * the same prefix.
     */
    private void log(String log) {
        LogManager.logDebug("Ads API: " + log);
    }

    /**
     * Adds nothing to ApiErrorHandler beyond requiring an Activity at construction. It fixes the
     * listener type that every method here accepts.
     */
    public static abstract class AdsCallback extends ApiErrorHandler {
        public AdsCallback(Activity activity) {
            super(activity);
        }
    }
}
