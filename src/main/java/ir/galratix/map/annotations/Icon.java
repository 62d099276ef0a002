/*
 * Wraps a native image for marker icons and can pad it so a chosen anchor point sits at the bitmap
 * centre. originalImage keeps the unpadded image, so every setAnchor call starts again from it
 * instead of padding an already padded bitmap. getBitmap returns the current, possibly padded,
 * image.
 */
package ir.galratix.map.annotations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import ir.galratix.map.Config;
import ir.galratix.map.internal.NativeImage;
import ir.galratix.map.internal.NativeImageFactory;

public class Icon {


  NativeImage originalImage;
  NativeImage image;

  Icon(NativeImage nativeImage) {
    this.originalImage = nativeImage;
    this.image = nativeImage;
  }

  public Icon setAnchor(double anchorX, double anchorY) {
    // Values outside 0..1 throw before any bitmap is created.
    if (anchorX > 1 || anchorX < 0 || anchorY > 1 || anchorY < 0) {
      throw new IllegalArgumentException("anchors are double value in range 0.0-1.0");
    }

    // Maps 0..1 to -1..1, whose absolute value is the fraction of extra width or height needed.
    // For example, BOTTOM (0.5, 1.0) gives 0 and 1: the width stays and the height doubles. y is
    // 0, so the original fills the top half with its bottom centre at the new centre.
    double offsetGravityX = anchorX * 2 - 1;
    double offsetGravityY = anchorY * 2 - 1;

    Bitmap original = originalImage.bitmap();
    final int width = (int) Math.floor(original.getWidth() * (1 + Math.abs(offsetGravityX)));
    final int height = (int) Math.floor(original.getHeight() * (1 + Math.abs(offsetGravityY)));

    // pad the bitmap so that the anchor point ends up at its center
    int x = offsetGravityX < 0 ? width - original.getWidth() : 0;
    int y = offsetGravityY < 0 ? height - original.getHeight() : 0;

    Bitmap result = Bitmap.createBitmap(width,
      height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(result);
    canvas.drawBitmap(original, x, y, null);

    this.image = NativeImageFactory.forContext(Config.getContext()).createImage(result);

    return this;
  }

  public Icon setAnchor(Anchor anchor) {
    return setAnchor(anchor.getAnchorX(), anchor.getAnchorY());
  }

  public Bitmap getBitmap(){
    return this.image.bitmap();
  }

  public static Icon create(Context context, Bitmap baseBitmap) {
    NativeImageFactory nativeImageFactory = NativeImageFactory.forContext(context);
    return new Icon(nativeImageFactory.createImage(baseBitmap));
  }

  public enum Anchor {
    TOP_LEFT(0.0, 0.0),
    TOP(0.5, 0.0),
    TOP_RIGHT(1.0, 0.0),
    LEFT(0.0, 0.5),
    CENTER(0.5, 0.5),
    RIGHT(1.0, 0.5),
    BOTTOM_LEFT(0.0, 1.0),
    BOTTOM(0.5, 1.0),
    BOTTOM_RIGHT(1.0, 1.0);

    private double anchorX;
    private double anchorY;

    Anchor(double anchorX, double anchorY) {
      this.anchorX = anchorX;
      this.anchorY = anchorY;
    }

    public double getAnchorX() {
      return anchorX;
    }

    public double getAnchorY() {
      return anchorY;
    }
  }

}
