package ir.galnemex.daal.screens.dashboard.dialog.settings.item;

import android.databinding.k;
import android.databinding.n;
import android.databinding.p;

import ir.galratix.app.R;
import ir.galnemex.daal.models.offline_map.OfflineRegion;
import ir.galnemex.daal.models.offline_map.RawOfflineRegion;

/**
 * One offline region row. region is null when the item is built from a raw region or after
 * setRegion(null). In those cases rawRegion and title keep their last values.
 */
public class OfflineMapItem extends SettingItem {

    public final p downloadDate = new p();
    public final n status = new n();
    public final n progress = new n(0);
    public final n downloaded = new n(0);
    public final n buttonTextRes = new n(R.string.download_map);
    public final k downloading = new k(false);

    private String title;

    private OfflineRegion region;
    private RawOfflineRegion rawRegion;

    // Updates the button text whenever the download status changes
    private final android.databinding.i.a_2 statusListener = new android.databinding.i.a_2() {
        @Override
        public void a(android.databinding.i observable, int propertyId) {
            int res;
            // Code 1 shows cancel, and codes 3 and 4 share the download-again text. Any other
            // code, including the 2 set by the raw constructor, shows the plain download text.
            switch (status.b()) {
                case 1:
                    res = R.string.cancel_download;
                    break;
                case 3:
                case 4:
                    res = R.string.download_again_map;
                    break;
                default:
                    res = R.string.download_map;
                    break;
            }

            buttonTextRes.b(res);
        }
    };

    public OfflineMapItem(OfflineRegion region) {
        super("offline_map_settings", R.string.map_download_offline);
        // The listener is registered before applyRegion so that the status it sets also reaches
        // buttonTextRes.
        status.a(statusListener);
        applyRegion(region);
    }

    public OfflineMapItem(RawOfflineRegion rawRegion) {
        super("offline_map_settings", R.string.map_download_offline);
        status.a(statusListener);
        this.rawRegion = rawRegion;
        this.title = rawRegion.getTitle();
        this.status.b(2);
        this.progress.b(0);
    }

    public void setRegion(OfflineRegion newRegion) {
        applyRegion(newRegion);
    }

    private void applyRegion(OfflineRegion newRegion) {
        region = newRegion;
        if (newRegion != null) {
            rawRegion = region.getRawOfflineRegion();
            title = rawRegion.getTitle();
            downloadDate.a(newRegion.getDownloadDate());
            status.b(newRegion.getStatus());
        } else {
            // With no region, 4 is passed to status, which the listener maps to the download-again
            // text.
            status.b(4);
        }
        // Progress goes back to 0 on every region change, including a null region.
        this.progress.b(0);
    }

    public String getTitle() {
        return title;
    }

    public OfflineRegion getRegion() { return region; }

    public RawOfflineRegion getRawRegion() { return rawRegion; }

    public n getProgress() { return progress; }
}
