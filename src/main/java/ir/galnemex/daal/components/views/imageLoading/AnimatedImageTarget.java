/*
 * Picasso load callback that keeps the animation, image view, layout params and placeholder given
 * at construction. It forwards all four to animateIn when the image loads, or to animateOut when
 * loading fails. Subclasses decide what each animation does with them.
 */
package ir.galnemex.daal.components.views.imageLoading;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.squareup.picasso.Callback;

public abstract class AnimatedImageTarget implements Callback {

    private Animation animation;
    private ImageView imageView;
    private ViewGroup.LayoutParams layoutParams;
    private Drawable placeholder;

    protected AnimatedImageTarget(
            Animation animation,
            ImageView imageView,
            ViewGroup.LayoutParams layoutParams,
            Drawable placeholder) {
        this.animation = animation;
        this.imageView = imageView;
        this.layoutParams = layoutParams;
        this.placeholder = placeholder;
    }

    @Override
    public void onSuccess() {
        animateIn(animation, imageView, layoutParams, placeholder);
    }

    @Override
    public void onError() {
        animateOut(animation, imageView, layoutParams, placeholder);
    }

    /**
     * Called on a successful load with the values stored at construction.
     */
    public abstract void animateIn(
            Animation animation,
            ImageView imageView,
            ViewGroup.LayoutParams layoutParams,
            Drawable placeholder);

    /**
     * Called on a failed load with the same stored values.
     */
    public abstract void animateOut(
            Animation animation,
            ImageView imageView,
            ViewGroup.LayoutParams layoutParams,
            Drawable placeholder);
}
