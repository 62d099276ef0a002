/*
 * An action that, when run, shows a themed dialog holding the message and title plus up to two
 * buttons built from the call-to-action list. The first entry drives the positive button and the
 * second the negative one; entries after the second are never shown. Each wired button runs its
 * nested action with the same activity and then dismisses the dialog. With no entries, a single
 * positive button labelled with the ok string only closes the dialog. Gson binds each field to its
 * JSON key.
 */
package ir.galnemex.daal.models.action;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.galratix.app.R;
import ir.galnemex.daal.components.views.dialog.DialogHelper;
import ir.galnemex.daal.helper.ui.ViewUtils;

import java.io.Serializable;
import java.util.List;

public class DialogAction extends Action implements Serializable {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("icon")
    private String icon;
    /**
     * A null or empty list makes the dialog fall back to a single ok button.
     */
    @Expose
    @SerializedName("actions")
    private List<CallToAction> actions = null;

    public DialogAction() {
    }

    public DialogAction(String actionType, String message, String icon, List<CallToAction> actions) {
        super(actionType);
        this.message = message;
        this.icon = icon;
        this.actions = actions;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<CallToAction> getActions() {
        return actions;
    }

    public void setActions(List<CallToAction> actions) {
        this.actions = actions;
    }

    @Override
    public void doIt(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        View dialogView = ViewUtils.inflateView(activity, R.layout.dialog_action);
        dialog.setContentView(dialogView);
        ((TextView) dialogView.findViewById(R.id.dialog_action_body_text)).setText(getMessage());
        ((TextView) dialogView.findViewById(R.id.dialog_action_title)).setText(getTitle());
        List<CallToAction> callToActions = getActions();
        // Null and empty are handled the same way. The negative button's visibility is not touched
        // on this path, so it keeps whatever the layout gives it.
        if (callToActions == null || callToActions.size() < 1) {
            setAttributeForDialog(activity, dialog, R.id.txt_btn_dialog_positive, R.id.btn_dialog_positive, R.string.ok);
        } else {
            // The first entry's text and nested action go to the positive button.
            if (callToActions.size() >= 1) {
                setAttributeForDialog(activity, dialog, R.id.txt_btn_dialog_positive, R.id.btn_dialog_positive, callToActions.get(0).getText(), callToActions.get(0).getAction());
            }
            // A second entry fills the negative button. With exactly one entry the negative button
            // is hidden, so only the positive button shows.
            if (callToActions.size() >= 2) {
                setAttributeForDialog(activity, dialog, R.id.txt_btn_dialog_negative, R.id.btn_dialog_negative, callToActions.get(1).getText(), callToActions.get(1).getAction());
            } else {
                (dialog.findViewById(R.id.btn_dialog_negative)).setVisibility(View.GONE);
            }
        }
        // The dialog is shown only after every button has its label, listener and visibility set.
        DialogHelper.showDialog(dialog);

    }

    /**
     * Resolves the string resource for the label and passes a null action, so clicking this button
     * only dismisses the dialog.
     */
    private void setAttributeForDialog(final Activity activity, final Dialog dialog, int txtId, int btnId, int titleId) {
        setAttributeForDialog(activity, dialog, txtId, btnId, activity.getResources().getString(titleId), null);
    }

    /**
     * Sets the label, then attaches a listener that runs the action, if there is one, before
     * dismissing. The dismiss happens whether or not an action ran.
     */
    private void setAttributeForDialog(final Activity activity, final Dialog dialog, int txtId, int btnId, String title, final Action action) {
        ((TextView) dialog.findViewById(txtId)).setText(title);
        View view = dialog.findViewById(btnId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (action != null) {
                    action.doIt(activity);
                }
                dialog.dismiss();
            }
        });
        // Makes the button visible whatever its starting visibility, since every button that
        // reaches here has been wired.
        view.setVisibility(View.VISIBLE);
    }
}
