/*
 * Decides what the requirement screen shows and asks for, working only through attached
 * SatisfierListener instances. attachListener either sets the prompt text or, when
 * raise-immediately is set, runs refreshState. refreshState requests location permission if it is
 * missing and otherwise starts a Play services location settings check. Pending flags record the
 * permission and GPS requests, so reportAnalytics logs each outcome once and finishes the screen
 * when both hold. Permission results, activity results and provider broadcasts all end in
 * reportAnalytics.
 */
package ir.galnemex.daal.screens.satisfier;

import android.os.Build;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;

import ir.galratix.app.R;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.permissions.PermissionManager;
import ir.galnemex.daal.utils.AppUtils;
import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;

public class RequirementSatisfierViewModel extends LifeCycleAwareViewModel<SatisfierListener> {

    /**
     * When true, attaching a listener runs refreshState instead of only setting the prompt text.
     */
    private boolean needsRaiseImmediately = false;
    /**
     * Both pending flags are set when a request is made and cleared by reportAnalytics after it
     * logs the allowed or declined event, so each request logs one outcome.
     */
    private boolean permissionRequestPending = false;
    private boolean gpsSwitchPending = false;
    /**
     * Stops a second permission request while one is showing; handlePermissionResult clears it.
     */
    private boolean permissionDialogShown = false;
    /**
     * Stops a second settings check while one is running; the activity clears it in
     * onActivityResult.
     */
    private boolean locationSettingsRequested = false;
    private boolean isPersian = false;
    /**
     * Set when the user is sent to app settings, so refreshState reports the permission outcome on
     * return even when GPS is still off.
     */
    private boolean fromSettingsMenu = false;
    private AnalyticsTracker analytics;

    public RequirementSatisfierViewModel(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    public void attachListener(SatisfierListener listener) {
        super.attachListener(listener);
        // Both branches set the prompt text, but only refreshState goes on to request permission
        // or the GPS switch.
        if (needsRaiseImmediately) {
            refreshState();
        } else {
            showInitialPrompt();
        }
    }

    private void showInitialPrompt() {
        // Permission is checked before GPS, so at most one prompt is set, and none when both
        // already hold; the permission title uses the same resource in both languages.
        if (!hasLocationPermission()) {
            int titleRes = isPersian ? R.string.permission_access_title : R.string.permission_access_title;
            int bodyRes = isPersian ? R.string.permission_access_body_persian : R.string.permission_access_body_english;
            int buttonRes = isPersian ? R.string.permission_access_button_persian : R.string.permission_access_button_english;
            showDialog(titleRes, bodyRes, buttonRes);
            return;
        }

        if (!isGpsEnabled()) {
            int titleRes = isPersian ? R.string.gps_access_title_persian : R.string.gps_access_title_english;
            int bodyRes = isPersian ? R.string.gps_access_body_persian : R.string.gps_access_body_english;
            int buttonRes = isPersian ? R.string.gps_access_button_persian : R.string.gps_access_button_english;
            showDialog(titleRes, bodyRes, buttonRes);
        }
    }

    private void showDialog(int titleRes, int bodyRes, int buttonRes) {
        if (getListeners().size() <= 0)
            return;

        for (SatisfierListener listener : getListeners()) {
            listener.setTitleRes(titleRes);
            listener.setBodyRes(bodyRes);
            listener.setButtonRes(buttonRes);
        }
    }

    private void refreshState() {
        boolean locationPermission = hasLocationPermission();
        boolean isGpsEnabled = isGpsEnabled();


        // With both requirements met, reportAnalytics finishes the screen and nothing is
        // requested.
        if (locationPermission && isGpsEnabled) {
            reportAnalytics();
            return;
        }

        // For example, back from app settings with permission granted and GPS off: the pending
        // permission event is logged here, and the code goes on to request the GPS switch.
        if (locationPermission && fromSettingsMenu) {
            fromSettingsMenu = false;
            reportAnalytics();
        }


        // Prompt dialog
        showInitialPrompt();

        if (getListeners().size() <= 0)
            return;

        // Only the first listener drives the requests.
        SatisfierListener listener = getListeners().get(0);

        if (!locationPermission) {
            permissionRequestPending = true;
            // While a request is already showing, the pending flag stays set and nothing is asked
            // again.
            if (permissionDialogShown)
                return;
            permissionDialogShown = true;
            // Request permission
            listener.requestLocationPermission();
            listener.showSettingsDialog();
        } else {
            gpsSwitchPending = true;
            if (locationSettingsRequested)
                return;
            setLocationSettingsRequested(true);
            // Request switch
            requestLocationSwitch();
            listener.showSettingsDialog();
        }
    }

    private void requestLocationSwitch() {
        if (getListeners().size() <= 0)
            return;

        SatisfierListener listener = getListeners().get(0);

        analytics.logFirebaseEvent("request_location_switch_on");
        analytics.logAmplitudeEvent("request_location_switch_on");
        // Asks for high-accuracy location with zero intervals; checkLocationSettings only tests
        // whether the settings satisfy this and starts no updates.
        Task<LocationSettingsResponse> task = listener.checkSettings(new LocationSettingsRequest.Builder()
                .addLocationRequest(buildLocationRequest())
                .setAlwaysShow(true));

        // On success getResult does not throw, so handleSettingsTask does nothing and only the
        // success path reports.
        task.addOnSuccessListener(this::onLocationSettingsSuccess);

        task.addOnCompleteListener(fullTask -> handleSettingsTask(listener, fullTask));
    }

    private void onLocationSettingsSuccess(LocationSettingsResponse locationSettingsResponse) {
        reportAnalytics();
    }

    /**
     * Uses the listener captured when the check started. RESOLUTION_REQUIRED opens the system
     * dialog, whose result returns to onActivityResult with code 1000; other status codes take no
     * action here.
     */
    private static void handleSettingsTask(SatisfierListener listener, Task<LocationSettingsResponse> fullTask) {
        try {
            fullTask.getResult(ApiException.class);
        } catch (ApiException exception) {
            switch (exception.getStatusCode()) {
                case CommonStatusCodes.RESOLUTION_REQUIRED:
                    listener.resolveSettingsError((ResolvableApiException) exception);
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    listener.openAppSettings();
                    break;
            }
        }
    }

    private LocationRequest buildLocationRequest() {
        LocationRequest locRequest = LocationRequest.create();
        locRequest.setInterval(0);
        locRequest.setFastestInterval(0);
        locRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return locRequest;
    }

    void setLocationSettingsRequested(boolean locationSettingsRequested) {
        this.locationSettingsRequested = locationSettingsRequested;
    }

    void setNeedsRaiseImmediately(boolean needsRaiseImmediately) {
        this.needsRaiseImmediately = needsRaiseImmediately;
    }

    void setPersian(boolean persian) {
        isPersian = persian;
    }

    @Override
    public void detachListener(SatisfierListener listener) {
        super.detachListener(listener);
    }

    public void recheckState() {
        refreshState();
    }

    /**
     * With no listener attached, this check and isGpsEnabled both report false.
     */
    private boolean hasLocationPermission() {
        if (getListeners().size() <= 0)
            return false;

        return getListeners().get(0).hasLocationPermission();
    }

    private boolean isGpsEnabled() {
        if (getListeners().size() <= 0)
            return false;

        return getListeners().get(0).isGpsEnabled();
    }

    /**
     * Marks the GPS request pending, so the next reportAnalytics logs its outcome. For each
     * listener, showMessage(0) opens the location settings screen and openSettingsScreen toasts
     * the accuracy text.
     */
    void onGpsSwitchUnknown() {
        analytics.logAmplitudeEvent("gps_switch_unknown");
        gpsSwitchPending = true;
        for (SatisfierListener listener : getListeners()) {
            analytics.logFirebaseEvent("gps_switch_unknown");
            listener.showMessage(0);
            listener.openSettingsScreen(getAccuracyMessage());
        }
    }

    /**
     * Returns true for the two location codes, telling the activity to skip super; with no
     * listener it returns false before anything.
     */
    boolean handlePermissionResult(int requestCode) {
        if (getListeners().size() <= 0)
            return false;

        for (SatisfierListener listener : getListeners())
            listener.hideSettingsDialog();

        permissionDialogShown = false;

        if (requestCode == PermissionManager.LOCATION_PERMISSION_CODE || requestCode == PermissionManager.LOCATION_SETTINGS_CODE) {
            // A denial through the settings code sends the user to app settings. Otherwise the
            // outcome is logged, and on a grant refreshState continues to the GPS check.
            boolean isSettingsActionDenied = !hasLocationPermission() && requestCode == PermissionManager.LOCATION_SETTINGS_CODE;
            if (isSettingsActionDenied) {
                openPermissionSettings();
                return true;
            } else {
                reportAnalytics();
                if (hasLocationPermission())
                    refreshState();
            }
            return true;
        }

        return false;
    }

    private void openPermissionSettings() {
        // Setting fromSettingsMenu and the pending flag makes the next refreshState or
        // reportAnalytics log the result after the user returns.
        fromSettingsMenu = true;
        analytics.logAmplitudeEvent("request_location_permission_setting_menu");
        permissionRequestPending = true;
        if (getListeners().size() <= 0)
            return;

        for (SatisfierListener listener : getListeners()) {
            analytics.logFirebaseEvent("request_location_permission_setting_menu");
            // The activity maps 1 to opening the app settings screen.
            listener.showMessage(1);
        }
    }

    void reportAnalytics() {
        if (getListeners().size() <= 0)
            return;

        // State is read and the finish is sent through the first listener only.
        SatisfierListener listener = getListeners().get(0);

        boolean locationPermission = hasLocationPermission();

        // Permission state report
        if (permissionRequestPending) {
            permissionRequestPending = false;
            String eventName = locationPermission ? "location_permission_allowed" : "location_permission_declined";
            analytics.logFirebaseEvent(eventName);
            analytics.logAmplitudeEvent(eventName);
        }

        boolean isGpsEnabled = isGpsEnabled();
        // GPS state report
        if (gpsSwitchPending) {
            gpsSwitchPending = false;
            String eventName = isGpsEnabled ? "gps_switch_allowed" : "gps_switch_declined";
            analytics.logFirebaseEvent(eventName);
            analytics.logAmplitudeEvent(eventName);
        }

        // Ends the flow: the activity sets RESULT_OK and finishes, then the loading dialog is
        // hidden.
        if (locationPermission && isGpsEnabled) {
            listener.finishWithResultOk();
            listener.hideSettingsDialog();
        }
    }

    /**
     * Picks one of four texts by device language and by whether the API level is below KitKat; it
     * reads the language again rather than using isPersian.
     */
    private int getAccuracyMessage() {
        boolean isDeviceTooOld = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
        return AppUtils.isDeviceLanguagePersian() ? (isDeviceTooOld ? R.string.location_access_accuracy_persian_below_kitkat : R.string.location_access_accuracy_persian_above_kitkat) : (isDeviceTooOld ? R.string.location_access_accuracy_english_below_kitkat : R.string.location_access_accuracy_english_above_kitkat);
    }
}
