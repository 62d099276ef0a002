/*
 * Loads an animation resource and starts it on the given view, so callers animate a view with one
 * call.
 */
package ir.galnemex.daal.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

public class AnimationHelper {

	public static void startViewAnimation(Context context, View view, int animRes){
		android.view.animation.Animation enterFromBottom = AnimationUtils.loadAnimation(context, animRes);
		view.startAnimation(enterFromBottom);
	}
}
