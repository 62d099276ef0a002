// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

import android.graphics.Color;

/**
 * Makes layer properties under their style-specification names.
 */
public final class NativePropertyValues {

  private NativePropertyValues() {
  }

  /** "visible" or "none". */
  public static NativeProperty visibility(String value) {
    return new NativeProperty("visibility", value);
  }

  public static NativeProperty lineJoin(String value) {
    return new NativeProperty("line-join", value);
  }

  public static NativeProperty lineCap(String value) {
    return new NativeProperty("line-cap", value);
  }

  public static NativeProperty lineOpacity(float value) {
    return new NativeProperty("line-opacity", value);
  }

  /** The colour as a CSS-like "rgba(r, g, b, a)" string, as a style holds it. */
  public static NativeProperty lineColor(int color) {
    return new NativeProperty("line-color", "rgba(" + Color.red(color) + ", " + Color.green(color) + ", "
            + Color.blue(color) + ", " + Color.alpha(color) / 255f + ")");
  }

  public static NativeProperty lineWidth(float value) {
    return new NativeProperty("line-width", value);
  }

  /** Symbol placement: "point" or "line". */
  public static NativeProperty stringValue(String value) {
    return new NativeProperty("symbol-placement", value);
  }

  /** Icon rotation alignment: "viewport" keeps icons upright on screen, "map" lays them flat. */
  public static NativeProperty keywordValue(String value) {
    return new NativeProperty("icon-rotation-alignment", value);
  }

  /** Icon anchor chosen per feature. */
  public static NativeProperty keywordValue(NativeExpression value) {
    return new NativeProperty("icon-anchor", value);
  }

  /** Icon image chosen per feature. */
  public static NativeProperty expressionValue(NativeExpression value) {
    return new NativeProperty("icon-image", value);
  }

  /** The name of an image added to the map. */
  public static NativeProperty iconValue(String imageName) {
    return new NativeProperty("icon-image", imageName);
  }

  /** Icon anchor, such as "center" or "bottom-left". */
  public static NativeProperty anchorValue(String anchor) {
    return new NativeProperty("icon-anchor", anchor);
  }

  /** Icon rotation in degrees clockwise. */
  public static NativeProperty iconRotate(float degrees) {
    return new NativeProperty("icon-rotate", degrees);
  }
}
