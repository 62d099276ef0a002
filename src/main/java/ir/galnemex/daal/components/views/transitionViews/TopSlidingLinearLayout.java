/*
 * Transition layout whose visibility changes slide the content in and out across its top edge,
 * over the short animation duration resource.
 */
package ir.galnemex.daal.components.views.transitionViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionSet;

import ir.galratix.app.R;

public class TopSlidingLinearLayout extends TransitionLinearLayout {
    public TopSlidingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initTransitions(Context context, AttributeSet attrs) {
        // Seeds INVISIBLE over the default 0, which equals VISIBLE, so the first show request
        // animates rather than being skipped.
        setLastVisibility(View.INVISIBLE);
        Slide transition = new Slide();
        transition.setSlideEdge(Gravity.TOP);

        TransitionSet transitionSet = getTransitionSet();
        transitionSet.addTransition(transition);
        transitionSet.setDuration(context.getResources().getInteger(R.integer.anim_duration_short));
    }
}
