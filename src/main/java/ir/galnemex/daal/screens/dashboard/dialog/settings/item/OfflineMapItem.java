/*
 * Settings list item for one downloadable offline map region. It can be built from a downloaded
 * OfflineRegion, or from a RawOfflineRegion that has not been downloaded yet. Its public
 * observable fields let the layout follow download status, progress and date. A listener on status
 * turns each status into the button's label resource. setRegion later replaces the region and the
 * status values that come from it.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.item;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;

import ir.galratix.app.R;
import ir.galnemex.daal.models.offline_map.OfflineRegion;
import ir.galnemex.daal.models.offline_map.RawOfflineRegion;

public class OfflineMapItem extends SettingItem {

    /**
     * These fields are public and final so that bindings can observe them directly. Callers change
     * their values, never the field references.
     */
    public final ObservableLong downloadDate = new ObservableLong();
    public final ObservableInt status = new ObservableInt();
    public final ObservableInt progress = new ObservableInt(0);
    public final ObservableInt downloaded = new ObservableInt(0);
    public final ObservableInt buttonTextRes = new ObservableInt(R.string.download_map);
    public final ObservableBoolean downloading = new ObservableBoolean(false);

    private String title;

    private OfflineRegion region;
    private RawOfflineRegion rawRegion;

    // Updates the button text whenever the download status changes
    private final android.databinding.Observable.OnPropertyChangedCallback statusListener = new android.databinding.Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(android.databinding.Observable observable, int propertyId) {
            int res;
            // DOWNLOADING shows the cancel label, and EXPIRED or FAILED show the download-again
            // label. Any other status falls back to the plain download label.
            switch (status.get()) {
                case OfflineRegion.DOWNLOADING:
                    res = R.string.cancel_download;
                    break;
                case OfflineRegion.EXPIRED:
                case OfflineRegion.FAILED:
                    res = R.string.download_again_map;
                    break;
                default:
                    res = R.string.download_map;
                    break;
            }

            buttonTextRes.set(res);
        }
    };

    public OfflineMapItem(OfflineRegion region) {
        super("offline_map_settings", R.string.map_download_offline);
        // The listener is registered before applyRegion sets status, so the first status update
        // sets buttonTextRes. ObservableInt notifies only when the value actually changes.
        status.addOnPropertyChangedCallback(statusListener);
        applyRegion(region);
    }

    public OfflineMapItem(RawOfflineRegion rawRegion) {
        super("offline_map_settings", R.string.map_download_offline);
        status.addOnPropertyChangedCallback(statusListener);
        // An item built this way has no OfflineRegion: getRegion returns null until setRegion is
        // called.
        this.rawRegion = rawRegion;
        this.title = rawRegion.getTitle();
        // This raw form always starts as not downloaded, with zero progress.
        this.status.set(OfflineRegion.NOT_DOWNLOADED);
        this.progress.set(0);
    }

    public void setRegion(OfflineRegion newRegion) {
        applyRegion(newRegion);
    }

    private void applyRegion(OfflineRegion newRegion) {
        region = newRegion;
        // With a region, the raw region, title, download date and status are all taken from it.
        // With null, only the status changes, to FAILED, and the earlier raw region, title and
        // date stay as they were.
        if (newRegion != null) {
            rawRegion = region.getRawOfflineRegion();
            title = rawRegion.getTitle();
            downloadDate.set(newRegion.getDownloadDate());
            status.set(newRegion.getStatus());
        } else {
            status.set(OfflineRegion.FAILED);
        }
        // Progress goes back to 0 on every region change, whatever the new status is.
        this.progress.set(0);
    }

    public String getTitle() {
        return title;
    }

    public OfflineRegion getRegion() { return region; }

    public RawOfflineRegion getRawRegion() { return rawRegion; }

    public ObservableInt getProgress() { return progress; }
}
