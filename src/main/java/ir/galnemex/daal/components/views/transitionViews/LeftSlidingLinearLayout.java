/*
 * Adds a single Slide with edge value 3 to the inherited transition set, times it with the short
 * animation duration resource, and records INVISIBLE as the last visibility before the transition
 * set is used.
 */
package ir.galnemex.daal.components.views.transitionViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionSet;

import ir.galratix.app.R;

public class LeftSlidingLinearLayout extends TransitionLinearLayout {
    public LeftSlidingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initTransitions(Context context, AttributeSet attrs) {
        setLastVisibility(View.INVISIBLE);
        Slide slideRight = new Slide();
        slideRight.setSlideEdge(3);
        TransitionSet transitionSet = getTransitionSet();
        transitionSet.addTransition(slideRight);
        transitionSet.setDuration(context.getResources().getInteger(R.integer.anim_duration_short));
    }
}
