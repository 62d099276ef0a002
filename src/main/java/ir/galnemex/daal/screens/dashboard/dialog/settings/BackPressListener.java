package ir.galnemex.daal.screens.dashboard.dialog.settings;

/**
 * Implemented by the view that BaseSettingsViewModel.onBackPressed notifies.
 */
public interface BackPressListener {

    void onBackPressed();
}
