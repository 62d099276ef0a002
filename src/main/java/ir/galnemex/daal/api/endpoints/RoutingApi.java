/*
 * Builds and queues the app's routing HTTP requests against a DirectionService: app configuration,
 * a full route, a route step, location log uploads, routing status reports and edge-info lookups.
 * Each public method assembles its arguments, creates a Retrofit Call, and queues it through
 * AsyncRequests inside an ApiCallback that maps the response onto the caller's RoutingCallback. It
 * then returns that same Call. The service field must be set before any method runs, since every
 * method dereferences it. Route and cursor requests report a 503 as 13; other failures become 5,
 * except the cursor requests, which pass the raw status on.
 */
package ir.galnemex.daal.api.endpoints;

import android.app.Activity;

import ir.galnemex.daal.api.async.AsyncRequests;
import ir.galnemex.daal.api.listener.ApiCallback;
import ir.galnemex.daal.api.service.DirectionService;
import ir.galnemex.daal.models.configuration.MainConfiguration;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.models.location.LogPoint;
import ir.galnemex.daal.models.map.RoutingStatus;
import ir.galnemex.geo.DirectionsResponse;
import ir.galnemex.geo.EdgeInfo;
import ir.galnemex.tracking.RouteTracker.MatchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

public class RoutingApi extends BaseApiService {

    /**
     * Created once when the class loads and shared by every instance, so all log uploads from one
     * process carry the same session value.
     */
    private static final String sessionId = UUID.randomUUID().toString();

    /**
     * Has no initializer; RoutingApiFactory fills it after construction.
     */
    protected DirectionService service;

    public Call fetchConfiguration(final RoutingCallback callback) {
        final Call<MainConfiguration> call = service.getAppConfig(ApiParams.getClientId(), ApiParams.getAppVersion(), ApiParams.getDeviceId(), ApiParams.getPlatform(), "application/json; charset=utf-8");
        AsyncRequests.enqueue(call, new ApiCallback<MainConfiguration>(callback, apiService) {
            @Override
            public void onResponse(Call<MainConfiguration> call, Response<MainConfiguration> response) {
                // Any 2xx hands the parsed body to the caller; every other status becomes error 5,
                // with no special case for 503.
                if (response.isSuccessful())
                    callback.onSuccess(response.body());
                else
                    callback.onError(5);
            }
        });
        return call;
    }

    /**
     * sourcePoints and destination must be non-null, since isEmpty and the getters are called on
     * them; an empty source list sends no source parameters at all.
     */
    public Call fetchRoute(List<LatLng> sourcePoints, LatLng destination, int rc, boolean alt, String plan, RoutingCallback callback) {

        final Map<String, String> args = new HashMap<>();
        // The first point is sent alone as src_lat/src_lon, and all points go in reverse order
        // into src_lats/src_lons. For A(1,2), B(3,4), C(5,6) the result is src_lat=1.0,
        // src_lon=2.0, src_lats="5.0,3.0,1.0", src_lons="6.0,4.0,2.0".
        if (!sourcePoints.isEmpty()) {
            args.put("src_lat", String.valueOf(sourcePoints.get(0).getLatitude()));
            args.put("src_lon", String.valueOf(sourcePoints.get(0).getLongitude()));

            List<String> lats = new ArrayList<>(), lons = new ArrayList<>();
            for (LatLng point : sourcePoints) {
                lats.add(String.valueOf(point.getLatitude()));
                lons.add(String.valueOf(point.getLongitude()));
            }
            String[] latsArray = lats.toArray(new String[lats.size()]);
            String[] lonsArray = lons.toArray(new String[lons.size()]);
            // Both arrays are reversed the same way, so a latitude and its longitude keep the same
            // index after reversal.
            org.apache.commons.lang.ArrayUtils.reverse(latsArray);
            org.apache.commons.lang.ArrayUtils.reverse(lonsArray);

            String slat = org.apache.commons.lang.StringUtils.join(latsArray, ",");
            String slon = org.apache.commons.lang.StringUtils.join(lonsArray, ",");

            args.put("src_lats", slat);
            args.put("src_lons", slon);
        }

        args.put("dst_lat", String.valueOf(destination.getLatitude()));
        args.put("dst_lon", String.valueOf(destination.getLongitude()));
        // The boolean becomes "true" or "false" and the int becomes its decimal text.
        args.put("alt", String.valueOf(alt));
        args.put("rc", String.valueOf(rc));

        // A null or empty plan is left out rather than sent blank.
        if (plan != null && !plan.isEmpty()) {
            args.put("plan", plan);
        }

        final Call<DirectionsResponse> call = service.getDirection("YOUR_API_KEY", ApiParams.getClientId(), ApiParams.getAppVersion(), args, "application/json; charset=utf-8");
        // Queued through enqueueDelayed with 500L, where most other requests use plain enqueue.
        AsyncRequests.enqueueDelayed(call, 500L, new ApiCallback<DirectionsResponse>(callback, apiService) {
            @Override
            public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                // A 503 is reported as 13; any other failure is reported as 5.
                if (response.isSuccessful())
                    callback.onSuccess(response.body());
                else if(response.code() == 503) {
                    callback.onError(13);
                }else
                    callback.onError(5);
            }
        });
        return call;
    }

    /**
     * Every argument may be null, and each null one just drops its parameters, so with all three
     * null an empty map is sent.
     */
    public Call fetchRouteStep(LatLng destination, MatchResult lastResult, String plan, RoutingCallback callback) {
        final Map<String, String> args = new HashMap<>();
        if (destination != null) {
            args.put("dst_lat", String.valueOf(destination.getLatitude()));
            args.put("dst_lon", String.valueOf(destination.getLongitude()));
        }
        if (lastResult != null) {
            // Position from the last match: the segment index goes out as step_index and the
            // offset as step_frac.
            args.put("step_index", String.valueOf(lastResult.getSegmentIndex()));
            args.put("step_frac", String.valueOf(lastResult.getOffset()));
        }
        if (plan != null && !plan.isEmpty()) {
            args.put("plan", plan);
        }

        final Call<DirectionsResponse> call = service.updateDirection("YOUR_API_KEY", ApiParams.getClientId(), ApiParams.getAppVersion(), args, "application/json; charset=utf-8");
        AsyncRequests.enqueue(call, new ApiCallback<DirectionsResponse>(callback, apiService) {
            @Override
            public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                // Only exactly 200 counts as success here, so another 2xx such as 204 falls
                // through to error 5.
                if (response.code() == 200)
                    callback.onSuccess(response.body());
                else if(response.code() == 503)
                    callback.onError(13);
                else
                    callback.onError(5);
            }
        });
        return call;
    }

    public Call uploadLogs(final List<LogPoint> logs, RoutingCallback callback) {

        final Call<Void> call = service.logLocation("YOUR_API_KEY", ApiParams.getClientId(), ApiParams.getAppVersion(), "application/json; charset=utf-8", sessionId, logs);
        // Uses enqueueOnExecutor, a different queueing path from the other requests.
        AsyncRequests.enqueueOnExecutor(call, new ApiCallback<Void>(callback, apiService) {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // On success the same list that was sent is handed back, so the caller can tell
                // which batch was delivered.
                if(response.isSuccessful())
                    callback.onSuccess(logs);
                else
                    callback.onError(5);
            }
        });
        return call;
    }

    public Call sendStatus(RoutingStatus status, RoutingCallback callback) {

        final Call<Void> call = service.logRoutingStatus("YOUR_API_KEY", ApiParams.getClientId(), ApiParams.getAppVersion(), "application/json; charset=utf-8", status);
        AsyncRequests.enqueue(call, new ApiCallback<Void>(callback, apiService) {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // The response has no body, so success is signalled with null.
                if(response.isSuccessful())
                    callback.onSuccess(null);
                else
                    callback.onError(5);
            }
        });
        return call;
    }

    /**
     * Takes no request-specific arguments, and shares its response handling with fetchCursorsByIds
     * through enqueueCursors.
     */
    public Call fetchCursors(RoutingCallback callback) {
        final Call<List<EdgeInfo>> call = service.getDirectionDuration("YOUR_API_KEY", ApiParams.getClientId(), ApiParams.getAppVersion());
        enqueueCursors(callback, call);
        return call;
    }

    /**
     * Unlike the other handlers, failures other than 503 pass the raw HTTP status on, so a 404
     * reaches onError(404). Callers therefore see both real status codes and the fixed values 5
     * and 13.
     */
    private void enqueueCursors(RoutingCallback callback, Call<List<EdgeInfo>> call) {
        AsyncRequests.enqueue(call, new ApiCallback<List<EdgeInfo>>(callback, apiService) {
            @Override
            public void onResponse(Call<List<EdgeInfo>> call, Response<List<EdgeInfo>> response) {
                if (response.isSuccessful())
                    callback.onSuccess(response.body());
                else if (response.code() == 503)
                    callback.onError(13);
                else
                    callback.onError(response.code());
            }
        });
    }

    /**
     * Handled the same way as fetchCursors, but idList is passed to informDirection as the request
     * payload.
     */
    public Call fetchCursorsByIds(List<String> idList, RoutingCallback callback) {
        final Call<List<EdgeInfo>> call = service
                .informDirection("YOUR_API_KEY", ApiParams.getClientId(), ApiParams.getAppVersion(),
                        "application/json; charset=utf-8", idList);
        enqueueCursors(callback, call);
        return call;
    }


    /**
     * Methods take this as a raw type, so T is not checked against what reaches onSuccess.
     * Depending on the request, that is a MainConfiguration, a DirectionsResponse, the uploaded
     * List<LogPoint>, null, or a List<EdgeInfo>.
     */
    public static abstract class RoutingCallback<T> extends ApiErrorHandler<T> {
        public RoutingCallback(Activity activity) {
            super(activity);
        }
    }
}
