package ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map;

import android.support.annotation.StringRes;

import ir.galnemex.daal.components.views.dialog.DialogAction2.ActionCallback;

/**
 * An interface to be implemented by view which utilizes {@link OfflineMapViewModel} for handling
 * user inputs and showing view based on it's state.
 */
public interface OfflineMapViewCallback {
    /**
     * startDownload and requestPermission call only the first attached view, while progress calls
     * go to every attached view.
     */
    void showMessage(@StringRes int message);

    void showDownloadConfirmation(
            ActionCallback denyAction,
            ActionCallback acceptAction);

    boolean hasInternetConnection();

    void onDismissRequested();

    void showProgress();

    void hideProgress();
}
