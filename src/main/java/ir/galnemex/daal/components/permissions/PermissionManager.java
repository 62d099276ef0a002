/*
 * Checks and requests Android runtime permissions for location and audio recording, and reports
 * whether location can be used. The public request methods go through
 * requestPermissionsWithRationale, which uses hasAllPermissions, asks ActivityCompat whether a
 * rationale is due, and stores a per-group flag in PreferencesHelper to record that the group was
 * asked before. Once the system stops offering a rationale, that flag switches the request code
 * from the permission code to the settings code, so the activity's result handler can tell the two
 * cases apart. getLocationStatus puts a Play Services check in front of isLocationReady, which
 * combines the permission check with the shared ObservableBoolean and logs each failing condition
 * to both analytics backends.
 */
package ir.galnemex.daal.components.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.ObservableBoolean;
import android.widget.Toast;

import com.google.android.gms.common.GoogleApiAvailability;

import ir.galratix.app.R;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galnemex.daal.utils.AppUtils;
import ir.galnemex.daal.utils.ToastUtils;

public class PermissionManager {
    /**
     * These are the request codes passed to ActivityCompat.requestPermissions. The
     * *_PERMISSION_CODE value is used on a normal request, and the *_SETTINGS_CODE value is used
     * once the group was asked before and no rationale is due.
     */
    public static int LOCATION_PERMISSION_CODE = 101;
    public static int LOCATION_SETTINGS_CODE = 201;

    public static int RECORD_AUDIO_PERMISSION_CODE = 102;
    public static int RECORD_AUDIO_SETTINGS_CODE = 202;

    public static String RECEIVE_SMS_REQUESTED_KEY = "PermissionManager"
                                                     + "" + ".RECEIVE_SMS_PERMISSION_REQUESTED_KEY";
    private static int STORAGE_PERMISSION_CODE = 100;
    private static int STORAGE_SETTINGS_CODE = 103;
    private static int RECEIVE_SMS_SETTINGS_CODE = 204;

    /**
     * Each preference key holds the per-group flag that requestPermissionsWithRationale sets after
     * the first request. This class only ever writes true to it and never clears it.
     */
    private static String LOCATION_REQUESTED_KEY = "PermissionManager"
                                                   + ".LOCATION_PERMISSION_REQUESTED_KEY";
    private static String RECORD_AUDIO_REQUESTED_KEY = "PermissionManager"
                                                       + ".RECORD_AUDIO_PERMISSION_REQUESTED_KEY";
    private static String STORAGE_REQUESTED_KEY = "PermissionManager"
                                                  + ".STORAGE_PERMISSION_REQUESTED_KEY";

    /**
     * A group counts as granted only when every entry in its array is granted.
     */
    private static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE };
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION };
    private static final String[] RECORD_AUDIO_PERMISSIONS =
                                                           new String[]{
                                                                   Manifest.permission.RECORD_AUDIO};
    private static final String[] RECEIVE_SMS_PERMISSIONS =
                                                         new String[]{Manifest.permission.RECEIVE_SMS};
    private Context context;
    private PreferencesHelper preferenceStore;
    private AnalyticsTracker analyticsTracker;
    private GoogleApiAvailability googleApiAvailability;
    /**
     * isLocationReady reads this shared flag as whether location is switched on. This class only
     * reads it and never sets it.
     */
    private ObservableBoolean locationProvider;

    public PermissionManager(PreferencesHelper preferenceStore, Context context,
                             AnalyticsTracker analyticsTracker,
                             GoogleApiAvailability googleApiAvailability,
                             ObservableBoolean locationProvider) {

        this.preferenceStore = preferenceStore;
        this.context = context;
        this.analyticsTracker = analyticsTracker;
        this.googleApiAvailability = googleApiAvailability;
        this.locationProvider = locationProvider;
    }

    public boolean hasLocationPermission() {
        return hasAllPermissions(LOCATION_PERMISSIONS);
    }

    public boolean hasRecordAudioPermission() {
        return hasAllPermissions(RECORD_AUDIO_PERMISSIONS);
    }

    private boolean hasPermission(String manifestPermission) {
        return android.support.v4.content.ContextCompat.checkSelfPermission(context, manifestPermission)
               == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stops at the first missing permission, and an empty array yields true.
     */
    private boolean hasAllPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                return false;
            }
        }
        return true;
    }

    private void requestPermissions(Activity activity, String[] permissions,
                                    int requestCode) {
        android.support.v4.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Returns true as soon as any permission in the group wants a rationale, and an empty array
     * yields false.
     */
    private boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when audio recording was already granted. False means a request was just
     * started, and its outcome arrives through the activity's permission result callback.
     */
    public boolean requestRecordAudioPermission(Activity activity) {
        return requestPermissionsWithRationale(activity,
                                               RECORD_AUDIO_PERMISSIONS,
                                               RECORD_AUDIO_REQUESTED_KEY,
                                               RECORD_AUDIO_PERMISSION_CODE,
                                               RECORD_AUDIO_SETTINGS_CODE,
                                               R.string.access_record_audio_permission);
    }

    /**
     * Uses the same flow as the audio request, but the boolean result is discarded. Callers
     * therefore learn the outcome only through the permission callback or hasLocationPermission.
     */
    public void requestLocationPermission(Activity activity) {
        requestPermissionsWithRationale(activity, LOCATION_PERMISSIONS,
                                        LOCATION_REQUESTED_KEY, LOCATION_PERMISSION_CODE,
                                        LOCATION_SETTINGS_CODE,
                                        R.string.access_location_permission);
    }

    private boolean requestPermissionsWithRationale(Activity activity,
                                                    String[] permissions,
                                                    String requestedKey,
                                                    int permissionCode,
                                                    int settingsCode,
                                                    int rationaleStringId) {

        // Nothing is requested when the whole group is already granted.
        if (hasAllPermissions(permissions)) {
            return true;
        }
        boolean shouldShowRationale = shouldShowRationale(activity,
                                                          permissions);
        // b is true only when a key is given and an earlier call stored the flag. For example, the
        // first call stores the flag and uses permissionCode, while a later call for which the
        // system reports no rationale uses settingsCode.
        boolean b = requestedKey != null && !requestedKey.isEmpty()
                    && preferenceStore.getBoolean2(requestedKey);
        // The request is issued in both cases, and only the request code differs.
        requestPermissions(activity, permissions,
                           b && !shouldShowRationale
                           ? settingsCode : permissionCode);
        // The flag is written only on the first request for the group, before the user has
        // answered.
        if (requestedKey != null && !requestedKey.isEmpty() && !b) {
            preferenceStore.putBoolean2(requestedKey, true);
        }

        // Already asked once and the system no longer shows a rationale
        if (b && !shouldShowRationale) {
            ToastUtils.showToast(context, rationaleStringId,
                                 Toast.LENGTH_LONG);
        }
        return false;
    }

    /**
     * Returns 0 when Play Services are unavailable, 1 when isLocationReady fails, and 3 otherwise.
     * The Play Services check runs first, so in the 0 case no analytics events are logged.
     */
    public int getLocationStatus() {
        if (AppUtils.isPlayServicesUnavailable(context, googleApiAvailability)) {
            return 0;
        }
        if (!isLocationReady()) {
            return 1;
        }

        return 3;
    }

    /**
     * Both conditions are read before branching, so when permission is missing and location is
     * off, both event pairs are logged in one call.
     */
    public boolean isLocationReady() {
        boolean locationEnabled = this.locationProvider.get();
        boolean hasLocationPermission = hasLocationPermission();
        if (hasLocationPermission && locationEnabled) {
            return true;
        } else {
            if (!hasLocationPermission) {
                analyticsTracker.logFirebaseEvent(
                        "location_permission_access_denied");
                analyticsTracker.logAmplitudeEvent(
                        "location_permission_access_denied");
            }
            if (!locationEnabled) {
                analyticsTracker.logFirebaseEvent("gps_turned_off");
                analyticsTracker.logAmplitudeEvent("gps_turned_off");
            }
        }
        return false;
    }
}
