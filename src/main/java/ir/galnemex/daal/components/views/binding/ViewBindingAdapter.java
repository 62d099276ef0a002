package ir.galnemex.daal.components.views.binding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets a view's layout width from a bound dimension (in pixels).
 */
public class ViewBindingAdapter {

	public void setWidth(View view, float width) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = (int) width;
		view.setLayoutParams(params);
	}
}
