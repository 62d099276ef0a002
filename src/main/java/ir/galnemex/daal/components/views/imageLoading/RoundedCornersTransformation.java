/*
 * A Picasso transformation that paints the source through a clamped bitmap shader onto a new
 * ARGB_8888 bitmap of the same size. Only the rounded rectangle is filled, so pixels outside the
 * corners stay transparent.
 */
package ir.galnemex.daal.components.views.imageLoading;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds the corners of a loaded image with the given radius in pixels.
 */
public class RoundedCornersTransformation implements Transformation {

    private final int radius;

    public RoundedCornersTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The same radius is used on both axes, and a radius of 0 gives square corners.
        new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // Picasso expects the source to be recycled when a different bitmap is returned.
        // createBitmap made a new one, so the source is recycled here.
        if (output != source) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        // The radius is part of the cache key, so images rounded with radius 8 and 16 are cached
        // apart.
        return "rounded_corners(" + radius + ")";
    }
}
