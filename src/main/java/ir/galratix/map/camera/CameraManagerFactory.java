/*
 * Builds a new CameraManager bound to the given map on each call.
 */
package ir.galratix.map.camera;

import ir.galratix.map.DaalMap;

public class CameraManagerFactory {
    public static CameraManager create(DaalMap map) {
        return new CameraManager(map);
    }
}
