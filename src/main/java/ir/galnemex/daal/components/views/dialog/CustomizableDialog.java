/*
 * Acts as the view model of a themed dialog with an icon, title, optional message and one or two
 * buttons. The constructor inflates the layout, binds this object to it, then fills the fields the
 * layout reads through the getters. A button press goes through runAction, which runs the action's
 * callback and dismisses the dialog unless that callback returns false.
 */
package ir.galnemex.daal.components.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import ir.galratix.app.R;
import ir.galnemex.daal.databinding.InfoDialogBinding;

public class CustomizableDialog {

	private Dialog dialog;
	private String title;
	private String message;
	private String primaryText;
	private String secondaryText = "";
	private int iconResId;
	private boolean secondaryEnabled;
	private boolean messageEnabled;
	private DialogAction2 primaryAction;
	private DialogAction2 secondaryAction;

	public CustomizableDialog(Activity context, int iconResId, String title, String message, DialogAction2 primaryAction, DialogAction2 secondaryAction) {
		dialog = new Dialog(context, R.style.DialogTheme);
		// The binding gets this object before the fields below are assigned; binding normally
		// evaluates on a later frame, so the layout sees the final values.
		InfoDialogBinding binding = (InfoDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.customizable_dialog_action, null, false);
		binding.setViewModel(this);
		dialog.setContentView(binding.getRoot());

		this.title = title;
		this.iconResId = iconResId;
		// primaryAction must be non-null, since its text is read here.
		primaryText = primaryAction.getText();
		this.primaryAction = primaryAction;

		// A null message turns messageEnabled off; an empty string still leaves it on.
		if (message != null) {
			this.message = message;
			messageEnabled = true;
		} else
			messageEnabled = false;

		// Without a secondary action its text stays the empty default, and triggerSecondary just
		// dismisses.
		if (secondaryAction == null) {
			secondaryEnabled = false;
			return;
		}
		secondaryEnabled = true;

		this.secondaryAction = secondaryAction;
		secondaryText = secondaryAction.getText();
	}

	public void triggerPrimary() {
		runAction(primaryAction);
	}

	public void triggerSecondary() {
		runAction(secondaryAction);
	}

	// Dismisses the dialog unless the action's callback returns false.
	private void runAction(DialogAction2 action) {
		// A null action skips the callback and goes straight to dismissing.
		if (action != null && !action.invokeCallback())
			return;

		dismiss();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public boolean isSecondaryEnabled() {
		return secondaryEnabled;
	}

	public String getTitle() {
		return title;
	}

	public boolean isMessageEnabled() {
		return messageEnabled;
	}

	public String getMessage() {
		return message;
	}

	public int getIconResId() {
		return iconResId;
	}

	public String getPrimaryText() {
		return primaryText;
	}

	public String getSecondaryText() {
		return secondaryText;
	}

	public void show() {
		// Guarded so repeated calls do not show an already visible dialog again.
		if(dialog != null && !dialog.isShowing())
			dialog.show();
	}
}
