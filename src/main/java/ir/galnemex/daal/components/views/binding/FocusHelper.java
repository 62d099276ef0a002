/*
 * Gives focus to an edit text or clears it, depending on the flag.
 */
package ir.galnemex.daal.components.views.binding;

import android.widget.EditText;

public class FocusHelper {

	public void setFocused(EditText editText, boolean focused) {
		if (focused)
			editText.requestFocus();
		else
			editText.clearFocus();
	}
}
