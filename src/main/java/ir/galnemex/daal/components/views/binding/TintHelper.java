package ir.galnemex.daal.components.views.binding;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatImageView;

import com.crashlytics.android.Crashlytics;

public class TintHelper {

	public void tintDrawable(AppCompatImageView imageView, int colorResId){
		try{
			Drawable mDrawable = imageView.getDrawable();
			// The drawable is mutated first, so the tint or color filter does not spread
			// to other users of the same drawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				DrawableCompat.setTint(mDrawable.mutate(), ContextCompat.getColor(imageView.getContext(), colorResId));
			} else {
				mDrawable.mutate().setColorFilter(imageView.getResources().getColor(colorResId), PorterDuff.Mode.SRC_IN);
			}
		}catch (Exception e){
			Crashlytics.logException(e);
		}
	}
}
