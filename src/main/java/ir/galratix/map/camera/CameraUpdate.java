package ir.galratix.map.camera;

import ir.galratix.map.internal.NativeCameraUpdate;

/**
 * Immutable wrapper class defining an operation on the current map camera.
 *
 * @see CameraUpdateFactory
 */
public class CameraUpdate {

  private final NativeCameraUpdate core;

  /**
   * Explicit CameraUpdate initialisation
   */
  CameraUpdate(NativeCameraUpdate core) {
    this.core = core;
  }

  /**
   * Returns the wrapped native camera update.
   */
  NativeCameraUpdate getCore() {
    return core;
  }
}
