/*
 * Inflates a layout resource with no parent, using the activity's inflater.
 */
package ir.galnemex.daal.helper.ui;

import android.app.Activity;
import android.view.View;

public class ViewUtils {

	public static View inflateView(Activity act, int resource) {
		return act.getLayoutInflater().inflate(resource, null);
	}
}
