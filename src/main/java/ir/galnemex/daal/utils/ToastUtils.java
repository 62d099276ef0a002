/*
 * Shows toasts either through the app's custom layout or through the platform default.
 * String-based calls from an Activity end in showCustomToast with a long duration, while the
 * Context overloads use Toast.makeText.
 */
package ir.galnemex.daal.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ir.galratix.app.R;

public class ToastUtils {

    public static void showToastResource(Activity activity, int stringResourceId) {
        showToast(activity, activity.getString(stringResourceId));
    }

    public static void showToast(Activity activity, String toastText) {
        showCustomToast(activity, toastText, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, int stringResourceId, int duration) {
        Toast.makeText(context, stringResourceId, duration).show();
    }

    /**
     Shows a toast with a custom layout
     @return the Toast object
     */
    public static Toast showCustomToast(Activity activity, String toastText, int duration) {
        Toast toast = new Toast(activity);

        // The layout is inflated without a parent, and its text view gets the message before the
        // view is attached to the toast.
        View rootView = activity.getLayoutInflater().inflate(R.layout.layout_custom_toast, null);

        TextView toastTextView = (TextView) rootView.findViewById(R.id.text_view);
        toastTextView.setText(toastText);

        toast.setView(rootView);
        toast.setDuration(duration);
        toast.show();

        // The returned toast lets the caller cancel it early.
        return toast;
    }

    public static void showLongToast(Context context, int stringResourceId, int ignoredValue) {
        // The third argument is ignored, and the duration is always long.
        Toast.makeText(context, stringResourceId, Toast.LENGTH_LONG).show();
    }
}
