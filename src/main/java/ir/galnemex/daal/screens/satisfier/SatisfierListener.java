/*
 * Contract through which the view model reads permission and GPS state and drives the screen.
 * Through it the view model sets text, shows or hides the loading dialog, requests permission,
 * runs the settings check, opens settings and finishes with success. The activity implements it.
 */
package ir.galnemex.daal.screens.satisfier;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

interface SatisfierListener {
    boolean hasLocationPermission();

    void requestLocationPermission();

    boolean isGpsEnabled();

    void showSettingsDialog();

    void hideSettingsDialog();

    void finishWithResultOk();

    void setTitleRes(int titleRes);

    void setBodyRes(int bodyRes);

    void setButtonRes(int buttonRes);

    /**
     * In the activity, showMessage opens settings for the codes 0 and 1, while openSettingsScreen
     * shows the given string resource as a toast.
     */
    void showMessage(int r);

    void openSettingsScreen(int accuracyMessage);

    Task<LocationSettingsResponse> checkSettings(LocationSettingsRequest.Builder builder);

    void resolveSettingsError(ResolvableApiException result);

    void openAppSettings();
}
