/*
 * Hosts one full-screen utility at a time: the eco fragment for mode 0 or the HUD fragment for
 * mode 1, chosen by the int extra that newIntent sets. An incoming intent is parked in
 * pendingIntent and only becomes a fragment once the activity is started, so onCreate and
 * onNewIntent both defer to onStart. The screen is kept on while the activity is started. A back
 * press travels through the current fragment's listener back to this activity, which closes itself
 * and opens the dashboard.
 */
package ir.galnemex.daal.screens.utilities;

import android.content.Context;
import android.content.Intent;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.view.WindowManager;

import ir.galratix.app.R;
import ir.galnemex.daal.components.fragments.FragmentUtils;
import ir.galnemex.daal.components.permissions.PermissionManager;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.screens.dashboard.DashboardActivity;
import ir.galnemex.daal.screens.utilities.eco.EcoFragment;
import ir.galnemex.daal.screens.utilities.hud.HudFragment;
import ir.galnemex.daal.utils.AppUtils;

public class UtilitiesActivity extends BaseActivity implements EcoFragment.Listener, HudFragment.HudFragmentListener {
    protected RouteState modeSwitcher;
    protected ObservableBoolean binding;
    protected PermissionManager sensorsState;

    private UtilitiesFragment currentFragment;
    /**
     * True only between a completed onStart and onStop. It gates applyPendingMode and is passed to
     * openScreenIfEnabled whenever the binding changes.
     */
    private boolean isStarted = false;
    private Intent pendingIntent = null;
    /**
     * Runs on every change of the injected binding flag. It is registered in onCreate and removed
     * in onDestroy.
     */
    private final Observable.OnPropertyChangedCallback visibilityListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            AppUtils.openScreenIfEnabled(UtilitiesActivity.this, isStarted, false, sensorsState);
        }
    };

    public static Intent newIntent(Context context, int modeArgs) {
        Intent intent = new Intent(context, UtilitiesActivity.class);
        intent.putExtra("ir.galnemex.daal.screens.utilities.MODE_ARGS", modeArgs);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_utilities);

        // isStarted is still false here, so the mode is only stored; the fragment is committed
        // later, in onStart.
        handleIntent(getIntent());
        registerBindingListener();
    }

    @Override
    protected void onDestroy() {
        unregisterBindingListener();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isFinishing())
            AppUtils.openScreenIfEnabled(this, true, true, sensorsState);
        // In state 0 the activity leaves before isStarted is set, so no fragment is shown and the
        // screen-on flag is never added.
        if(modeSwitcher.isInState(0)) {
            returnToDashboard();
            return;
        }

        isStarted = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // pendingIntent is kept after use, so every onStart commits the fragment for the last
        // received mode again.
        applyPendingMode();
    }

    @Override
    public void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        isStarted = false;
        super.onStop();
    }

    private void registerBindingListener() {
        binding.addOnPropertyChangedCallback(visibilityListener);
    }

    private void unregisterBindingListener() {
        binding.removeOnPropertyChangedCallback(visibilityListener);
    }

    private void handleIntent(Intent intent) {
        if (intent == null)
            return;

        pendingIntent = intent;
        // After this, pendingIntent is the only record of the requested mode.
        setIntent(null);
        applyPendingMode();
    }

    private void applyPendingMode() {
        if (pendingIntent == null)
            return;
        if (!isStarted)
            return;

        Bundle args = pendingIntent.getExtras();
        if (args == null)
            return;

        // A missing extra reads as 0, which selects eco mode.
        int mode = args.getInt("ir.galnemex.daal.screens.utilities.MODE_ARGS");
        showModeFragment(mode);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    private void showModeFragment(int mode) {
        UtilitiesFragment f;
        String tag;
        switch (mode) {
            case 0:
                tag = "ECO_MODE_FRAGMENT_TAG";
                f = EcoFragment.newInstance();
                break;
            case 1:
                tag = "HUD_MODE_FRAGMENT_TAG";
                f = HudFragment.newInstance();
                break;
            default:
                throw new IllegalArgumentException(FragmentUtils.class.getSimpleName() + " mode is not contain in fragment modes");

        }
        showFragment(f, tag);
    }

    private void showFragment(UtilitiesFragment f, String tag) {
        // Remembered so that onBackPressed can forward the press to the fragment currently
        // showing.
        currentFragment = f;
        FragmentUtils.commitFragment(getSupportFragmentManager(), R.id.fragment_container, f, tag);
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first. The fragment's listener then reaches
        // onBackPressedAction, which finishes this activity and starts the dashboard.
        super.onBackPressed();
        if (currentFragment != null)
            currentFragment.onBackPressedAction();
    }

    @Override
    public void onBackPressedAction() {
        returnToDashboard();
    }

    private void returnToDashboard() {
        finish();
        startActivity(new Intent(this, DashboardActivity.class));
    }

}
