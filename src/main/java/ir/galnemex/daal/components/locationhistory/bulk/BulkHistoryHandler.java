package ir.galnemex.daal.components.locationhistory.bulk;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the manager's work on its own thread: message 0 stores the location it carries, message 1
 * uploads a batch.
 */
class BulkHistoryHandler extends Handler {

    private final BulkLocationHistoryManager manager;

    BulkHistoryHandler(Looper looper, BulkLocationHistoryManager manager) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            manager.saveLogPoint((Location) msg.obj);
        } else if (msg.what == 1) {
            manager.flushLogPoints();
        }
    }
}
