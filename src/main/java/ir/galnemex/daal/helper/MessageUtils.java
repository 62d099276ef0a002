/*
 * Shows toasts with a custom layout and writes debug log lines. The toast overloads funnel into
 * the three-argument showToast, defaulting to a long duration.
 */
package ir.galnemex.daal.helper;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ir.galratix.app.R;
import ir.galnemex.daal.helper.ui.ViewUtils;

public class MessageUtils {

    public static void showToast(Activity activity, int resId) {
        showToast(activity, activity.getString(resId));
    }

    public static void showToast(Activity activity, String msg) {
        showToast(activity, msg, Toast.LENGTH_LONG);
    }

    public static void showToast(Activity activity, String msg, int duration) {
        Toast toast = new Toast(activity);
        // The custom view replaces the standard toast look, so the message must be set on its
        // text_view.
        View sView = ViewUtils.inflateView(activity,
                R.layout.layout_custom_toast);
        TextView textTextView = sView.findViewById(R.id.text_view);
        textTextView.setText(msg);

        toast.setView(sView);
        toast.setDuration(duration);
        toast.show();
    }

    public static void logDebug(String msg) {
        // The one-argument form logs under a fixed tag, so filter by that tag to see these lines.
        Log.d("myLog", msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

}
