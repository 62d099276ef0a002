/*
 * Creates and shows dialogs in the app's dialog theme, including a non-cancelable loading dialog
 * whose image spins endlessly. createDialog shows the dialog before returning it, so callers get a
 * dialog that is either visible or whose show failure was only logged.
 */
package ir.galnemex.daal.components.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;

import ir.galratix.app.R;
import ir.galnemex.daal.utils.ScreenUtils;

public class DialogHelper {

	public static Dialog createLoadingDialog(Activity activity) {
		Dialog dialog = DialogHelper.createDialog(activity, R.layout.dialog_loading);
		dialog.setCancelable(false);

		// Going from 359 to 0 degrees spins counterclockwise; the pivot sits 40 dp in from the
		// image's left and top, its center only if the image is 80 dp square.
		RotateAnimation rotateAnimation = new RotateAnimation(359, 0, ScreenUtils.dpToPx(40.0), ScreenUtils.dpToPx(40.0));
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		// One turn every 700 ms, repeated until the view's animation is cleared.
		rotateAnimation.setDuration(700);

		// Lookup works because createDialog has already set the content view.
		ImageView loadingImage = (ImageView) dialog.findViewById(R.id.loading_image);
		loadingImage.startAnimation(rotateAnimation);

		return dialog;
	}

	public static Dialog createDialog(Activity activity, final int layoutRes) {
		Dialog dialog = new Dialog(activity, R.style.DialogTheme);
		dialog.getWindow().setWindowAnimations(R.style.DialogTheme);
		dialog.setContentView(layoutRes);

		showDialog(dialog);
		return dialog;
	}

	public static void showDialog(Dialog dialog) {
		// Show and dismiss failures, such as a window whose activity is gone, are logged and
		// reported instead of thrown.
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

	public static void dismissDialog(Dialog dialog) {
		try {
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}
}
