/*
 * ViewPager whose touch handling is switched off until setSwipeable(true) is called. While it is
 * off, both touch overrides return false without reaching the ViewPager code, so user drags never
 * page. The inherited setCurrentItem still changes pages.
 */
package ir.galnemex.daal.helper.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NonSwipeableViewPager extends ViewPager {

    /* ------------ Variables ----------- */
    private boolean swipeable = false;

    /* ------------ Constructors ------------ */
    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /* ------------ Methods ------------ */
    public void setSwipeable(boolean swipeble) {
        this.swipeable = swipeble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuiting skips super entirely, so a disabled pager never intercepts a drag and
        // child views keep receiving it.
        return swipeable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here also reports the event as unconsumed to the parent.
        return swipeable && super.onTouchEvent(event);
    }
}
