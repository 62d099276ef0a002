/*
 * LinearLayout that animates its own visibility changes. Subclasses fill the shared TransitionSet
 * in initTransitions, which the constructor calls. setVisibility stores the requested value, picks
 * an interpolator, and posts a runnable that starts a delayed transition and then applies the
 * stored value. A newer request cancels a pending one, and lock guards the shared fields between
 * callers and the posted runnable.
 */
package ir.galnemex.daal.components.views.transitionViews;

import android.content.Context;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;

public abstract class TransitionLinearLayout extends LinearLayout {

    private final Object lock = new Object();
    private TransitionSet transitionSet = new TransitionSet();
    /**
     * Last requested visibility, which may not be applied yet. It starts at 0, equal to VISIBLE,
     * unless a subclass seeds it.
     */
    private int visibility;
    private Runnable pendingRunnable = null;
    private boolean transitionsEnabled = true;

    public TransitionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initialisers have run before this line, so transitionSet exists. Subclass fields
        // are not yet set while initTransitions runs.
        initTransitions(context, attrs);
    }

    protected abstract void initTransitions(Context context, AttributeSet attrs);

    @Override
    public void setVisibility(final int visibility) {
        synchronized (lock) {
            // Compares with the requested value, not the view's current one, so repeating a
            // request does nothing.
            if (this.visibility == visibility) {
                return;
            }

            this.visibility = visibility;

            if (this.visibility == VISIBLE) {
                // When showing, the view is hidden at once so the posted transition starts from
                // hidden. The enter transition eases out and the exit transition accelerates.
                super.setVisibility(INVISIBLE);
                transitionSet.setInterpolator(new LinearOutSlowInInterpolator());
            } else {
                transitionSet.setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator());
            }

            if (pendingRunnable != null) {
                // When calls come faster than posted runnables run, only the latest request
                // reaches the view.
                removeCallbacks(pendingRunnable);
                pendingRunnable = null;
            }

            // The actual visibility change is posted so the transition can animate it.
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        if (transitionsEnabled) {
                            TransitionManager.beginDelayedTransition(TransitionLinearLayout.this, transitionSet);
                        }
                        // Reads the field when it runs, so it applies the newest requested value.
                        // With transitions disabled the change happens without animation.
                        TransitionLinearLayout.super.setVisibility(
                                TransitionLinearLayout.this.visibility);
                    }
                }
            };

            post(pendingRunnable);
        }
    }

    public TransitionSet getTransitionSet() {
        return transitionSet;
    }

    /**
     * Sets the requested value without touching the view or posting anything.
     */
    protected void setLastVisibility(int visibility) {
        this.visibility = visibility;
    }

    public void setTransitionsEnabled(boolean enabled) {
        this.transitionsEnabled = enabled;
    }
}
