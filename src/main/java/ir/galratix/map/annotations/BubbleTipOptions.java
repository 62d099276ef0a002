/*
 * Configures a BubbleTip through chained setters and supplies the ShapeDrawer that sizes and
 * outlines it. Anchor lists nine label anchors with x and y offsets in -1..1, where positive x is
 * right and positive y is top, and it can mirror itself by scale signs. DEFAULT_SHAPE_DRAWER draws
 * a body with half-circle ends and a downward arrow whose tip is the bottom-centre anchor point.
 */
package ir.galratix.map.annotations;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

import ir.galratix.map.Config;
import ir.galratix.map.geometry.LatLng;

public class BubbleTipOptions {
  public enum Anchor {
    TOP_RIGHT(1, 1, "top-right"),
    TOP(0, 1, "top"),
    TOP_LEFT(-1, 1, "top-left"),
    RIGHT(1, 0, "right"),
    CENTER(0, 0, "center"),
    LEFT(-1, 0, "left"),
    BOTTOM_RIGHT(1, -1, "bottom-right"),
    BOTTOM(0, -1, "bottom"),
    BOTTOM_LEFT(-1, -1, "bottom-left");

    private final int xOffset;
    private final int yOffset;
    private final String label;

    Anchor(int xOffset, int yOffset, String label) {
      this.xOffset = xOffset;
      this.yOffset = yOffset;
      this.label = label;
    }

    /**
     * Multiplies each offset by the sign of the matching scale value, counting zero as positive,
     * and returns the anchor with those offsets. For example, TOP_LEFT (-1, 1) with (-1, 1) gives
     * (1, 1), which is TOP_RIGHT. All nine combinations of -1, 0 and 1 are listed, so the loop
     * finds a match for every input.
     */
    Anchor resolve(int x, int y) {
      int xDir = x < 0 ? -1 : 1;
      int yDir = y < 0 ? -1 : 1;

      xDir *= xOffset;
      yDir *= yOffset;

      for (Anchor value : values()) {
        if (xDir == value.xOffset && yDir == value.yOffset) {
          return value;
        }
      }

      return null;
    }

    String getLabel() {
      return label;
    }

    int getXOffset() {
      return xOffset;
    }

    int getYOffset() {
      return yOffset;
    }
  }

  public static final ShapeDrawer DEFAULT_SHAPE_DRAWER = new ShapeDrawer() {
    // Density and padding are read on first use and cached for the lifetime of this shared drawer.
    private Float cachedDensity;
    private Float cachedPadding;

    private float getDensity() {
      if (cachedDensity == null) {
        cachedDensity = Config.getContext().getResources().getDisplayMetrics().density;
      }

      return cachedDensity;
    }

    // The arrow takes a quarter of the height inside the padding, and the body gets the rest.
    // Example at density 2: padding 5, text height 30, padded height 30 + 60 = 90, arrow (90 - 10)
    // / 4 = 20, body 90 - 20 - 10 = 60.
    private float getArrowSize(float paddedHeight) {
      return (paddedHeight - getPadding() * 2) / 4;
    }

    private float getBodyHeight(float paddedHeight) {
      return paddedHeight - getArrowSize(paddedHeight) - getPadding() * 2;
    }

    private float getPadding() {
      if (cachedPadding == null) {
        cachedPadding = 2.5f * getDensity();
      }

      return cachedPadding;
    }

    @Override
    public int getPaddedWidth(int rawWidth) {
      return rawWidth + Math.round(30 * getDensity());
    }

    @Override
    public int getPaddedHeight(int rawHeight) {
      return rawHeight + Math.round(30 * getDensity());
    }

    @Override
    public Anchor getAnchor() {
      return Anchor.BOTTOM;
    }

    @Override
    public float[] getTextOffset(float paddedWidth, float paddedHeight) {
      // x is the horizontal centre. y is the body's vertical middle, 5 + 60 / 2 = 35 in the
      // example above, so the arrow does not shift the text.
      return new float[] {paddedWidth / 2, getPadding() + (getBodyHeight(paddedHeight) / 2)};
    }

    /**
     * Builds the BubbleTip outline with width as paddedWidth and height as paddedHeight
     */
    @Override
    public Path createBubblePath(float paddedWidth, float paddedHeight) {
      // The outline runs along the top edge, then a clockwise half-circle on the right from 270
      // degrees, then the bottom edge to the arrow. The tip sits at paddedHeight - padding (85 in
      // the example), the path returns along the bottom, and the left half-circle closes it. The
      // radius is half the body height.
      float arrowSize = getArrowSize(paddedHeight);
      float bodyHeight = getBodyHeight(paddedHeight);
      float strokeBasis = paddedWidth - getPadding() * 2;
      float radius = getBodyHeight(paddedHeight) / 2;

      RectF rightRound = new RectF(getPadding() + strokeBasis - getBodyHeight(paddedHeight), getPadding(),
              getPadding() + strokeBasis, getPadding() + bodyHeight);
      RectF leftRound = new RectF(getPadding(), getPadding(), getPadding() + getBodyHeight(paddedHeight),
              getPadding() + bodyHeight);
      Path path = new Path();
      path.moveTo(getPadding() + radius, getPadding());
      path.lineTo(getPadding() + strokeBasis - radius, getPadding());
      path.arcTo(rightRound, 270, 180);
      float center = paddedWidth / 2;
      path.lineTo(center + arrowSize / 2, getPadding() + bodyHeight);
      path.lineTo(center, paddedHeight - getPadding());
      path.lineTo(center - arrowSize / 2, getPadding() + bodyHeight);
      path.lineTo(getPadding() + radius, getPadding() + bodyHeight);
      path.arcTo(leftRound, 90, 180);
      path.lineTo(getPadding() + radius, getPadding());
      return path;
    }
  };

  /**
   * Colours are ARGB ints: opaque magenta fill, white text and black stroke. Text size and stroke
   * width are multiplied by display density in BubbleTip.
   */
  private int fillColor = 0xFFFF00FF;
  private int textColor = 0xFFFFFFFF;
  private float textSize = 20f;
  private Typeface typeface;
  private int strokeColor = 0xFF000000;
  private float strokeWidth = 1.5f;
  private String text;
  private LatLng position;
  /**
   * Off by default, so a bubble uses a single icon with no camera tracking unless this is enabled.
   */
  private boolean iconsEnabled = false;
  private ShapeDrawer shapeDrawer = DEFAULT_SHAPE_DRAWER;

  public BubbleTipOptions setTextSize(float textSize) {
    this.textSize = textSize;
    return this;
  }

  public BubbleTipOptions setTextColor(int textColor) {
    this.textColor = textColor;
    return this;
  }

  public BubbleTipOptions setTypeface(Typeface typeface) {
    this.typeface = typeface;
    return this;
  }

  public BubbleTipOptions setPosition(LatLng position) {
    this.position = position;
    return this;
  }

  public BubbleTipOptions setText(String text) {
    this.text = text;
    return this;
  }

  public BubbleTipOptions setIconsEnabled(boolean iconsEnabled) {
    this.iconsEnabled = iconsEnabled;
    return this;
  }

  public int getFillColor() {
    return fillColor;
  }

  public float getTextSize() {
    return textSize;
  }

  public BubbleTipOptions setFillColor(int fillColor) {
    this.fillColor = fillColor;
    return this;
  }

  public Typeface getTypeface() {
    return typeface;
  }

  public BubbleTipOptions setStrokeColor(int strokeColor) {
    this.strokeColor = strokeColor;
    return this;
  }

  public int getTextColor() {
    return textColor;
  }

  public String getText() {
    return text;
  }

  public LatLng getPosition() {
    return position;
  }

  public int getStrokeColor() {
    return strokeColor;
  }

  public float getStrokeWidth() {
    return strokeWidth;
  }

  public boolean isIconsEnabled() {
    return iconsEnabled;
  }

  public ShapeDrawer getShapeDrawer() {
    return shapeDrawer;
  }

  public interface ShapeDrawer {
    int getPaddedWidth(int rawWidth);
    int getPaddedHeight(int rawHeight);
    Anchor getAnchor();
    float[] getTextOffset(float paddedWidth, float paddedHeight);
    Path createBubblePath(float paddedWidth, float paddedHeight);
  }
}
