/*
 * Attaches an editor action listener to an edit text, replacing any listener set before.
 */
package ir.galnemex.daal.components.views.binding;

import android.widget.EditText;
import android.widget.TextView;

public class EditorActionBinder {
	public void setEditorActionListener(EditText editText, TextView.OnEditorActionListener listener) {
		editText.setOnEditorActionListener(listener);
	}
}
