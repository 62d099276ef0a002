/*
 * Sets text size from a dimension resource in pixels, because getDimension already applies density
 * scaling.
 */
package ir.galnemex.daal.components.views.binding;

import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.TextView;

public class TextSizeHelper {

	public void setTextSizeRes(TextView textView, int dimenRes) {
		Resources res = textView.getResources();
		if (res == null)
			return;
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(dimenRes));
	}
}
