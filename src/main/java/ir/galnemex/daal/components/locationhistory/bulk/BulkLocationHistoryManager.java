/*
 * Stores raw locations as LogPoints and uploads them in batches. When the configuration enables
 * GPS logging, each Location is posted as message 0 to a HandlerThread started on demand.
 * saveLogPoint persists a point tagged with the last detected activity and its confidence, then
 * posts message 1, which carries no payload, to request a flush. flushLogPoints uploads only when
 * at least 15 points are stored. A successful upload deletes the sent points and requests another
 * flush, while a failed upload leaves them stored. The flushing flag blocks overlapping uploads
 * and also blocks thread shutdown, which happens only when the paused flag is true and no message
 * is queued.
 */
package ir.galnemex.daal.components.locationhistory.bulk;

import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;

import com.orm.SugarRecord;

import ir.galnemex.daal.api.endpoints.RoutingApi;
import ir.galnemex.daal.components.configuration.ConfigurationManager;
import ir.galnemex.daal.models.configuration.MainConfiguration;
import ir.galnemex.daal.models.location.LogPoint;
import ir.galnemex.daal.models.location.activity.LastActivity;

import java.util.List;

public class BulkLocationHistoryManager {

    private RoutingApi api;
    private ConfigurationManager configProvider;
    private LastActivity lastActivity;
    private HandlerThread thread;
    private Handler handler;

    private boolean flushing = false;
    private volatile boolean paused = false;

    public BulkLocationHistoryManager(RoutingApi api, ConfigurationManager configProvider, LastActivity lastActivity) {
        this.api = api;
        this.configProvider = configProvider;
        this.lastActivity = lastActivity;
    }

    public void pause() {
        paused = false;
        ensureThread();
    }

    public void resume() {
        paused = true;
        stopThreadIfIdle();
    }

    public synchronized void addLocation(Location location) {
        MainConfiguration config = configProvider.getConfiguration();
        // With no configuration, or with GPS logging off, the location is dropped and no thread is
        // started.
        if (config == null || !config.getGpsLogEnabled()) return;
        ensureThread();
        handler.sendMessage(handler.obtainMessage(0, location));
    }

    synchronized void saveLogPoint(Location location) {
        LogPoint point = new LogPoint(location, lastActivity.getActivityTitle(), lastActivity.getActivityConfidence());
        point.save();
        requestBulkUpload();
    }

    /**
     * The flag is set before the query, so a flush request that arrives while an upload is
     * outstanding returns at once. With fewer than 15 points nothing is sent. With 230 stored
     * points and batches of 200 from LogPoint.get, one upload of 200 is followed by one of 30, and
     * the next flush finds too few and stops.
     */
    synchronized void flushLogPoints() {
        if (flushing)
            return;
        flushing = true;
        List<LogPoint> points = LogPoint.get(200);
        if (points.size() < 15) {
            flushing = false;
            stopThreadIfIdle();
            return;
        }
        adjustTimes(points);
        api.uploadLogs(points, new RoutingApi.RoutingCallback<List<LogPoint>>(null) {
            @Override
            public void onSuccess(List<LogPoint> data) {
                onUploadSucceeded(data);
            }

            @Override
            public void onError(int code) {
                onUploadFailed();
            }
        });
    }

    /**
     * Example with millisecond times: a point stamped 1000 and uploaded at 61000 is sent with time
     * 60000.
     */
    private void adjustTimes(List<LogPoint> points) {
        for (LogPoint point : points) {
            point.preparePoint();
            point.setTime(System.currentTimeMillis() - point.getTime()); // store the point's age instead of its absolute time
        }
    }

    private synchronized void ensureThread() {
        if (thread != null && thread.isAlive())
            return;
        thread = new HandlerThread("BulkLocationHistoryManager");
        thread.start();
        handler = new BulkHistoryHandler(thread.getLooper(), this);
    }

    private void requestBulkUpload() {
        ensureThread();
        handler.sendMessage(handler.obtainMessage(1));
    }

    /**
     * Both message types are removed before the thread quits. Resetting flushing leaves the
     * manager ready for the next ensureThread.
     */
    private synchronized void stopThreadIfIdle() {
        if (!paused || flushing || hasPendingMessages())
            return;

        if (handler != null) {
            handler.removeMessages(0);
            handler.removeMessages(1);
            handler = null;
        }
        if (thread != null) {
            thread.quit();
            thread = null;
        }
        flushing = false;
    }

    private synchronized boolean hasPendingMessages() {
        if (handler == null)
            return false;
        return hasMessageOfType(0) || hasMessageOfType(1);
    }

    private synchronized boolean hasMessageOfType(int type) {
        if (handler == null)
            return false;
        return handler.hasMessages(type);
    }

    /**
     * deleteInTx removes the uploaded records in one transaction before another flush is queued,
     * so a backlog larger than one batch drains batch by batch.
     */
    private synchronized void onUploadSucceeded(List<LogPoint> data) {
        SugarRecord.deleteInTx(data);
        flushing = false;
        requestBulkUpload();
    }

    /**
     * The points stay stored and are tried again at the next flush request.
     */
    private synchronized void onUploadFailed() {
        flushing = false;
        stopThreadIfIdle();
    }
}
