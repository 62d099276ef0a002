/*
 * Applies a scroll-driven shift, fade and clip to one view held through a WeakReference, so calls
 * after the view is collected do nothing to it. On first use applyParallax records the view's full
 * size as the clip rectangle. On later calls it moves the rectangle's bottom edge by the change in
 * offset between calls, hiding the view once the rectangle is empty. playAnimations plays any
 * queued animations at once as a zero-length set and then empties the queue.
 */
package ir.galnemex.daal.components.views;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class ParallaxChild {
    /**
     * View.setClipBounds exists only from API 18, so clipping and the visibility switch are
     * skipped below that level.
     */
    private static boolean SUPPORTS_CLIP = Build.VERSION.SDK_INT >=
                                           Build.VERSION_CODES.JELLY_BEAN_MR2;
    private int lastOffset;
    private Rect clipRect = new Rect();
    private boolean clipped = false;
    private List<Animation> animations = new ArrayList<>();
    protected WeakReference<View>
            viewRef;

    ParallaxChild(View view) {
        viewRef = new WeakReference<>(view);
    }

    public void applyParallax(float factor, int offset) {
        View view = viewRef.get();
        if (view != null && !clipped) {
            clipRect.top = 0;
            clipRect.left = 0;
            clipRect.right = view.getWidth();
            clipRect.bottom = view.getHeight();
            clipped = true;
        }

        // An offset of 0 counts as unset, so the first call, and any call after an offset of 0,
        // produces a delta of 0.
        if (lastOffset == 0) {
            lastOffset = offset;
        }

        // For example, height 300, last offset 100 and new offset 120 give a delta of -20 and a
        // clip bottom of 280. Scrolling back adds the height back.
        int delta = lastOffset - offset;
        clipRect.bottom += delta;

        if (view != null) {
            // Only the rounded factor moves the view, while offset drives the clip alone.
            view.setTranslationY(Math.round(factor));
            if (SUPPORTS_CLIP) {
                view.setClipBounds(clipRect);
            }
            lastOffset = offset;

            if (SUPPORTS_CLIP) {
                if (clipRect.bottom <= clipRect.top) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setAlpha(float alpha) {
        View view = viewRef.get();
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    protected synchronized void playAnimations() {
        View view = viewRef.get();
        if (view != null) {
            AnimationSet animationSet = new AnimationSet(true);
            for (Animation a : animations) {
                if (a != null) {
                    animationSet.addAnimation(a);
                }
            }
            // Zero duration with fillAfter applies the combined transformations immediately and
            // keeps them after the set ends.
            animationSet.setDuration(0);
            animationSet.setFillAfter(true);
            view.setAnimation(animationSet);
            animationSet.start();
            animations.clear();
        }
    }
}
