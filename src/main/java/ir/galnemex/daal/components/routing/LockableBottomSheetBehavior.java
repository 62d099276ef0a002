/*
 * A bottom sheet behavior that installs its own callback in the constructor and forwards events to
 * the one given through setBottomSheetCallback, which is only stored. While unlocked, entering the
 * dragging state is answered by collapsing the sheet and is not forwarded, and touch interception
 * reports true for any point inside the sheet's bounds. While locked, interception falls back to
 * the base behavior and every state change is forwarded.
 */
package ir.galnemex.daal.components.routing;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

  // When false, user drags are cancelled and the sheet is kept collapsed.
  private boolean locked = false;
  private BottomSheetCallback userCallback = null;

  public LockableBottomSheetBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The super setter is needed here because the overridden setter only stores userCallback and
    // would not install this wrapper.
    super.setBottomSheetCallback(new BottomSheetCallback() {
      @Override
      public void onStateChanged(View bottomSheet, int newState) {
        if (!locked && newState == STATE_DRAGGING) {
          setState(STATE_COLLAPSED);
        } else if (userCallback != null) {
          userCallback.onStateChanged(bottomSheet, newState);
        }
      }

      @Override
      public void onSlide(View bottomSheet, float slideOffset) {
        if (userCallback != null) {
          userCallback.onSlide(bottomSheet, slideOffset);
        }
      }
    });
  }


  public void setLocked(boolean locked) {
    this.locked = locked;
  }

  @Override
  public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
    return locked ? super.onInterceptTouchEvent(parent, child, event) : parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY());
  }

  @Override
  public void setBottomSheetCallback(BottomSheetCallback callback) {
    userCallback = callback;
  }

}
