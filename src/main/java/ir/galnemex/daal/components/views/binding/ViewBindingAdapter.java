package ir.galnemex.daal.components.views.binding;

import android.view.View;
import android.view.ViewGroup;

public class ViewBindingAdapter {

	public void setWidth(View view, float width) {
		// The width is given in pixels; it is rounded down to whole pixels.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = (int) width;
		view.setLayoutParams(params);
	}
}
