/*
 * Adds a text watcher to an edit text; earlier watchers stay registered alongside it.
 */
package ir.galnemex.daal.components.views.binding;

import android.text.TextWatcher;
import android.widget.EditText;

public class TextWatcherBinder {

	public void addTextWatcher(EditText editText, TextWatcher textWatcher){
		editText.addTextChangedListener(textWatcher);
	}
}
