/*
 * Keeps stored OfflineRegion records in step with the regions the configuration source lists and
 * with the native regions of the map's OfflineManager. refresh runs on construction and whenever
 * the source changes, but it waits for setMap, which supplies the OfflineManager. Each refresh
 * loads the records, queues raw regions that have no record, and deletes records whose raw region
 * is gone. It then lists native regions asynchronously to set statuses and fill activeRegions.
 * startDownload creates a native region tagged with a random UUID, stores a record for it and
 * reports progress through DownloadCallback, and an OfflineErrorTracker decides when the download
 * counts as failed.
 */
package ir.galnemex.daal.components.offline;

import android.content.Context;

import ir.galratix.map.DaalMap;
import ir.galratix.map.offline.OfflineManager;
import ir.galratix.map.offline.OfflineRegionDefinition;
import ir.galratix.map.offline.OfflineRegionError;
import ir.galratix.map.offline.OfflineRegionStatus;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.map.overlay.MapUtils;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.helper.TimeUtils;
import ir.galnemex.daal.models.offline_map.OfflineRegion;
import ir.galnemex.daal.models.offline_map.RawOfflineRegion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class OfflineRegionManager {
    /**
     * Fires at most once per assignment, because it is set to null after it is called.
     */
    private OfflineRegionExpiredListener expiredListener;
    private DaalMap map;
    private Context context;
    private OfflineManager offlineManager;
    /**
     * Supplies the raw regions that should exist; its listener triggers refresh.
     */
    private ir.galnemex.daal.components.configuration.OfflineRegionManager regionSource;
    /**
     * Filled only inside the listRegions callbacks, so it stays empty between a refresh and the
     * arrival of the native list.
     */
    private List<OfflineRegion> activeRegions = new ArrayList<>();
    /**
     * Holds records whose raw region left the source. Their native regions can only be found after
     * nativeRegions has been listed, so they are removed then.
     */
    private List<OfflineRegion> pendingDeletes = new ArrayList<>();
    /**
     * Raw regions from the source that have no stored record yet.
     */
    private List<RawOfflineRegion> unstartedRegions = new ArrayList<>();
    /**
     * The last native listing plus regions created since; removeRegion searches it for a record's
     * native counterpart.
     */
    private List<ir.galratix.map.offline.OfflineRegion> nativeRegions = new ArrayList<>();
    private boolean pendingInit;
    private SettingsStore preferences;

    public OfflineRegionManager(ir.galnemex.daal.components.configuration.OfflineRegionManager regionSource, Context context, SettingsStore settingsStore) {
        this.context = context;
        this.regionSource = regionSource;
        this.preferences = settingsStore;
        this.pendingInit = false;
        regionSource.setListener(this::refresh);
        // offlineManager is only set in setMap, so this call just sets pendingInit, and the real
        // work happens once a map arrives.
        this.refresh();
    }

    public void setMap(DaalMap map) {
        this.map = map;
        this.offlineManager = OfflineManager.getInstance(context);
        // Runs the refresh that was deferred while offlineManager was null.
        if (pendingInit) {
            this.pendingInit = false;
            this.refresh();
        }
    }

    public void setExpiredListener(OfflineRegionExpiredListener expiredListener) {
        this.expiredListener = expiredListener;
    }

    private void refresh() {
        if (this.offlineManager == null) {
            this.pendingInit = true;
            return;
        }
        // Clears all four lists so that a new pass never mixes with results from an earlier one.
        clearState();
        List<OfflineRegion> regions = OfflineRegion.find(OfflineRegion.class, null, (String[]) null);
        List<RawOfflineRegion> rawOfflineRegions = this.regionSource.getRegions();
        // collectNewRaw runs first so that deleteStaleRegions can then shrink regions; after that,
        // the native pass sees only records that are still configured.
        collectNewRaw(regions, rawOfflineRegions);
        deleteStaleRegions(regions, rawOfflineRegions);
        this.fetchNativeRegions(regions);
    }

    private void fetchNativeRegions(List<OfflineRegion> regions) {
        this.offlineManager.listRegions(new OfflineManager.ListOfflineRegionsCallback() {
            @Override
            public void onList(ir.galratix.map.offline.OfflineRegion[] offlineRegions) {
                nativeRegions.clear();
                nativeRegions.addAll(Arrays.asList(offlineRegions));
                boolean offlineRegionExpired = false;
                for (OfflineRegion region : regions) {
                    boolean found = false;
                    for (ir.galratix.map.offline.OfflineRegion offlineRegion : offlineRegions) {
                        // Records and native regions are paired by the UUID stored in the native
                        // metadata.
                        if (matchesNativeRegion(region, offlineRegion)) {
                            found = true;
                            break;
                        }
                    }
                    // A matched record keeps its status, except that DOWNLOADING becomes FAILED. A
                    // record with no native region becomes EXPIRED. Both kinds are still listed.
                    if (found) {
                        if (region.getStatus() == OfflineRegion.DOWNLOADING) {
                            region.setStatus(OfflineRegion.FAILED);
                            region.save();
                        }
                    } else {
                        region.setStatus(OfflineRegion.EXPIRED);
                        region.save();
                        offlineRegionExpired = true;
                    }
                    activeRegions.add(region);
                }
                for (OfflineRegion region : pendingDeletes) {
                    // Passing false leaves unstartedRegions as it is; these records were already
                    // taken out of regions, so the stale raws are not added back.
                    removeRegion(region, false);
                }
                pendingDeletes.clear();
                // The listener is called only when it is set and both preference flags are true.
                // In every other case a warning is logged instead.
                if (offlineRegionExpired) {
                    boolean isExpired = preferences.isNotifyExpired();
                    boolean hasInteracted = preferences.isNotifyHadInteraction();
                    if (expiredListener != null && hasInteracted && isExpired) {
                        expiredListener.onOfflineRegionExpired();
                        expiredListener = null;
                    } else {
                        LogManager.logWarning(" offlineRegionExpiredCallBack should not be null");
                    }
                }
            }

            @Override
            public void onError(String s) {
                // A listing failure is logged; stored records stay listed without status changes.
                LogManager.logWarning(s);
                activeRegions.addAll(regions);
            }
        });
    }

    private boolean matchesNativeRegion(OfflineRegion region, ir.galratix.map.offline.OfflineRegion offlineRegion) {
        String nativeUuid = readUuid(offlineRegion);
        String persistentUuid = region.getOfflineRegionUUID();
        // A native region with no metadata matches only a record with a null UUID; otherwise the
        // two UUID strings must be equal.
        if (nativeUuid == null) {
            return persistentUuid == null;
        } else {
            return persistentUuid != null && persistentUuid.equals(nativeUuid);
        }
    }

    private void markDownloaded(OfflineRegion region) {
        region.setStatus(OfflineRegion.DOWNLOADED);
        region.setDownloadDate(TimeUtils.now());
        region.save();
    }

    private void collectNewRaw(List<OfflineRegion> regions, List<RawOfflineRegion> rawOfflineRegions) {
        for (RawOfflineRegion raw : rawOfflineRegions) {
            boolean found = false;
            for (OfflineRegion downloadedRegion : regions) {
                // Records are linked to raw regions by the raw region's id.
                if (downloadedRegion.getRawOfflineRegion().getId() == raw.getId()) {
                    found = true;
                    break;
                }
            }
            if (!found)
                unstartedRegions.add(raw);
        }
    }

    private void deleteStaleRegions(List<OfflineRegion> regions, List<RawOfflineRegion> rawOfflineRegions) {
        List<OfflineRegion> removals = new ArrayList<>();
        for (OfflineRegion region : regions) {
            boolean found = false;
            for (RawOfflineRegion raw : rawOfflineRegions) {
                if (raw.getId() == region.getRawOfflineRegion().getId()) {
                    found = true;
                    break;
                }
            }
            if (!found)
                removals.add(region);
        }
        // Removals are collected first and applied afterwards, so that regions is not changed
        // while it is being iterated.
        for (OfflineRegion toRemove : removals) {
            toRemove.delete();
            regions.remove(toRemove);
            pendingDeletes.add(toRemove);
        }
    }

    private void clearState() {
        activeRegions.clear();
        unstartedRegions.clear();
        nativeRegions.clear();
        pendingDeletes.clear();
    }

    /**
     * Deletes the stored record and its native region. With updateUnfinishedRegions set,
     * unstartedRegions is rebuilt from activeRegions, so the removed region's raw comes back as
     * unstarted if the source still lists it.
     */
    public void removeRegion(OfflineRegion region, boolean updateUnfinishedRegions) {
        activeRegions.remove(region);
        region.delete();
        if (updateUnfinishedRegions) {
            unstartedRegions.clear();
            // The record is already gone from activeRegions at this point, so its raw counts as
            // new again.
            collectNewRaw(activeRegions, regionSource.getRegions());
        }
        ir.galratix.map.offline.OfflineRegion matched = null;
        for (ir.galratix.map.offline.OfflineRegion nativeRegion : nativeRegions) {
            if (matchesNativeRegion(region, nativeRegion)) {
                matched = nativeRegion;
                break;
            }
        }
        if (matched != null) {
            // The observer is detached before deletion so that no further status or error
            // callbacks reach the old record.
            deactivateNativeRegion(matched);
            nativeRegions.remove(matched);
            // Deletion runs asynchronously and its result is ignored; the native region has
            // already been dropped from nativeRegions.
            matched.delete(new ir.galratix.map.offline.OfflineRegion.OfflineRegionDeleteCallback() {
                @Override
                public void onDelete() {
                }

                @Override
                public void onError(String s) {
                }
            });
        }
    }

    public void redownload(OfflineRegion region, DownloadCallback listener) {
        // removeRegion with true puts the raw back into unstartedRegions, and startDownload's
        // onCreate takes it out again.
        removeRegion(region, true);
        startDownload(region.getRawOfflineRegion(), listener);
    }

    public void startDownload(RawOfflineRegion raw, DownloadCallback callback) {
        // Sets the interaction flag that fetchNativeRegions checks before sending the expiry
        // notice.
        preferences.setFlag("DAAL.OFFLINE_REGION.NOTIFY_HAD_INTERACTION", true);
        OfflineRegionDefinition definition = MapUtils.createOfflineRegion(map, this.context, raw.getRegionList());
        // Each download gets its own tracker, so error counts never carry over between regions.
        OfflineErrorTracker tracker = new OfflineErrorTracker();
        // The random UUID bytes become the native region's metadata; readUuid later reads them
        // back to match records to native regions.
        offlineManager.createRegion(definition, UUID.randomUUID().toString().getBytes(), new OfflineManager.CreateOfflineRegionCallback() {
            @Override
            public void onCreate(ir.galratix.map.offline.OfflineRegion offlineRegion) {
                nativeRegions.add(offlineRegion);
                OfflineRegion region = createRegionRecord(raw, offlineRegion, 1);
                // Moves the raw region from unstarted to active, because a record for it now
                // exists.
                unstartedRegions.remove(raw);
                activeRegions.add(region);
                if (callback != null)
                    callback.onDownloadStarted(region);
                offlineRegion.setObserver(new ir.galratix.map.offline.OfflineRegion.OfflineRegionObserver() {
                    @Override
                    public void onStatus(OfflineRegionStatus status) {
                        // Each status update resets the recent-error count and recomputes the
                        // overall limit from the latest resource total.
                        tracker.updateLimit(status);
                        if (callback != null) {
                            double percent = 0.0;
                            if (status.getRequiredResourceCount() > 0)
                                percent = (status.getCompletedResourceCount() * 100.0) / (status.getRequiredResourceCount());
                            int percentage = Math.round((float) percent);
                            // A precise resource count is reported as progress; an estimated one
                            // goes to onPauseProgress.
                            if (status.isRequiredResourceCountPrecise())
                                callback.onDownloadProgress(percentage);
                            else
                                callback.onPauseProgress(percentage);
                        }
                        if (status.isComplete()) {
                            markDownloaded(region);
                            if (callback != null)
                                callback.onDownloadFinished(region);
                            // Detaching after completion stops further status callbacks for a
                            // finished region.
                            deactivateNativeRegion(offlineRegion);
                        }
                    }

                    @Override
                    public void onError(OfflineRegionError error) {
                        // The region counts as failed only once the tracker reports that too many
                        // errors have occurred; single errors are ignored.
                        if (tracker.recordError(error)) {
                            region.setStatus(OfflineRegion.FAILED);
                            region.save();
                            if (callback != null)
                                callback.onDownloadFailed(region);
                            deactivateNativeRegion(offlineRegion);
                        }
                    }
                });
                // The observer is attached before this call, so it receives the updates that
                // follow the state change.
                offlineRegion.setDownloadState(1);
            }

            @Override
            public void onError(String s) {
                if (callback != null)
                    callback.onDownloadFailed(null);
            }
        });
    }

    private String readUuid(ir.galratix.map.offline.OfflineRegion offlineRegion) {
        byte[] metadata = offlineRegion.getMetadata();
        // Null or empty metadata gives null. Other bytes are decoded with the platform's default
        // charset, the same one getBytes used when the region was created.
        return (metadata == null || metadata.length <= 0) ? null : new String(metadata);
    }

    private OfflineRegion createRegionRecord(RawOfflineRegion raw, ir.galratix.map.offline.OfflineRegion nativeRegion, int status) {
        OfflineRegion record = new OfflineRegion(raw, readUuid(nativeRegion), status);
        // The record is saved at once so that a later refresh finds it.
        record.save();
        return record;
    }

    private void deactivateNativeRegion(ir.galratix.map.offline.OfflineRegion nativeRegion) {
        nativeRegion.setObserver((ir.galratix.map.offline.OfflineRegion.OfflineRegionObserver) null);
        nativeRegion.setDownloadState(0);
    }

    public List<OfflineRegion> getActiveRegions() {
        // Returns the internal list itself, so callers see later changes and any change they make
        // affects this manager.
        return activeRegions;
    }

    public List<RawOfflineRegion> getUnstartedRegions() {
        return unstartedRegions;
    }

    public boolean hasActiveRegions() {
        return activeRegions.size() > 0;
    }

    public interface OfflineRegionExpiredListener {
        void onOfflineRegionExpired();
    }

    public interface DownloadCallback {
        void onDownloadStarted(OfflineRegion region);

        void onDownloadProgress(int percentage);

        void onDownloadFinished(OfflineRegion region);

        void onDownloadFailed(OfflineRegion region);

        void onPauseProgress(int percentage);
    }
}
