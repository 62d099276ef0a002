/*
 * Collects fixes from the platform LocationManager (GPS and network providers) and from the Play
 * services fused provider. It keeps only fixes judged better than the last accepted one and
 * forwards them to one consumer. start requests GPS updates, enable asks for fused updates,
 * disable swaps fused updates for network updates, and stop removes them all. Every request is
 * skipped unless the owning selector is active. Incoming live fixes have their time replaced by
 * the arrival time, so the time rules in isBetterLocation compare arrival times.
 */
package ir.galnemex.daal.components.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import ir.galnemex.daal.components.log.LogManager;

import java.util.List;

class LocationUpdater extends LocationCallback implements LocationListener {
    private LocationConsumer listener;
    private Location lastLocation = null;
    private LocationManager locationManager = null;
    private GoogleApiClient apiClient = null;
    /**
     * Set by enable and cleared by disable; requestFusedUpdates does nothing while it is false.
     */
    private boolean wantsUpdates = false;
    /**
     * Milliseconds; used as the platform minimum time and as the fused fastest interval.
     */
    private long updateInterval = 1000;
    private ActivityLocationSelector selector = null;

    LocationUpdater(ActivityLocationSelector selector, LocationManager locationManager, GoogleApiClient apiClient, LocationConsumer listener) {
        this.selector = selector;
        this.locationManager = locationManager;
        this.listener = listener;
        this.apiClient = apiClient;
        // Runs during construction, so the consumer may get a fix, or null, before start is ever
        // called. This fix skips isBetterLocation and does not set lastLocation, so the first live
        // fix is always accepted.
        deliverLastKnownLocation();
    }

    synchronized void start() {
        LogManager.logDebug("startLocationListener");
        requestGpsUpdates();
    }

    private synchronized void requestGpsUpdates() {
        if (isSelectorInactive()) {
            return;
        }
        // Passing false lists disabled providers too, so the GPS request is made even when GPS is
        // switched off.
        List<String> providers = this.locationManager.getProviders(false);
        if (providers != null && providers.contains("gps")) {
            try {
                // A minimum distance of 0 means only the time interval limits delivery.
                this.locationManager.requestLocationUpdates("gps", this.updateInterval, 0.0f, this);
            } catch (SecurityException e) {
                // The consumer's onError sets the selector DORMANT and notifies its listeners.
                this.listener.onError(e);
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Fallback that disable uses when fused updates are unavailable; same gating and error
     * handling as the GPS request.
     */
    private synchronized void requestNetworkUpdates() {
        if (isSelectorInactive()) {
            return;
        }
        List<String> providers = this.locationManager.getProviders(false);
        if (providers != null && providers.contains("network")) {
            try {
                this.locationManager.requestLocationUpdates("network", this.updateInterval, 0.0f, this);
            } catch (SecurityException e) {
                this.listener.onError(e);
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * removeUpdates drops every platform request registered with this listener, GPS and network
     * alike.
     */
    synchronized void stop() {
        LogManager.logDebug("stopLocationListener");
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this);
        }
        removeFusedUpdates();
    }

    private void deliverLastKnownLocation() {
        // getBestLastKnownLocation returns null when no enabled provider has a fix.
        this.listener.onLocation(getBestLastKnownLocation());
    }

    @Override // android.location.LocationListener
    public void onLocationChanged(Location location) {
        if (location == null) {
            LogManager.logToFile("incoming android location is null");
            return;
        }
        LogManager.logToFile(location.toString());
        LogManager.logToFile("old time: " + location.getTime());
        // The fix's own time is discarded, so the duplicate and age rules later use arrival time.
        location.setTime(System.currentTimeMillis());
        LogManager.logToFile("new time: " + location.getTime());
        updateLocation(location);
    }

    /**
     * Only fixes that beat lastLocation reach the consumer and become the new reference.
     */
    private void updateLocation(Location location) {
        if (isBetterLocation(location, this.lastLocation)) {
            this.lastLocation = location;
            if (this.listener != null) {
                this.listener.onLocation(location);
            }
        }
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        if (locationResult == null) {
            LogManager.logToFile("incoming gms location is null");
            return;
        }
        Location location = null;
        LogManager.logToFile("gms location batch size: " + locationResult.getLocations().size());
        for (Location location2 : locationResult.getLocations()) {
            if (location2 == null) {
                LogManager.logToFile("incoming gms location is null");
            } else {
                LogManager.logToFile(location2.toString());
                location2.setTime(System.currentTimeMillis());
                LogManager.logToFile("new time: " + location2.getTime());
                // Every batch item is stamped in one quick loop, so a later item usually lies
                // within 100 ms of the current pick and fails the duplicate test. In practice the
                // first non-null item tends to win.
                if (isBetterLocation(location2, location)) {
                    location = location2;
                }
            }
        }
        LogManager.logToFile("gms location batch finished ^^^^");
        updateLocation(location);
    }

    private synchronized void requestFusedUpdates() {
        // Needs an active selector, a client and a prior enable.
        if (!isSelectorInactive() && this.apiClient != null && this.wantsUpdates) {
            LocationRequest locationRequest = LocationRequest.create();
            // 100 is PRIORITY_HIGH_ACCURACY. Interval 0 asks for updates as fast as possible,
            // while the fastest interval caps delivery at one per updateInterval (1000 ms).
            locationRequest.setPriority(100);
            locationRequest.setInterval(0);
            locationRequest.setFastestInterval(this.updateInterval);
            try {
                if (this.apiClient.isConnected()) {
                    // Results arrive on the calling thread's looper.
                    LocationServices.FusedLocationApi.requestLocationUpdates(this.apiClient, locationRequest, this, Looper.myLooper());
                } else {
                    // The client is not connected, so this falls back to network updates through
                    // disable.
                    disable();
                }
            } catch (SecurityException e) {
                this.listener.onError(e);
            }
        }
    }

    private void removeFusedUpdates() {
        if (this.apiClient == null) {
            return;
        }
        // An IllegalStateException from the API is swallowed, so stop and disable still finish
        // their remaining steps.
        try {
            LocationServices.FusedLocationApi.removeLocationUpdates(this.apiClient, this);
        } catch (IllegalStateException unused) {
        }
    }

    /**
     * The flag is set before the request so that requestFusedUpdates passes its check.
     */
    public synchronized void enable() {
        this.wantsUpdates = true;
        requestFusedUpdates();
    }

    /**
     * Called on suspension, on connection failure, or when the client is not connected. Network
     * updates then replace fused ones, while any GPS request stays in place.
     */
    public synchronized void disable() {
        this.wantsUpdates = false;
        removeFusedUpdates();
        requestNetworkUpdates();
    }

    @Override // android.location.LocationListener
    public void onStatusChanged(String str, int i, Bundle bundle) {
    }

    @Override // android.location.LocationListener
    public void onProviderEnabled(String str) {
    }

    @Override // android.location.LocationListener
    public void onProviderDisabled(String str) {
    }

    /**
     * True when no selector is set or while it is DISABLED.
     */
    private boolean isSelectorInactive() {
        ActivityLocationSelector currentSelector = this.selector;
        return currentSelector == null || !currentSelector.isActive();
    }

    /**
     * Picks the best last-known fix across enabled providers with isBetterLocation. A provider
     * that throws SecurityException is skipped, so the others are still tried.
     */
    private Location getBestLastKnownLocation() {
        List<String> providers = this.locationManager.getProviders(true);
        Location location = null;
        for (String str : providers) {
            try {
                Location lastKnownLocation = this.locationManager.getLastKnownLocation(str);
                if (lastKnownLocation != null && isBetterLocation(lastKnownLocation, location)) {
                    location = lastKnownLocation;
                }
            } catch (SecurityException unused) {
            }
        }
        return location;
    }

    /**
     * Null-safe provider name comparison; two nulls count as equal.
     */
    private boolean providersEqual(String str, String str2) {
        if (str == null) {
            return str2 == null;
        }
        return str.equals(str2);
    }

    /**
     * Decides whether location should replace location2; a null location2 is always replaced.
     */
    private boolean isBetterLocation(Location location, Location location2) {
        if (location2 == null) {
            return true;
        }
        // Fixes less than 100 ms apart are treated as duplicates.
        if (Math.abs(location.getTime() - location2.getTime()) < 100) {
            return false;
        }
        // Past the duplicate check, age decides first: a fix more than two minutes newer always
        // wins, and one more than two minutes older always loses.
        long timeDelta = location.getTime() - location2.getTime();
        boolean isSignificantlyNewer = timeDelta > 120000;
        boolean isSignificantlyOlder = timeDelta < -120000;
        boolean isNewer = timeDelta > 0;
        if (isSignificantlyNewer) {
            return true;
        }
        if (isSignificantlyOlder) {
            return false;
        }
        // Accuracy is a radius, so smaller is better. The int cast truncates: 10.4 against 10.0
        // gives 0, neither more nor less accurate.
        int accuracyDelta = (int) (location.getAccuracy() - location2.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;
        boolean isFromSameProvider = providersEqual(location.getProvider(), location2.getProvider());
        // Within two minutes, a more accurate fix wins even if it is older. A newer one wins if it
        // is no less accurate, or if it is less accurate by at most 200 and from the same
        // provider. For a fix 30 s newer at 150 against 20 (delta 130): accepted from the same
        // provider, rejected from another; at 250 against 20 (delta 230) it is rejected either
        // way.
        return isMoreAccurate || (isNewer && !isLessAccurate) || (isNewer && !isSignificantlyLessAccurate && isFromSameProvider);
    }
}
