// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The view the map is shown in: a plain background, as nothing is rendered. Taps and long presses
 * on it reach the map's listeners at the coordinate under the finger.
 */
public class NativeMapView extends View {

  private final NativeMap nativeMap;
  private final GestureDetector gestureDetector;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  public NativeMapView(Context context) {
    this(context, null);
  }

  public NativeMapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(Color.rgb(0xEE, 0xEB, 0xE4));
    nativeMap = new NativeMap(this);
    nativeMap.setStyleUrl(NativeConfig.getDefaultStyleUrl());
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDown(MotionEvent e) {
        return true;
      }

      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        nativeMap.onTap(new PointF(e.getX(), e.getY()));
        return true;
      }

      @Override
      public void onLongPress(MotionEvent e) {
        nativeMap.onLongPress(new PointF(e.getX(), e.getY()));
      }
    });
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
  }

  /**
   * The map is handed over on a later turn of the main looper, as a renderer does once its style
   * has loaded.
   */
  public void getMapAsync(OnMapReadyCallback callback) {
    mainHandler.post(() -> callback.onMapReady(nativeMap));
  }

  public void setStyleUrl(String styleUrl) {
    nativeMap.setStyleUrl(styleUrl);
  }

  // There is no renderer to start, pause or free, so the lifecycle calls have nothing to do.

  public void onCreate(Bundle savedInstanceState) {
  }

  public void onStart() {
  }

  public void onResume() {
  }

  public void onStop() {
  }

  public void onLowMemory() {
  }

  public void onDestroy() {
  }

  public void onSaveInstanceState(Bundle outState) {
  }

  public interface OnMapReadyCallback {
    void onMapReady(NativeMap nativeMap);
  }
}
