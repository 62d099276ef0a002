package ir.galnemex.daal.components.views.transitionViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.d.i;
import com.d.m;

import ir.galratix.app.R;

public class TopSlidingLinearLayout extends TransitionLinearLayout {
    public TopSlidingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initTransitions(Context context, AttributeSet attrs) {
        // Marks the view as invisible, so the first setVisibility(VISIBLE) differs from the stored
        // value and is not ignored.
        setLastVisibility(View.INVISIBLE);
        i transition = new i();
        // Gravity.TOP is passed to the transition.
        transition.a(Gravity.TOP);

        m transitionSet = getTransitionSet();
        transitionSet.b(transition);
        transitionSet.c(context.getResources().getInteger(R.integer.anim_duration_short));
    }
}
