/*
 * Static helpers that show a toast using layout_custom_toast, whose text_view holds the message.
 * The overloads chain from a string resource, to plain text, to an explicit duration, with
 * Toast.LENGTH_LONG as the default. Three shortcuts show fixed messages for routing errors,
 * directions not found and server upgrades.
 */
package ir.galnemex.daal.components.views;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ir.galratix.app.R;
import ir.galnemex.daal.helper.ui.ViewUtils;

public class ToastHelper {

    public static void showToast(Activity activity, int messageId) {
        showToast(activity, activity.getString(messageId));
    }

    public static void showToast(Activity activity, String message) {
        showToast(activity, message, Toast.LENGTH_LONG);
    }

    public static void showToast(Activity activity, String message,
                                 int duration) {
        // The Toast is built with setView rather than makeText, so the message appears only
        // through the inflated layout's text view.
        Toast toast = new Toast(activity);
        View layout =
                ViewUtils.inflateView(activity,
                                           R.layout.layout_custom_toast);
        TextView toastTextView =
                (TextView) layout.findViewById(R.id.text_view);
        toastTextView.setText(message);
        toast.setView(layout);
        toast.setDuration(duration);
        toast.show();
    }

    public static void showRoutingError(Activity activity) {
        showToast(activity, R.string.routing_error);
    }

    public static void showDirectionNotFound(Activity activity) {
        showToast(activity, R.string.direction_not_found);
    }

    public static void showServerUpgrading(Activity activity) {
        showToast(activity, R.string.server_is_upgrading_alert);
    }
}
