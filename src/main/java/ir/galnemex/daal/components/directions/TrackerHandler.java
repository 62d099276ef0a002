/*
 * Runs MovingTracker work on the tracker's looper thread, turning each message code into one call
 * on the tracker. A running flag gates location and ETA messages: they are ignored before START
 * and after STOP, and STOP drops the tracker reference so nothing reaches a released tracker.
 */
package ir.galnemex.daal.components.directions;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ir.galnemex.geo.EdgeInfo;

import java.util.List;

public class TrackerHandler extends Handler {

    static final int START = 1;

    static final int LOCATION_UPDATE = 2;

    static final int ETA_UPDATE = 3;

    static final int STOP = 4;

    private volatile boolean running;

    private MovingTracker tracker;

    TrackerHandler(Looper looper, MovingTracker tracker) {
        super(looper);
        this.tracker = tracker;
    }

    @Override
    public void handleMessage(Message msg) {
        // Locks on the handler itself, separate from the monitor of MovingTracker's synchronized
        // methods.
        synchronized (this) {
            switch (msg.what) {
                case START: {
                    // Set before the null check, so running becomes true even without a tracker;
                    // the null checks below still block the work.
                    running = true;
                    if(tracker==null)
                        return;
                    tracker.startTracking();
                    break;
                }
                case LOCATION_UPDATE: {
                    if (!running || tracker == null)
                        return;
                    LocationUpdate update = (LocationUpdate) msg.obj;
                    tracker.processLocation(update);
                    break;
                }
                case ETA_UPDATE: {
                    if (!running || tracker == null)
                        return;
                    // The cast is unchecked; requestEtaUpdate posts a List of EdgeInfo under this
                    // code.
                    List<EdgeInfo> newSteps = (List<EdgeInfo>) msg.obj;
                    tracker.updateEta(newSteps);
                    break;
                }
                case STOP: {
                    running = false;
                    if (tracker != null) {
                        // release removes pending messages and quits the looper, so no queued
                        // message is handled after this one.
                        tracker.release();
                    }
                    tracker = null;
                    break;
                }
                default: {
                    super.handleMessage(msg);
                }
            }
        }
    }

}
