/*
 * Sets an image view's drawable from a resource id.
 */
package ir.galnemex.daal.components.views.binding;

import android.widget.ImageView;

public class ImageResourceSetter {
	public void setImageResource(ImageView imageView, int resIdentifier){
		imageView.setImageResource(resIdentifier);
	}
}
