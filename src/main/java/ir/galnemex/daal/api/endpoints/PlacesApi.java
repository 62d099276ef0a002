/*
 * Wraps GeoService for place lookups. searchPlaces and getPlacesByType both build a query map
 * holding the current latitude and longitude as strings, plus either a free-text query or a place
 * type. They enqueue the request, pass the List<NearbyPlace> body to the PlacesCallback or report
 * onError(5), and return the Call. submitPlaceFeedback posts which result the user picked, with no
 * listener. PlacesTagCallback lets one listener serve several requests by echoing back a tag.
 */
package ir.galnemex.daal.api.endpoints;

import android.app.Activity;

import ir.galnemex.daal.api.async.AsyncRequests;
import ir.galnemex.daal.api.listener.ApiCallback;
import ir.galnemex.daal.api.models.SearchRequest;
import ir.galnemex.daal.api.service.GeoService;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.place.NearbyPlace;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class PlacesApi extends BaseApiService {
    /**
     * Set by PlacesApiInjector after construction. All three methods call it directly.
     */
    @Inject
    protected GeoService service;

    /**
     * Reads the user id once and uses that value both inside the SearchRequest body and as a
     * request parameter, so the two always match. userChoiceRank is a boxed Integer and is passed
     * through unchanged, null included.
     */
    public void submitPlaceFeedback(String query, GeoPoint geoPoint, GeoPoint userChoiceGeoPoint, List<String> responsePlaceIds, boolean userSelectFirst, Integer userChoiceRank) {
        String userId = ApiParams.getUserId();
        SearchRequest searchRequest = new SearchRequest(query,
                geoPoint,
                userChoiceGeoPoint,
                responsePlaceIds,
                userSelectFirst,
                userChoiceRank,
                userId);
        Call<Void> call = service.postSearchFeedback("8fffaeda-5166-4eab-ade3-18b6eb60259a",
                ApiParams.getClientId(),
                userId,
                searchRequest);
        // Fire-and-forget: the response is ignored
        AsyncRequests.enqueue(call, new ApiCallback<Void>(null, apiService) {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }
        });
    }

    /**
     * Coordinates go through String.valueOf, so a latitude of 35.7 is sent as "35.7". myLocation
     * must be non-null, because it is read before anything is queued.
     */
    public Call searchPlaces(LatLng myLocation, String query, PlacesCallback callback) {
        Map<String, String> queries = new HashMap<>();
        queries.put("cur_lat", String.valueOf(myLocation.getLatitude()));
        queries.put("cur_lon", String.valueOf(myLocation.getLongitude()));
        queries.put("query", query);

        Call<List<NearbyPlace>> call = service.searchPlace("8fffaeda-5166-4eab-ade3-18b6eb60259a",
                ApiParams.getClientId(),
                ApiParams.getUserId(),
                queries,
                "application/json; charset=utf-8");
        AsyncRequests.enqueue(call, new ApiCallback<List<NearbyPlace>>(callback, apiService) {
            @Override
            public void onResponse(Call<List<NearbyPlace>> call, Response<List<NearbyPlace>> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(5);
                }
            }
        });
        return call;
    }

    /**
     * Same flow as searchPlaces, but sends type instead of query and calls searchNearby instead of
     * searchPlace.
     */
    public Call getPlacesByType(LatLng myLocation, String placeType, PlacesCallback callback) {
        Map<String, String> queries = new HashMap<>();
        queries.put("cur_lat", String.valueOf(myLocation.getLatitude()));
        queries.put("cur_lon", String.valueOf(myLocation.getLongitude()));
        queries.put("type", placeType);
        Call<List<NearbyPlace>> call = service.searchNearby("8fffaeda-5166-4eab-ade3-18b6eb60259a",
                ApiParams.getClientId(),
                ApiParams.getUserId(),
                queries,
                "application/json; charset=utf-8");
        AsyncRequests.enqueue(call, new ApiCallback<List<NearbyPlace>>(callback, apiService) {
            @Override
            public void onResponse(Call<List<NearbyPlace>> call, Response<List<NearbyPlace>> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(5);
                }
            }
        });
        return call;
    }

    /**
     * Listener type for both lookup methods. It only forwards the Activity to ApiErrorHandler.
     */
    public static abstract class PlacesCallback extends ApiErrorHandler {
        public PlacesCallback(Activity activity) {
            super(activity);
        }
    }

    /** Callback that passes a caller-supplied tag along with each result or error. */
    public static abstract class PlacesTagCallback extends PlacesCallback {
        /**
         * Set once in the constructor and never changed afterwards. A null tag is echoed back as
         * null.
         */
        private String tag;

        public PlacesTagCallback(Activity activity, String tag) {
            super(activity);
            this.tag = tag;
        }

        /**
         * Routes the one-argument success and error hooks from ApiErrorHandler to the tagged
         * abstract versions. Subclasses therefore implement only onResult and the two-argument
         * onError.
         */
        @Override
        public void onSuccess(Object object) {
            onResult(object, tag);
        }

        public abstract void onResult(Object object, String tag);

        @Override
        public void onError(int httpStatusCode) {
            // onError(int, String) is a separate overload, so this call does not recurse into the
            // method it sits in.
            onError(httpStatusCode, tag);
        }

        public abstract void onError(int httpStatusCode, String tag);
    }

}
