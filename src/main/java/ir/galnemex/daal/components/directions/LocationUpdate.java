/*
 * Value holder with no setters for one position sample, its GPS flag and its accuracy, carried as
 * a message object from onLocationUpdate to processLocation on the worker thread.
 */
package ir.galnemex.daal.components.directions;

import ir.galnemex.daal.models.location.LatLng;

class LocationUpdate {

    private LatLng location;

    private boolean isGps;

    private float accuracy;

    LocationUpdate(LatLng location, boolean isGps, float accuracy) {
        this.location = location;
        this.isGps = isGps;
        this.accuracy = accuracy;
    }

    LatLng getLocation() {
        return location;
    }

    boolean isGps() {
        return isGps;
    }

    float getAccuracy() {
        return accuracy;
    }
}
