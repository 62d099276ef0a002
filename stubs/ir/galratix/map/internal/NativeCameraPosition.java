// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

/**
 * Target, zoom, bearing and tilt of the camera. A builder leaves what it is not given at -1 (and
 * the target at null), which a camera move reads as "keep the current value".
 */
public class NativeCameraPosition {

  public final NativeLatLng target;
  public final double zoom;
  public final double tilt;
  public final double bearing;

  NativeCameraPosition(NativeLatLng target, double zoom, double tilt, double bearing) {
    this.target = target;
    this.zoom = zoom;
    this.tilt = tilt;
    this.bearing = bearing;
  }

  public static class NativeCameraPositionBuilder {
    private NativeLatLng target = null;
    private double zoom = -1;
    private double tilt = -1;
    private double bearing = -1;

    public NativeCameraPositionBuilder() {
    }

    public NativeCameraPositionBuilder target(NativeLatLng target) {
      this.target = target;
      return this;
    }

    public NativeCameraPositionBuilder zoom(double zoom) {
      this.zoom = zoom;
      return this;
    }

    public NativeCameraPositionBuilder tilt(double tilt) {
      this.tilt = tilt;
      return this;
    }

    public NativeCameraPositionBuilder bearing(double bearing) {
      this.bearing = bearing;
      return this;
    }

    public NativeCameraPosition build() {
      return new NativeCameraPosition(target, zoom, tilt, bearing);
    }
  }
}
