/*
 * Hosts the screen that asks for location permission and for the device location switch, and
 * finishes with RESULT_OK once both are on. The activity builds a SatisfierListener that the view
 * model drives. Through it the view model reads permission and GPS state, sets the title, body and
 * button text, requests permission, runs the Play services settings check and opens system
 * settings. The listener is attached in onStart and detached in onStop, so view model work between
 * those points reaches no screen. A receiver registered between onResume and onPause passes
 * provider changes on, and onActivityResult and onRequestPermissionsResult feed their outcomes
 * back to the view model.
 */
package ir.galnemex.daal.screens.satisfier;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.databinding.DataBindingUtil;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

import ir.galratix.app.R;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.intent.IntentFactory;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.permissions.PermissionManager;
import ir.galnemex.daal.components.views.dialog.DialogHelper;
import ir.galnemex.daal.databinding.RequirementSatisfierBaseBinding;
import ir.galnemex.daal.helper.LocationUtils;
import ir.galnemex.daal.helper.ViewModelFactory;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.utils.AppUtils;
import ir.galnemex.daal.utils.ToastUtils;

public class RequirementSatisfierActivity extends BaseActivity {

    /**
     * Assigned by RequirementSatisfierInjector, and it must be set before onCreate runs
     * initViewModel, which passes it to ViewModelProviders.
     */
    protected ViewModelFactory viewModelFactory;
    protected AnalyticsTracker analytics;
    protected PermissionManager permissionHelper;

    private RequirementSatisfierBaseBinding binding;
    private RequirementSatisfierViewModel viewModel;
    private Dialog loadingDialog;
    private boolean isStarted = false;
    /**
     * Bridge handed to the view model, delegating to the activity's private helpers or to the
     * binding, so the binding created in onCreate must exist before onStart attaches it.
     */
    private SatisfierListener listener = new SatisfierListener() {

        @Override
        public boolean hasLocationPermission() {
            return hasPermission();
        }

        @Override
        public void requestLocationPermission() {
            RequirementSatisfierActivity.this.requestLocationPermission();
        }

        @Override
        public boolean isGpsEnabled() {
            return isLocationEnabled();
        }

        // The view model's settings-dialog calls map onto the loading dialog, which stays up while
        // a permission request or settings check is in flight.
        @Override
        public void showSettingsDialog() {
            RequirementSatisfierActivity.this.showLoadingDialog();
        }

        @Override
        public void hideSettingsDialog() {
            RequirementSatisfierActivity.this.hideLoadingDialog();
        }

        @Override
        public void finishWithResultOk() {
            RequirementSatisfierActivity.this.setResult(Activity.RESULT_OK);
            RequirementSatisfierActivity.this.finish();
        }

        @Override
        public void setTitleRes(int titleRes) {
            binding.titleText.setText(titleRes);
        }

        @Override
        public void setBodyRes(int bodyRes) {
            binding.bodyText.setText(bodyRes);
        }

        @Override
        public void setButtonRes(int buttonRes) {
            binding.submitButton.setText(buttonRes);
        }

        // The view model passes 0 or 1 here, and openSettings opens the location settings screen
        // for 0 and the app settings screen for 1; any other value does nothing.
        @Override
        public void showMessage(int resId) {
            openSettings(resId);
        }

        // Receives a string resource id and shows it as a toast through the private showMessage.
        @Override
        public void openSettingsScreen(int settingsType) {
            RequirementSatisfierActivity.this.showMessage(settingsType);
        }

        @Override
        public Task<LocationSettingsResponse> checkSettings(LocationSettingsRequest.Builder builder) {
            return LocationServices.getSettingsClient(RequirementSatisfierActivity.this)
                    .checkLocationSettings(builder.build());
        }

        @Override
        public void resolveSettingsError(ResolvableApiException resolvable) {
            try {
                // Request code 1000 is what onActivityResult checks to recognise the result of
                // this resolution dialog.
                resolvable.startResolutionForResult(RequirementSatisfierActivity.this, 1000);
            } catch (IntentSender.SendIntentException sendEx) {
                LogManager.logErrorWithError("can't send intent in RESOLUTION_REQUIRED", sendEx);
            } catch (ClassCastException classEx) {
                LogManager.logErrorWithError("can't cast class in RESOLUTION_REQUIRED", classEx);
            }
        }

        @Override
        public void openAppSettings() {
            // Reached when the settings check fails with SETTINGS_CHANGE_UNAVAILABLE, where no
            // in-app dialog can change the setting.
            IntentFactory.startLocationSettings(RequirementSatisfierActivity.this, 0);
        }
    };

    private BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                // Broadcasts are acted on only while started, the same window in which the
                // listener is attached, because reportAnalytics needs a listener to read state.
                if (!isStarted)
                    return;
                // reportAnalytics logs any pending outcome and closes the screen once permission
                // and GPS are both on, so turning GPS on from outside also finishes it.
                viewModel.reportAnalytics();
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        // A missing extra counts as false. The flag is read by the next attachListener, so on an
        // intent delivered while the screen is already started it takes effect only after the next
        // onStart.
        viewModel.setNeedsRaiseImmediately(intent.getBooleanExtra("ir.galnemex.daal.screens.dashboard.REQUIREMENT_SATISFIER_NEED_TO_RAISE_IMMEDIATELY_ARGS", false));
        super.onNewIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        // Set before attaching, so the text chosen during attachListener uses the right language.
        viewModel.setPersian(AppUtils.isDeviceLanguagePersian());
        // Attaching triggers the view model's first prompt or full refresh.
        viewModel.attachListener(listener);
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
        // After detaching, view model methods that need a listener return early or report false.
        viewModel.detachListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_requirement_satisfier);

        initViewModel();
        bindViewModel();
        // Runs the launch intent through the same path, so the raise flag is set before onStart
        // attaches the listener.
        onNewIntent(getIntent());
    }

    private void bindViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void onBackPressed() {
        // With either requirement missing, finishAffinity also closes the activities below this
        // one in the task; finish runs in both cases. No result is set here, so the caller sees
        // RESULT_CANCELED.
        if (!isLocationEnabled() || !hasPermission()) {
            finishAffinity();
        }
        finish();
    }

    @Override
    protected void onResume() {
        // Registered on each resume and unregistered in onPause, so every registration is paired.
        registerReceiver(locationReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        super.onResume();
    }

    @Override
    protected void onPause() {
        unregisterReceiver(locationReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        try {
            // onPause has normally unregistered already, and the second unregister throws
            // IllegalArgumentException, which is swallowed here.
            unregisterReceiver(locationReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requests other than the resolution dialog (1000) go to super, but the steps below
        // run for every request code.
        if (requestCode != 1000)
            super.onActivityResult(requestCode, resultCode, data);

        hideLoadingDialog();

        // Clearing the flag lets a later refreshState start a new settings check.
        viewModel.setLocationSettingsRequested(false);

        // OK and CANCELED both go to reportAnalytics, which reads the real GPS state; any other
        // code goes to onGpsSwitchUnknown, which opens location settings and toasts an accuracy
        // hint.
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
            viewModel.reportAnalytics();
        } else {
            viewModel.onGpsSwitchUnknown();
        }
    }

    private void showMessage(int resId) {
        ToastUtils.showToastResource(this, resId);
    }

    /**
     * Mapping for the view model's codes: 0 comes from onGpsSwitchUnknown and 1 from
     * openPermissionSettings.
     */
    private void openSettings(int accuracySettings) {
        switch (accuracySettings) {
            case 0:
                startActivity(IntentFactory.createLocationSettingsIntent());
                break;
            case 1:
                startActivity(IntentFactory.createAppSettingsIntent(this));
                break;
        }
    }

    /**
     * The view model returns true for the location request codes, and only other codes reach
     * super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Location permission check
        if (!viewModel.handlePermissionResult(requestCode))
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RequirementSatisfierViewModel.class);
    }

    /**
     * A stored dialog is shown again; with none stored, DialogHelper creates one and it is kept
     * for later calls.
     */
    private void showLoadingDialog() {
        if (loadingDialog != null) {
            DialogHelper.showDialog(loadingDialog);
        } else {
            loadingDialog = DialogHelper.createLoadingDialog(this);
        }
    }

    /**
     * Dropping the reference after dismissing means the next showLoadingDialog goes through the
     * create branch.
     */
    private void hideLoadingDialog() {
        if (loadingDialog == null)
            return;
        DialogHelper.dismissDialog(loadingDialog);
        loadingDialog = null;
    }

    private boolean hasPermission() {
        return permissionHelper.hasLocationPermission();
    }

    private boolean isLocationEnabled() {
        return LocationUtils.isLocationEnabled(this);
    }

    /**
     * Logs the request to both analytics backends before asking; the answer returns through
     * onRequestPermissionsResult.
     */
    private void requestLocationPermission() {
        analytics.logFirebaseEvent("request_location_permission");
        analytics.logAmplitudeEvent("request_location_permission");
        permissionHelper.requestLocationPermission(this);
    }
}
