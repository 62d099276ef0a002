/*
 * Runs on the looper of the manager's background thread. Message code 0 carries a GeoPoint, which
 * is passed to addRawPoint; any other code falls back to the base Handler.
 */
package ir.galnemex.daal.components.locationhistory.aggregated;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ir.galnemex.geo.GeoPoint;

public class AggregatedHistoryHandler extends Handler {

    private AggregatedLocationHistoryManager manager;

    AggregatedHistoryHandler(Looper looper, AggregatedLocationHistoryManager manager) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                manager.addRawPoint((GeoPoint) message.obj);
                break;
            default:
                super.handleMessage(message);
                break;
        }
    }
}
