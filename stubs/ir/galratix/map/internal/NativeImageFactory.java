// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Makes map images from bitmaps.
 */
public class NativeImageFactory {

  private NativeImageFactory() {
  }

  public static NativeImageFactory forContext(Context context) {
    return new NativeImageFactory();
  }

  public NativeImage createImage(Bitmap bitmap) {
    return new NativeImage(bitmap);
  }
}
