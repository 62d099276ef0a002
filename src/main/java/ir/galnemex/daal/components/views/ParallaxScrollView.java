/*
 * A ScrollView that moves, clips and fades the first few children of its single child at different
 * speeds as it scrolls, and pins a header view once the scroll passes the first such child.
 * Speeds, fade and the number of affected views come from XML attributes read in readAttributes.
 * onFinishInflate then wraps those children in ParallaxChild objects. Each onScrollChanged gives
 * every wrapped child its own shift and alpha, plays its queued animations and then repositions
 * the header.
 */
package ir.galnemex.daal.components.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import ir.galnemex.daal.utils.ScreenUtils;

import java.util.ArrayList;

public class ParallaxScrollView extends ScrollView {
    /**
     * These defaults also apply with the one-argument constructor, which reads no attributes.
     */
    private int parallaxChildCount = 1;
    private float parallaxFactor = 1.9f;
    // Amount of parallax for first child
    private float initialParallaxFactor = 1.9f;
    // Factor to fade on
    private float fadeFactor = -1f;
    // Id of views that does not move
    private int headerViewId = -1;
    // Initial top position of header
    private int headerTop = -1;
    // Array of views that have parallax effect
    private ArrayList<ParallaxChild> parallaxChildren = new ArrayList<>();

    public ParallaxScrollView(Context context) {
        super(context);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    protected void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, ir.galratix.app.R.styleable
                .ParallaxScrollView);

        initialParallaxFactor =
                array.getFloat(ir.galratix.app.R.styleable.ParallaxScrollView_parallax_initial_factor, 1.9f);
        fadeFactor = array.getFloat(ir.galratix.app.R.styleable.ParallaxScrollView_fade_factor, -1f);
        parallaxFactor = array.getFloat(ir.galratix.app.R.styleable.ParallaxScrollView_parallax_factor, 1.9f);
        parallaxChildCount = array.getInt(ir.galratix.app.R.styleable.ParallaxScrollView_parallax_views_num, 1);
        headerViewId = array.getResourceId(ir.galratix.app.R.styleable.ParallaxScrollView_parallax_header, -1);

        array.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initParallaxChildren();
    }

    private void initParallaxChildren() {
        // Only the first direct child is searched, and only when it is a ViewGroup; otherwise
        // nothing is wrapped. For example, parallax_views_num 3 over two grandchildren wraps two
        // of them.
        if (getChildCount() > 0 && getChildAt(
                0) instanceof ViewGroup) {
            ViewGroup child = (ViewGroup) getChildAt(0);
            int childCount =
                    Math.min(parallaxChildCount, child.getChildCount());
            for (int i = 0; i < childCount; i++) {
                ChildItem childItem =
                        new ChildItem(child.getChildAt(i));
                parallaxChildren.add(childItem);
            }
            // headerTop stays -1 when no header id is set or the view is not found, and that value
            // makes updateHeader return early.
            View header = findViewById(headerViewId);
            if (header != null) {
                headerTop = header.getTop();
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Each following child is divided by a factor multiplied by parallaxFactor, so later
        // children move less. For example, with both factors at 1.9 and t at 190, the first child
        // shifts 100 and the second about 53, and both receive offset 100.
        float factor = initialParallaxFactor;
        float alphaFactor = fadeFactor;

        for (ParallaxChild item : parallaxChildren) {
            item.applyParallax(t / factor,
                               Math.round(t / initialParallaxFactor));
            factor *= parallaxFactor;

            // A value of -1 disables fading. With fadeFactor 2 and t 100, the first child gets
            // alpha 0.5, and the second, whose factor was divided down to 1, gets alpha 1.
            if (alphaFactor != -1) {
                item.setAlpha(t <= 0 ? 1
                                     : 100 / (alphaFactor * t));
                alphaFactor /= fadeFactor;
            }
            item.playAnimations();
        }
        updateHeader();
    }

    private synchronized void updateHeader() {
        if (headerTop < 0) {
            return;
        }
        View header = findViewById(headerViewId);
        if (header == null) {
            return;
        }

        // The trigger is the header's initial top plus the measured height of the first wrapped
        // child. Below the trigger the header is transparent and translated by headerTop. Above it
        // the header is opaque and translated by the scroll beyond the trigger.
        int t = getScrollY();
        int headerTopTrigger = 0;
        if (parallaxChildren.size() > 0) {
            headerTopTrigger = headerTop + parallaxChildren.get(0).viewRef.get()
                                                                           .getMeasuredHeight();
        }

        if (t > headerTopTrigger) {
            header.setTranslationY(t - headerTopTrigger);
            ScreenUtils.setAlpha(header, 1.0f);
        } else {
            header.setTranslationY(headerTop);
            ScreenUtils.setAlpha(header, 0.0f);
        }
    }

    /**
     * A concrete ParallaxChild with no extra behavior, used for every wrapped view.
     */
    protected class ChildItem extends ParallaxChild {
        ChildItem(View view) {
            super(view);
        }
    }
}
