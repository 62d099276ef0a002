/*
 * Receives only whether focus was gained or lost, as forwarded by the focus listener binder.
 */
package ir.galnemex.daal.components.views.binding.listener;

public interface FocusChangedListener {

	void onFocusChanged(boolean isFocused);
}
