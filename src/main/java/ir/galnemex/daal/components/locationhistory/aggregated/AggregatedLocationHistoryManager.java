/*
 * Accumulates distance travelled and reports it in whole milestones of 10000 distance units.
 * addLocation converts each Location to a GeoPoint and posts it as message 0 to a HandlerThread
 * that is started on demand. That thread's AggregatedHistoryHandler calls addRawPoint, which adds
 * the rounded distance from the previous point to the persisted AggregatedPassedWay and then
 * checks for a milestone. pendingTenKmUnits is non-zero while a report is in flight, and that
 * blocks both a second report and thread shutdown. stopThreadIfIdle quits the thread only when the
 * paused flag is true, no report is in flight and no point is queued.
 */
package ir.galnemex.daal.components.locationhistory.aggregated;

import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;

import ir.galnemex.daal.api.endpoints.ScoreApi;
import ir.galnemex.daal.components.map.overlay.MapUtils;
import ir.galnemex.daal.models.location.history.AggregatedPassedWay;
import ir.galnemex.daal.models.score.UserActivity;
import ir.galnemex.daal.utils.LocationConverter;
import ir.galnemex.geo.GeoPoint;

public class AggregatedLocationHistoryManager {

    private ScoreApi api;
    private AggregatedPassedWay passedWay;
    private Handler handler;
    private HandlerThread thread;

    private long pendingTenKmUnits = 0;

    private volatile boolean paused = false;
    private GeoPoint lastRawLocation;

    public AggregatedLocationHistoryManager(ScoreApi api, AggregatedPassedWay passedWay) {
        this.api = api;
        this.passedWay = passedWay;
    }

    public void pause() {
        paused = false;
        ensureThread();
    }

    public void resume() {
        paused = true;
        // clear old location
        lastRawLocation = null;
        stopThreadIfIdle();
    }

    public synchronized void addLocation(Location location) {
        ensureThread();
        handler.sendMessage(handler.obtainMessage(0, LocationConverter.locationToGeoJson(location)));
    }

    /**
     * Runs on the handler thread. When there is no previous point, the new one only becomes the
     * baseline, so the first point after lastRawLocation is cleared adds no distance.
     */
    synchronized void addRawPoint(GeoPoint newLocation) {
        if (lastRawLocation == null) {
            lastRawLocation = newLocation;
            return;
        }

        long passedDistance = distanceBetween(lastRawLocation, newLocation);
        lastRawLocation = newLocation;
        addPassedWay(passedDistance);

        checkMilestone();
    }

    /**
     * Whenever the old thread is missing or has ended, this starts a new HandlerThread and binds a
     * new handler to its looper, so addLocation always has a live handler to post to.
     */
    private synchronized void ensureThread() {
        if (thread != null && thread.isAlive())
            return;
        thread = new HandlerThread("AggregatedLocationHistoryManager");
        thread.start();
        handler = new AggregatedHistoryHandler(thread.getLooper(), this);
    }

    /**
     * Example: a total of 23500 gives 2 pending units and reports drive_10_km with 2. On success
     * 20000 is subtracted, leaving 3500; the repeated check is then below 10000 and goes to
     * stopThreadIfIdle.
     */
    private synchronized void checkMilestone() {
        if (pendingTenKmUnits <= 0 && passedWay.getPassedWay() >= 10000) {
            pendingTenKmUnits = passedWay.getPassedWay() / 10000;

            api.sendUserActivity(new UserActivity("drive_10_km", (int) pendingTenKmUnits), new ScoreApi.ScoreCallback<Object>(null) {
                @Override
                public void onSuccess(Object data) {
                    applyMilestone();
                }

                @Override
                public void onError(int code) {
                    cancelMilestone();
                }
            });
        } else {
            stopThreadIfIdle();
        }
    }

    private synchronized void stopThreadIfIdle() {
        if (!paused || pendingTenKmUnits > 0 || hasPendingMessages())
            return;

        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
        if (thread != null) {
            thread.quit();
            thread = null;
        }
        pendingTenKmUnits = 0;
    }

    private synchronized boolean hasPendingMessages() {
        if (handler == null)
            return false;
        return handler.hasMessages(0);
    }

    private void addPassedWay(long amount) {
        passedWay.setPassedWay(passedWay.getPassedWay() + amount);
        passedWay.save();
    }

    /**
     * A pending count below 1 means the report was already cancelled or applied, so nothing is
     * subtracted.
     */
    private synchronized void applyMilestone() {
        if (pendingTenKmUnits < 1) {
            stopThreadIfIdle();
            return;
        }

        addPassedWay(-10000 * pendingTenKmUnits);
        pendingTenKmUnits = 0;
        checkMilestone();
    }

    private synchronized void cancelMilestone() {
        pendingTenKmUnits = 0;
        stopThreadIfIdle();
    }

    private long distanceBetween(GeoPoint src, GeoPoint dest) {
        return MapUtils.distanceRounded(LocationConverter.geoJsonToLatLngNonNull(src), LocationConverter.geoJsonToLatLngNonNull(dest));
    }
}
