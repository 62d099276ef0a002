/*
 * Adapts the platform focus change callback to a listener that receives only the new focus state,
 * dropping the view argument.
 */
package ir.galnemex.daal.components.views.binding;

import android.view.View;
import android.widget.EditText;

import ir.galnemex.daal.components.views.binding.listener.FocusChangedListener;

public class FocusListenerBinder {

	public void setFocusListener(EditText view, FocusChangedListener listener){
		view.setOnFocusChangeListener(new FocusChangeListener(listener));
	}
	
	private static class FocusChangeListener implements View.OnFocusChangeListener{
		
		private FocusChangedListener listener;
		
		private FocusChangeListener(FocusChangedListener listener) {
			this.listener = listener;
		}
		
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			// The listener is stored as given, so it must be non-null by the time focus changes.
			listener.onFocusChanged(hasFocus);
		}
	}
}
