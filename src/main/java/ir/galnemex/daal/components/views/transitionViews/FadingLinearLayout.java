/*
 * Transition layout whose visibility changes fade the content in and out, over the short animation
 * duration resource.
 */
package ir.galnemex.daal.components.views.transitionViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.transitionseverywhere.Fade;
import com.transitionseverywhere.TransitionSet;

import ir.galratix.app.R;

public class FadingLinearLayout extends TransitionLinearLayout {

    public FadingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initTransitions(Context context, AttributeSet attrs) {
        // Seeds INVISIBLE over the default 0, which equals VISIBLE, so the first request to show
        // is not skipped as a repeat.
        setLastVisibility(View.INVISIBLE);
        Fade transition = new Fade();
        TransitionSet transitionSet = getTransitionSet();
        transitionSet.addTransition(transition);
        transitionSet.setDuration(context.getResources().getInteger(R.integer.anim_duration_short));
    }
}
