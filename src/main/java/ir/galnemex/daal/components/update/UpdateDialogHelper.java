/*
 * Decides on each call whether to show the update dialog. A forced dialog appears when the force
 * version is newer than the running version. Otherwise an optional dialog appears at most five
 * times per pending update, with the count kept in preferences.
 */
package ir.galnemex.daal.components.update;

import android.os.Bundle;

import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.screens.dashboard.dialog.update.UpdateDialogFragment;

public class UpdateDialogHelper {
    private static final String UPDATE_DIALOG_TAG =
            "ir.galnemex.daal.screens.dashboard.dialog.update.UPDATE_DIALOG_TAG";
    private static final String UPDATE_DIALOG_IS_FORCE_BUNDLE_TAG =
            "ir.galnemex.daal.screens.dashboard.dialog.update.UPDATE_DIALOG_IS_FORCE_BUNDLE_TAG";
    private static final int MAX_UPDATE_NOTIFY_COUNT = 5;

    public static void showUpdateDialogIfNeeded(BaseActivity activity, int currentVersion,
                                                int forceVersion, int updateVersion,
                                                PreferencesHelper prefs) {
        // An update dialog already attached under this tag ends the call, so repeated calls never
        // stack dialogs.
        if (isUpdateDialogShown(activity)) {
            return;
        }
        Integer notifyCount = prefs.getInt2("notify_count");
        if (forceVersion > currentVersion) {
            // Forced dialogs leave the notify count untouched.
            showUpdateDialog(activity, true);
        } else if (updateVersion > currentVersion) {
            // Example: a stored count of 4 shows the dialog and saves 5; at 5 the check fails and
            // the optional dialog stops appearing.
            if (MAX_UPDATE_NOTIFY_COUNT > notifyCount) {
                showUpdateDialog(activity, false);
                prefs.putInt2("notify_count", notifyCount + 1);
            }
        } else {
            // Once the app is current, the count returns to 0 so that the next optional update
            // gets five notices again; the write is skipped when it is already 0.
            if (notifyCount != 0) {
                prefs.putInt2("notify_count", 0);
            }
        }
    }

    private static boolean isUpdateDialogShown(BaseActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(UPDATE_DIALOG_TAG) != null;
    }

    private static void showUpdateDialog(BaseActivity activity, boolean isForce) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(UPDATE_DIALOG_IS_FORCE_BUNDLE_TAG, isForce);
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(activity.getSupportFragmentManager(), UPDATE_DIALOG_TAG);
    }
}
