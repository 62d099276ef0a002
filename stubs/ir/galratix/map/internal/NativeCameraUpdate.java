// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

/**
 * A change of the camera: given the map, it tells the camera position to move to.
 */
public interface NativeCameraUpdate {

  NativeCameraPosition getCameraPosition(NativeMap map);
}
