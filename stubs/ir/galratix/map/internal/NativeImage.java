// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

import android.graphics.Bitmap;

/**
 * An image for the map, made by NativeImageFactory.
 */
public class NativeImage {

  private final Bitmap bitmap;

  NativeImage(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public Bitmap bitmap() {
    return bitmap;
  }
}
