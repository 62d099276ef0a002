package ir.galnemex.daal.di.lastlocation;

import ir.galnemex.daal.models.location.history.LastLocation;

public class LastLocationModule {

    static LastLocation findLastLocation() {
        // Looks up the record with id 1. When none exists, a new LastLocation is returned instead,
        // so the result is never null.
        LastLocation lastLocation = LastLocation.findById(LastLocation.class, 1L);
        return lastLocation == null ? new LastLocation() : lastLocation;
    }

}
