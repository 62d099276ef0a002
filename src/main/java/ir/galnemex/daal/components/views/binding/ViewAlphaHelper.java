/*
 * Sets view opacity from a percentage, so 40 becomes alpha 0.4; values outside 0 to 100 throw.
 */
package ir.galnemex.daal.components.views.binding;

import android.view.View;

public class ViewAlphaHelper {

	public void setDimValue(View view, int alpha) {
		if(alpha < 0 || alpha > 100)
			throw new IllegalArgumentException("alpha value should be in range 0 to 100");
		view.setAlpha(alpha / 100f);
	}
}
