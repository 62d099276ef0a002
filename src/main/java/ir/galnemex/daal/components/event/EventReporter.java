/*
 * Submits a user-reported traffic event built from recent positions of the location selector, and
 * refreshes the event markers on success so the new report appears.
 */
package ir.galnemex.daal.components.event;

import android.app.Activity;

import ir.galnemex.daal.api.endpoints.EventService;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.geo.TrafficEvent;

import java.util.List;

public class EventReporter {

    /**
     * Caller-side result hook; its activity is handed to the service callback.
     */
    public abstract static class RequestCallback {
        Activity activity;

        public abstract void onSuccess();

        public abstract void onError(int statusCode);

        public RequestCallback(Activity activity) {
            this.activity = activity;
        }

        public Activity getActivity() {
            return activity;
        }
    }

    /**
     * With no recent points it reports error code 14 and never calls the service. The type and the
     * points returned for a request of 5 recent entries form the submitted event; eventMarkers may
     * be null, in which case no refresh follows.
     */
    public static void reportEvent(String type, RequestCallback callback,
                                   EventService api, EventMarkers eventMarkers,
                                   ActivityLocationSelector locationSelector) {
        // Do The Reports
        List<GeoPoint> points = locationSelector.getRecentEntries(5);
        if (0 == points.size()) {
            callback.onError(14);
            return;
        }

        api.submitEvent(
                new TrafficEvent(type, points),
                new EventService.Callback(callback.getActivity()) {
                    @Override
                    public void onSuccess(Object responseBody) {
                        callback.onSuccess();
                        if (eventMarkers != null) {
                            eventMarkers.refresh();
                        }
                    }

                    @Override
                    public void onError(int statusCode) {
                        callback.onError(statusCode);
                    }
                });
    }

}
