/*
 * Client for traffic events: finding nearby events, creating and deleting one, reading and sending
 * feedback on one, and listing event types. Each method builds a Retrofit call carrying the API
 * key, device key, Android ID and a JSON content type. It enqueues the call through AsyncRequests
 * and turns the status into onSuccess or a numeric onError on the given handler. Only onResponse
 * is overridden here; the ApiCallback wrapper receives the handler and the fetch service as well.
 */
package ir.galnemex.daal.api.endpoints;

import android.app.Activity;

import ir.galnemex.daal.api.async.AsyncRequests;
import ir.galnemex.daal.api.listener.ApiCallback;
import ir.galnemex.daal.helper.MessageUtils;
import ir.galnemex.daal.models.event.Feedback;
import ir.galnemex.daal.models.event.FeedbackEvents;
import ir.galnemex.daal.models.event.Type;
import ir.galnemex.daal.models.map.CircleArea;
import ir.galnemex.geo.TrafficEvent;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class EventService extends BaseApiService {
    /**
     * Two interfaces of the same type are injected separately: feedbackApi serves create, delete
     * and feedback calls, and secondaryApi serves the nearby and type lookups.
     */
    protected ir.galnemex.daal.api.service.EventService feedbackApi;
    protected ir.galnemex.daal.api.service.EventService secondaryApi;

    /**
     * Unlike the other methods, this one returns the enqueued Call, so the caller holds the live
     * request.
     */
    public Call getNearby(final CircleArea area, final Callback callback) {
        MessageUtils.logDebug("Retrofit", "getNearby called");

        // The area's latitude, longitude and radius go out as separate arguments in that order.
        Call<List<TrafficEvent>> request = secondaryApi.getNearbyEvents(
                "YOUR_API_KEY",
                settings.getDeviceKey(),
                settings.getAndroidId(),
                area.getLatitude(), area.getLongitude(), area.getRadius(),
                "application/json; charset=utf-8");
        // Failure without a response is left to ApiCallback, since only onResponse is overridden
        // here.
        AsyncRequests.enqueue(request, new ApiCallback<List<TrafficEvent>>(callback, apiService) {
            @Override
            public void onResponse(Call<List<TrafficEvent>> call, Response<List<TrafficEvent>> response) {
                if (response.isSuccessful()) callback.onSuccess(response.body());
                else callback.onError(5);
            }
        });
        return request;
    }

    public void submitEvent(final TrafficEvent event, final Callback callback) {
        // The whole TrafficEvent is sent as the request body.
        Call<Void> request = feedbackApi.createEvent(
                "YOUR_API_KEY",
                settings.getDeviceKey(),
                settings.getAndroidId(),
                "application/json; charset=utf-8",
                event);
        AsyncRequests.enqueue(request, new ApiCallback<Void>(callback, apiService) {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // The endpoint returns no body, so success carries null.
                if (response.isSuccessful()) callback.onSuccess(null);
                else callback.onError(5);
            }
        });
    }

    public void deleteEvent(final TrafficEvent event, final Callback callback) {
        // The event's uid goes along with the device identifiers to name the event to remove.
        Call<Void> request = feedbackApi.deleteEvent(
                "YOUR_API_KEY",
                event.getUid(), settings.getDeviceKey(),
                settings.getAndroidId(),
                "application/json; charset=utf-8");
        AsyncRequests.enqueue(request, new ApiCallback<Void>(callback, apiService) {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A 400 maps to 4, distinct from 5 for every other failing status.
                if (response.isSuccessful()) callback.onSuccess(null);
                else if (response.code() == 400) callback.onError(4);
                else callback.onError(5);
            }
        });
    }

    public void getFeedbackEvents(final TrafficEvent eventDetails,
                                  final Callback listener) {
        Call<FeedbackEvents> request = feedbackApi.getEventFeedback(
                "YOUR_API_KEY",
                eventDetails.getUid(),
                settings.getDeviceKey(),
                settings.getAndroidId(),
                "application/json; charset=utf-8");
        AsyncRequests.enqueue(request, new ApiCallback<FeedbackEvents>(listener, apiService) {
            @Override
            public void onResponse(Call<FeedbackEvents> call, Response<FeedbackEvents> response) {
                if (response.isSuccessful()) listener.onSuccess(response.body());
                else if (response.code() == 400) listener.onError(4);
                else listener.onError(5);
            }
        });
    }

    public void sendFeedback(TrafficEvent event, Feedback feedback,
                             final Callback callback) {
        // Identifies the event by uid and sends the Feedback object as the request body.
        Call<Void> request = feedbackApi.submitFeedback(
                "YOUR_API_KEY",
                event.getUid(),
                settings.getDeviceKey(),
                settings.getAndroidId(),
                "application/json; charset=utf-8",
                feedback);
        AsyncRequests.enqueue(request, new ApiCallback<Void>(callback, apiService) {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Here 404 gives 4, 400 gives 12 and anything else gives 5, so 4 stands for a
                // different status than in deleteEvent.
                if (response.isSuccessful()) callback.onSuccess(null);
                else switch (response.code()) {
                    case 404:
                        callback.onError(4);
                        break;
                    case 400:
                        callback.onError(12);
                        break;
                    default:
                        callback.onError(5);
                        break;
                }
            }
        });
    }

    public void getEventTypes(final Callback callback) {
        // Takes no event argument; only the identity values and the content type are sent.
        Call<List<Type>> request = secondaryApi.getEventTypes(
                "YOUR_API_KEY",
                settings.getDeviceKey(),
                settings.getAndroidId(),
                "application/json; charset=utf-8");
        AsyncRequests.enqueue(request, new ApiCallback<List<Type>>(callback, apiService) {
            @Override
            public void onResponse(Call<List<Type>> call, Response<List<Type>> response) {
                if (response.isSuccessful()) callback.onSuccess(response.body());
                else callback.onError(5);
            }
        });
    }

    /**
     * Extends the raw ApiErrorHandler, so onSuccess takes Object and callers cast the result
     * themselves; for example, getNearby delivers a List of TrafficEvent.
     */
    public static abstract class Callback extends ApiErrorHandler {
        public Callback(Activity callingActivity) {
            super(callingActivity);
        }
    }
}
