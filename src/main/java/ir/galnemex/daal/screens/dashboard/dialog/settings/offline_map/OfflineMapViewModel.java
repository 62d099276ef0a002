/*
 * Drives the offline-map settings screen: it builds the list of setting items once, at
 * construction, and starts, stops and retries region downloads through OfflineRegionManager. Views
 * attach through LifeCycleAwareViewModel, and most calls go to the first attached view. Two flags,
 * downloading and awaitingPermission, outlive detached views. When a view attaches again, it gets
 * the progress indicator and the pending confirmation back.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map;

import android.support.annotation.NonNull;

import ir.galratix.app.R;
import ir.galnemex.daal.components.offline.OfflineRegionManager;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.models.offline_map.OfflineRegion;
import ir.galnemex.daal.models.offline_map.RawOfflineRegion;
import ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsActionListener;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.BodySettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.BooleanSettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.HeaderSettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.OfflineMapItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.SettingItem;
import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OfflineMapViewModel extends LifeCycleAwareViewModel<OfflineMapViewCallback>
        implements SettingsActionListener {

    private SettingsStore settingsStore;
    private OfflineRegionManager mapDownloader;
    /**
     * Filled only by buildSettingItems from the constructor; the fragment's adapter holds this
     * same list.
     */
    private List<SettingItem> settingItems = new ArrayList<>();
    /**
     * Set when a download starts and cleared by onDownloadFinished; replayed to views in
     * attachView.
     */
    private boolean downloading = false;
    /**
     * True while a confirmation dialog has been requested but neither of its actions has run.
     */
    private boolean awaitingPermission = false;

    public OfflineMapViewModel(SettingsStore settingsStore, OfflineRegionManager mapDownloader) {
        this.settingsStore = settingsStore;
        this.mapDownloader = mapDownloader;
        buildSettingItems();
    }

    @Override
    public void attachView(@NonNull OfflineMapViewCallback view) {
        super.attachView(view);
        // Loops over every attached view, so views already attached are told to show progress
        // again along with the new one.
        if (downloading) {
            for (OfflineMapViewCallback c : getViews()) {
                c.showProgress();
            }
        }
        if (awaitingPermission)
            requestPermission();
    }

    @Override
    public void detachView(@NonNull OfflineMapViewCallback view) {
        super.detachView(view);
    }

    /**
     * Only items whose region exists and has status EXPIRED are passed to startDownload, one after
     * another.
     */
    void retryStalledDownloads() {
        for (SettingItem settingItem : settingItems) {
            if (settingItem instanceof OfflineMapItem) {
                OfflineMapItem offlineMapItem = (OfflineMapItem) settingItem;
                OfflineRegion region = offlineMapItem.getRegion();
                if (region != null && region.getStatus() == OfflineRegion.EXPIRED) {
                    startDownload(offlineMapItem);
                }
            }
        }
    }


    /**
     * Acts as a toggle. Example: an item whose status is DOWNLOADING is reset to NOT_DOWNLOADED
     * and its region removed. FAILED or EXPIRED leads to redownload of the item's existing region.
     * Any other status starts a fresh download from the raw region. Nothing happens without an
     * attached view, and only a message is shown without internet.
     */
    public void startDownload(final OfflineMapItem item) {
        if (getViews().isEmpty())
            return;

        // Captured for all later download events, so they keep reaching this view even after it
        // detaches.
        final OfflineMapViewCallback callback = getViews().get(0);
        if (!callback.hasInternetConnection()) {
            callback.showMessage(R.string.no_access_to_internet);
            return;
        }

        int status = item.status.get();
        // A download that is already running is stopped instead of started again
        if (status == OfflineRegion.DOWNLOADING) {
            item.status.set(OfflineRegion.NOT_DOWNLOADED);
            mapDownloader.removeRegion(item.getRegion(), true);
            return;
        }

        callback.showProgress();
        downloading = true;
        callback.showMessage(R.string.download_map_toast_text);

        boolean isReDownload = status == OfflineRegion.FAILED || status == OfflineRegion.EXPIRED;
        // Set before the manager is called, so a second tap during the download takes the stop
        // branch above.
        item.status.set(OfflineRegion.DOWNLOADING);

        OfflineRegionManager.DownloadCallback downloadCallback = new OfflineRegionManager.DownloadCallback() {
            @Override
            public void onDownloadStarted(OfflineRegion region) {
                // Stores the region the manager created and clears the downloading flag, which
                // hides progress on every attached view.
                item.setRegion(region);
                OfflineMapViewModel.this.onDownloadFinished();
            }

            @Override
            public void onDownloadProgress(int progressPercent) {
                item.progress.set(progressPercent);
                item.downloading.set(false);
            }

            @Override
            public void onPauseProgress(int progressPercent) {
                item.downloaded.set(progressPercent);
                item.downloading.set(true);
            }

            @Override
            public void onDownloadFinished(OfflineRegion region) {
                callback.showMessage(R.string.download_map_finish_successfully);
                item.setRegion(region);
            }

            @Override
            public void onDownloadFailed(OfflineRegion region) {
                callback.showMessage(R.string.download_failed);
                item.setRegion(region);
                OfflineMapViewModel.this.onDownloadFinished();
            }
        };
        if (isReDownload)
            mapDownloader.redownload(item.getRegion(), downloadCallback);
        else
            mapDownloader.startDownload(item.getRawRegion(), downloadCallback);
    }

    /**
     * Hides progress on every attached view, not only the one captured in startDownload.
     */
    private void onDownloadFinished() {
        downloading = false;
        for (OfflineMapViewCallback c : getViews()) {
            c.hideProgress();
        }
    }

    /**
     * Only clears the pending flag; always returns true.
     */
    private boolean clearPermissionRequest() {
        awaitingPermission = false;
        return true;
    }

    /**
     * Collects DOWNLOADING regions first and removes them in a second loop, so no removal happens
     * while the active-region collection is being iterated. Then every attached view is asked to
     * dismiss.
     */
    private boolean onPermissionGranted() {
        awaitingPermission = false;
        List<OfflineRegion> regions = new ArrayList<>();
        for (OfflineRegion region : mapDownloader.getActiveRegions()) {
            if (region.getStatus() == OfflineRegion.DOWNLOADING) {
                regions.add(region);
            }
        }
        for (OfflineRegion region : regions) {
            mapDownloader.removeRegion(region, true);
        }
        for (OfflineMapViewCallback c : getViews()) {
            c.onDismissRequested();
        }
        return true;
    }

    /**
     * Order: header, notification toggle, warning. A download-history header and one item per
     * active region follow only when active regions exist. Then a provinces header and one item
     * per unstarted region. Example: with no active regions and three unstarted ones, the list has
     * seven items.
     */
    private void buildSettingItems() {
        settingItems.clear();
        settingItems.addAll(Arrays.asList(
                new HeaderSettingItem(R.string.map_offline_settings),
                new BooleanSettingItem(R.string.get_map_notifications, "DAAL.OFFLINE_REGION.NOTIFY_EXPIRED_setting", settingsStore),
                new BodySettingItem(R.string.map_settings_warning)
        ));
        if (mapDownloader.hasActiveRegions()) {
            settingItems.add(new HeaderSettingItem(R.string.map_download_history));
            for (OfflineRegion region : mapDownloader.getActiveRegions()) {
                OfflineMapItem offlineMapItem = new OfflineMapItem(region);
                settingItems.add(offlineMapItem);
            }
        }
        settingItems.add(new HeaderSettingItem(R.string.provinces_list));
        for (RawOfflineRegion region : mapDownloader.getUnstartedRegions()) {
            OfflineMapItem offlineMapItem = new OfflineMapItem(region);
            settingItems.add(offlineMapItem);
        }
    }

    @Override
    public void onSettingAction(BooleanSettingItem settingItem) {
        // Value 1 becomes 0, and any other value becomes 1.
        settingsStore.setSetting(settingItem.getPreferenceKey(), settingsStore.getSetting(settingItem.getPreferenceKey()).get() == 1 ? 0 : 1);
    }

    /**
     * Request download confirmation from user.
     * Activate callback with {@link OfflineMapViewCallback#showDownloadConfirmation(ActionCallback denyAction, ActionCallback acceptAction)}
     */
    private void requestPermission() {
        // With no view, the flag stays unset, so attachView will not replay the request.
        if (getViews().isEmpty()) {
            return;
        }
        // Set before asking, so a view that attaches later asks again from attachView.
        awaitingPermission = true;
        OfflineMapViewModel model = this;
        getViews().get(0).showDownloadConfirmation(model::onPermissionGranted, model::clearPermissionRequest);
    }

    /**
     * Request download confirmation if any active region is still downloading.
     *
     * @return true if permission request is needed
     */
    public boolean tryRequestPermission() {
        // Returns true whenever a region is downloading, even if no view is attached to show the
        // dialog.
        if (hasRegionAwaitingDownload()) {
            requestPermission();
            return true;
        }
        return false;
    }

    /**
     * Reads status from the manager's active regions, not from the items in settingItems.
     */
    private boolean hasRegionAwaitingDownload() {
        for (OfflineRegion region : mapDownloader.getActiveRegions()) {
            if (region.getStatus() == OfflineRegion.DOWNLOADING) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live list, not a copy.
     */
    List<SettingItem> getSettingItems() {
        return settingItems;
    }
}
