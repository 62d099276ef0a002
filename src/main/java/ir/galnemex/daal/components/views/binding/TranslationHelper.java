/*
 * Shifts an image view horizontally by a fraction of its measured width.
 */
package ir.galnemex.daal.components.views.binding;

import android.widget.ImageView;

public class TranslationHelper {

	public void setTranslationRatio(ImageView imageView, float translationRatio) {
		// The sign is dropped: a ratio of -0.5 on a 200 px wide view shifts it 100 px.
		imageView.setTranslationX(imageView.getMeasuredWidth() * Math.abs(translationRatio));
	}
}
