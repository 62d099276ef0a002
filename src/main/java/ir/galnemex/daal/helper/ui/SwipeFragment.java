/*
 * A map fragment whose view is wrapped in a frame layout that watches touches before passing them
 * on. On a down event it records the start point, sets touching and tells the listener a swipe
 * started. On a move it reports a swipe move once the traced path is longer than 10 pixels. Up or
 * cancel clear touching. Every event still goes through the normal dispatch, so the map receives
 * all touches.
 */
package ir.galnemex.daal.helper.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ir.galnemex.daal.screens.dashboard.map.MapFragment;

public class SwipeFragment extends MapFragment {

    public interface SwipeListener {

        public void onSwipeStart();
        public void onSwipeMove();

    }

    public class SwipeLayout extends FrameLayout {

        SwipeFragment fragment;
        /**
         * A value of -1 means no down event has been seen yet.
         */
        float downX = -1, downY = -1;

        public SwipeLayout(Context context, SwipeFragment fragment) {
            super(context);
            this.fragment = fragment;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            final int actionMasked = event.getAction();
            switch(actionMasked) {
                case MotionEvent.ACTION_DOWN :
                    if(fragment.listener != null)
                        fragment.listener.onSwipeStart();
                    downX = event.getX();
                    downY = event.getY();
                    fragment.touching = true;
                    break;
                case MotionEvent.ACTION_MOVE :
                    // The length is measured from the down point through only this event's batched
                    // samples to the current point. So every move event after the finger has gone
                    // more than 10 pixels calls onSwipeMove again.
                    if(pathLength(downX, downY, event) > 10 && fragment.listener != null)
                        fragment.listener.onSwipeMove();
                    break;
                case MotionEvent.ACTION_UP :
                case MotionEvent.ACTION_CANCEL :
                    fragment.touching = false;
                default :
                    break;
            }
            return super.dispatchTouchEvent(event);
        }

    }

    // Length of the path travelled by the first pointer from the given start point
    private static float pathLength(float startX, float startY, MotionEvent e) {
        // Adds up straight segments from the start point through each historical sample of pointer
        // 0 to its current position. For example, start (0,0), one sample (3,4) and current (3,10)
        // give 5 + 6 = 11.
        float len = 0f;
        final int n = e.getHistorySize();
        float lastx = startX;
        float lasty = startY;
        for (int i = 0; i < n; i++) {
            float x = e.getHistoricalX(0, i);
            float y = e.getHistoricalY(0, i);
            float segment = (float) Math.sqrt((x - lastx) * (x - lastx) + (y - lasty) * (y - lasty));
            len += segment;
            lastx = x;
            lasty = y;
        }
        final float x = e.getX(0);
        final float y = e.getY(0);
        float segment = (float) Math.sqrt((x - lastx) * (x - lastx) + (y - lasty) * (y - lasty));
        len += segment;
        return len;
    }

    private SwipeListener listener;
    public View contentView;
    public boolean touching;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map fragment's own view is kept and placed inside the SwipeLayout, and the wrapper
        // is what the host receives.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        SwipeLayout swipeLayout = new SwipeLayout(getContext(), this);
        swipeLayout.addView(contentView);
        return swipeLayout;
    }
    
    @Override
    public View getView() {
    	// Returns the inner map view, not the SwipeLayout wrapper returned from onCreateView.
    	return contentView;
    }

    public void setListener(SwipeListener listener) {
        this.listener = listener;
    }

}
