/*
 * Locks or unlocks a bottom sheet by reaching the layout's behavior and delegating to the lockable
 * behavior subclass.
 */
package ir.galnemex.daal.components.views.binding;

import android.support.design.widget.BottomSheetBehavior;
import android.widget.LinearLayout;

import ir.galnemex.daal.components.routing.LockableBottomSheetBehavior;

public class BottomSheetLockHelper {

	public void setLocked(LinearLayout linearLayout, boolean locked) {
		BottomSheetBehavior behavior = BottomSheetBehavior.from(linearLayout);
		// A plain BottomSheetBehavior fails fast with a ClassCastException before any cast is
		// attempted.
		if (!(behavior instanceof LockableBottomSheetBehavior))
			throw new ClassCastException("Linear layout behavior should be set to LockableBottomSheetBehavior.");

		((LockableBottomSheetBehavior) behavior).setLocked(locked);
	}
}
