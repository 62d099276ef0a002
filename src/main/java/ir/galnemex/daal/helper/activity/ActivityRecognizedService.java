/*
 * Turns each activity recognition result delivered to this service into its most probable activity
 * and stores that activity's type and confidence in the injected LastActivity. buildApiClient
 * builds a client with both the activity recognition and location APIs, routes its connection
 * events to the caller's callbacks, and starts connecting it. onCreate injects lastActivity before
 * any intent is handled, because onHandleIntent writes through that field.
 */
package ir.galnemex.daal.helper.activity;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.LocationServices;

import dagger.android.AndroidInjection;
import ir.galnemex.daal.models.location.activity.LastActivity;

/**
 * Receives the activity recognition results that ActivityLocationSelector asks for and keeps the
 * most probable activity in the shared LastActivity.
 */
public class ActivityRecognizedService extends IntentService {

    LastActivity lastActivity;

    public ActivityRecognizedService() {
        super("ActivityRecognizedService");
    }

    /**
     * Builds and connects the client that location and activity updates go through.
     */
    public static GoogleApiClient buildApiClient(Context context, GoogleApiClient.ConnectionCallbacks callbacks,
                                                 GoogleApiClient.OnConnectionFailedListener failedListener) {
        GoogleApiClient client = new GoogleApiClient.Builder(context)
                .addApi(ActivityRecognition.API)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(callbacks)
                .addOnConnectionFailedListener(failedListener)
                .build();
        // connect() is asynchronous, so the client is returned before it is connected and the
        // callbacks report the outcome later.
        client.connect();
        return client;
    }

    @Override
    public void onCreate() {
        // Injection has to come before super.onCreate and before any intent, since lastActivity is
        // null until it is injected.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, or one that carries no recognition result, is dropped and leaves
        // lastActivity as it was.
        if (intent == null || !ActivityRecognitionResult.hasResult(intent)) {
            return;
        }
        DetectedActivity activity = ActivityRecognitionResult.extractResult(intent).getMostProbableActivity();
        lastActivity.setActivity(activity.getType(), activity.getConfidence());
    }
}
