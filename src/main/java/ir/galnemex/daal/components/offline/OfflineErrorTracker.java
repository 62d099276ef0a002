package ir.galnemex.daal.components.offline;

import ir.galratix.map.offline.OfflineRegionError;
import ir.galratix.map.offline.OfflineRegionStatus;

class OfflineErrorTracker {

    private long errorCount = 0L;
    private long totalErrors = 0L;
    private long failureLimit = 0L;

    // The overall limit is 3% of the resource count from the latest status.
    void updateLimit(OfflineRegionStatus status) {
        // Example: 200 gives a limit of 6. The cast truncates, so anything under 34 gives 0 and
        // the first counted error ends the download. Only errorCount restarts here.
        this.failureLimit = (long) (status.getRequiredResourceCount() * 0.03);
        this.errorCount = 0L;
    }

    // Gives up after more than five errors since the last status, or once the total passes the limit.
    boolean recordError(OfflineRegionError error) {
        final String message = error.getMessage();
        // These two reasons are not counted, but the result is still returned, so true persists
        // once a limit has been passed.
        if (!message.equals("REASON_SUCCESS") && !message.equals("REASON_NOT_FOUND")) {
            errorCount++;
            totalErrors++;
        }
        return (errorCount > 5) || (totalErrors > failureLimit);
    }
}
