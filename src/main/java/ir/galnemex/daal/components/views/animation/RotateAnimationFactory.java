/*
 * Loads the spin animation from a resource, then forces a one-second cycle and constant speed,
 * overriding any duration or interpolator the resource declares.
 */
package ir.galnemex.daal.components.views.animation;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import ir.galratix.app.R;

public class RotateAnimationFactory {

	public static Animation createRotateAnimation(Context context){
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.rotate_infinite);
		anim.setDuration(1000);
		anim.setInterpolator(new LinearInterpolator());
		return anim;
	}
}
