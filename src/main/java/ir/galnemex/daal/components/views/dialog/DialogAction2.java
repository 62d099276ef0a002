/*
 * Pairs a button label with a callback whose boolean result decides whether the dialog closes
 * after the click.
 */
package ir.galnemex.daal.components.views.dialog;

public class DialogAction2 {

	private ActionCallback callback;
	private String text;

	public DialogAction2(String text, ActionCallback callback) {
		this.text = text;
		this.callback = callback;
	}

	public boolean invokeCallback() {
		// The callback must be non-null.
		return callback.onActionClicked();
	}

	public String getText() {
		return text;
	}

	public interface ActionCallback {

		boolean onActionClicked();
	}

}
