/*
 * Merges platform and fused location updates with activity recognition into one tracked location
 * stream. Registering a listener through addListener, or calling startTracking, moves the state to
 * tracking and starts the dispatcher, the LocationUpdater and the Play services connection.
 * Removing the last listener disables everything again. Fixes come back from the LocationUpdater
 * through onLocation, which may drop them while the screen is dimmed. A kept fix is stored in a
 * ten-entry history, newest first, refreshes the shared LastLocation, and is then passed to the
 * listeners and the dispatcher. The connection callbacks switch the updater between fused updates
 * and a network-provider fallback.
 */
package ir.galnemex.daal.components.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionClient;

import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.location.dispatch.LocationDispatcher;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.helper.TimeUtils;
import ir.galnemex.daal.helper.activity.ActivityRecognizedService;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.models.location.activity.LastActivity;
import ir.galnemex.daal.models.location.history.LastLocation;
import ir.galnemex.geo.GeoPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ActivityLocationSelector implements LocationConsumer {
    /**
     * State codes. isActive treats both TRACKING and DORMANT as active, so only DISABLED stops
     * LocationUpdater from requesting updates.
     */
    private static final int TRACKING = 0;
    private static final int DORMANT = 1;
    private static final int DISABLED = 2;
    private GoogleApiClient apiClient;
    private ActivityRecognitionClient activityClient;
    private LocationDispatcher dispatcher;
    private LastActivity lastActivity;
    private LocationUpdater updater;
    /**
     * Registered consumers; addListener rejects duplicates, and every entry receives each fix that
     * passes onLocation's filter.
     */
    private List<LocationConsumer> listeners = new ArrayList();
    private int state = DISABLED;
    /**
     * Newest fix first, capped at ten entries by recordLocation.
     */
    private LinkedList<GeoPoint> history = new LinkedList<>();
    private LastLocation lastLocation = null;
    private PendingIntent activityIntent = null;
    private PowerSaveController preferences = null;

    public ActivityLocationSelector(Context context, LocationDispatcher dispatcher, LastActivity lastActivity, LastLocation lastLocation, PowerSaveController powerSaveController) {
        this.lastLocation = lastLocation;
        this.preferences = powerSaveController;
        // Each activity update starts ActivityRecognizedService through this pending intent.
        // FLAG_UPDATE_CURRENT keeps an existing intent with the same request code but replaces its
        // extras.
        this.activityIntent = PendingIntent.getService(context, 5522, new Intent(context, ActivityRecognizedService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        this.dispatcher = dispatcher;
        this.lastActivity = lastActivity;
        connectActivityRecognition(context);
        // The updater's constructor already calls onLocation with the best last-known fix, while
        // this.updater is still null. So history and LastLocation can be filled before
        // construction finishes; a null fix is ignored there.
        this.updater = new LocationUpdater(this, (LocationManager) context.getSystemService("location"), this.apiClient, this);
    }

    public synchronized List<LatLng> getRecentLatLngs(int i) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        for (GeoPoint geoPoint : getRecentEntries(i)) {
            arrayList.add(new LatLng(geoPoint.getLongitude(), geoPoint.getLatitude()));
        }
        return arrayList;
    }

    /**
     * Copies up to i entries from the front of history, so results are newest first. An i of zero
     * or less gives an empty list; an i above the history size returns all of it, at most ten.
     */
    public synchronized List<GeoPoint> getRecentEntries(int i) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator<GeoPoint> it = this.history.iterator();
        int i2 = 0;
        while (i2 < i && it.hasNext()) {
            i2++;
            arrayList.add(it.next());
        }
        return arrayList;
    }

    private void connectActivityRecognition(Context context) {
        // These callbacks run only after connect() in startServices. They toggle activity updates
        // and switch the updater between fused updates and the network fallback; the updater null
        // checks cover the constructor window.
        this.apiClient = ActivityRecognizedService.buildApiClient(context, new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnectionSuspended(int i) {
                try {
                    // A removal failure is reported and ignored, so the updater below still falls
                    // back to network updates.
                    ActivityLocationSelector.this.activityClient.removeActivityUpdates(ActivityLocationSelector.this.activityIntent);
                } catch (Throwable th) {
                    Crashlytics.logException(th);
                    LogManager.logErrorWithError("removeActivityUpdates", th);
                }
                if (ActivityLocationSelector.this.updater != null) {
                    ActivityLocationSelector.this.updater.disable();
                }
            }

            @Override
            public void onConnected(Bundle bundle) {
                try {
                    // Activity updates are requested every 2000 ms through activityIntent. A
                    // missing permission is only logged, and fused location is enabled regardless.
                    ActivityLocationSelector.this.activityClient.requestActivityUpdates(2000L, ActivityLocationSelector.this.activityIntent);
                } catch (SecurityException e) {
                    LogManager.logErrorWithError("Activity recognition Permission denied", e);
                }
                if (ActivityLocationSelector.this.updater != null) {
                    ActivityLocationSelector.this.updater.enable();
                }
            }
        }, connectionResult -> onConnectionFailed(connectionResult));
        this.activityClient = ActivityRecognition.getClient(context);
    }

    /**
     * A failed connection leaves only the platform providers: disable drops fused updates and
     * requests network updates.
     */
    private void onConnectionFailed(ConnectionResult connectionResult) {
        if (this.updater != null) {
            this.updater.disable();
        }
    }

    /**
     * Adds the consumer once and starts services unless already tracking, which includes DORMANT
     * after an error. It then hands the consumer the stored last location at once, so it need not
     * wait for a new fix.
     */
    public synchronized void addListener(LocationConsumer locationConsumer) {
        if (!this.listeners.contains(locationConsumer)) {
            this.listeners.add(locationConsumer);
        }
        if (this.state != TRACKING) {
            this.state = TRACKING;
            startServices();
        }
        locationConsumer.onLocation(this.lastLocation.getLocation());
    }

    /**
     * Only removing the final registered consumer shuts everything down. A selector started
     * through startTracking with no listeners keeps running until some listener is added and
     * removed.
     */
    public synchronized void removeListener(LocationConsumer locationConsumer) {
        if (this.listeners != null && this.listeners.contains(locationConsumer)) {
            this.listeners.remove(locationConsumer);
            if (this.listeners.size() == 0) {
                this.state = DISABLED;
                stopServices();
            }
        }
    }

    /**
     * Starts services without registering a consumer; calling it again while tracking does
     * nothing.
     */
    public synchronized void startTracking() {
        if (this.state != TRACKING) {
            this.state = TRACKING;
            startServices();
        }
    }

    /**
     * State must already be TRACKING here, because the updater refuses to request updates while
     * the selector is inactive.
     */
    private void startServices() {
        this.dispatcher.start();
        this.updater.start();
        if (this.apiClient != null) {
            if (!this.apiClient.isConnected() && !this.apiClient.isConnecting()) {
                // onConnected enables the updater once the connection completes.
                this.apiClient.connect();
            } else {
                // The client is connected or connecting, so fused updates are requested straight
                // away. While it is still connecting, requestFusedUpdates sees no connection and
                // falls back to disable and network updates.
                this.updater.enable();
            }
        }
    }

    /**
     * Reverses startServices: platform and fused updates are removed before the client
     * disconnects, then the dispatcher resumes the history managers.
     */
    private void stopServices() {
        this.updater.stop();
        if (this.apiClient != null && (this.apiClient.isConnected() || this.apiClient.isConnecting())) {
            this.apiClient.disconnect();
        }
        this.dispatcher.stop();
    }

    /**
     * Entry point for fixes from LocationUpdater; null fixes, including an empty last-known fix,
     * are ignored.
     */
    @Override // ir.galnemex.daal.components.location.LocationConsumer
    public synchronized void onLocation(Location location) {
        if (location == null) {
            return;
        }
        LogManager.logToFile("Selected Location: " + location.toString());
        // While the screen is dimmed, fixes closer than 5 units to the last one are skipped.
        if (this.preferences.getScreenDim().get() == 1 && TimeUtils.secondsSince(this.lastLocation.getTime()) <= 5) {
            return;
        }
        // Recording comes first, so history and LastLocation already hold this fix when listeners
        // and the dispatcher receive it.
        recordLocation(location);
        for (LocationConsumer locationConsumer : this.listeners) {
            locationConsumer.onLocation(location);
        }
        if (this.dispatcher != null) {
            this.dispatcher.dispatch(location);
        }
    }

    /**
     * Marks the selector DORMANT, which still counts as active, and forwards the error to every
     * listener. A later addListener or startTracking restarts services, because the state is no
     * longer TRACKING.
     */
    @Override // ir.galnemex.daal.components.location.LocationConsumer
    public synchronized void onError(Throwable th) {
        this.state = DORMANT;
        for (LocationConsumer locationConsumer : this.listeners) {
            locationConsumer.onError(th);
        }
    }

    /**
     * Keeps history at ten entries: when it is full, the oldest (last) entry is dropped before the
     * new one goes to the front.
     */
    private void recordLocation(Location location) {
        if (location == null) {
            return;
        }
        if (this.history.size() >= 10) {
            this.history.removeLast();
        }
        this.history.addFirst(new GeoPoint(location.getLatitude(), location.getLongitude()));
        refreshLastLocation(location);
    }

    private void refreshLastLocation(Location location) {
        // Tags the stored last location with the most recent recognized activity title and
        // confidence.
        this.lastLocation.refresh(location, this.lastActivity.getActivityTitle(), this.lastActivity.getActivityConfidence());
    }

    /**
     * Package-private check that LocationUpdater uses to gate every update request.
     */
    boolean isActive() {
        return this.state != DISABLED;
    }
}
