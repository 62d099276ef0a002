/*
 * Tracks offline map regions, starting from the built-in defaults and replacing them with server
 * data fetched on request. The listener hears only about real changes. The first non-empty
 * response always replaces the defaults, and later responses do so only when they differ from the
 * current list.
 */
package ir.galnemex.daal.components.configuration;

import ir.galnemex.daal.api.endpoints.ConfigurationApiService;
import ir.galnemex.daal.models.offline_map.RawOfflineRegion;

import java.util.List;

public class OfflineRegionManager {

    private boolean loading;
    // True while the built-in regions are shown; the first non-empty fetch replaces them.
    private boolean defaultPending;

    private ConfigurationApiService api;

    private List<RawOfflineRegion> regions;

    private OfflineRegionListener listener;

    public OfflineRegionManager(ConfigurationApiService api) {
        loading = false;
        defaultPending = false;

        this.api = api;

        loadDefaults();
    }

    public synchronized void fetch() {
        if (loading)
            return;

        loading = true;
        api.getOfflineRegions(new ConfigurationApiService.Callback<List<RawOfflineRegion>>() {
            @Override
            public void onSuccess(List<RawOfflineRegion> data) {
                onRegionsFetched(data);
            }

            @Override
            public void onError(int errorCode) {
                onRegionsFetched(null);
            }
        });
    }

    private void onRegionsFetched(List<RawOfflineRegion> data) {
        // The flag is cleared on both outcomes, so fetch can run again after a failure. Empty or
        // missing data keeps the current regions.
        loading = false;
        if (data == null || data.isEmpty())
            return;

        // Once the defaults are gone, equal data is skipped. The check uses List.equals, which
        // compares element by element through RawOfflineRegion.equals.
        if (!defaultPending && regions.equals(data))
            return;

        defaultPending = false;

        // The list is updated in place, so a list returned earlier by getRegions shows the new
        // regions. The listener is called without a null check, so setListener must come before
        // any fetch that changes the regions.
        regions.clear();
        regions.addAll(data);
        listener.onConfigurationUpdate();
    }

    public List<RawOfflineRegion> getRegions() {
        return regions;
    }

    public void setListener(OfflineRegionListener listener) {
        this.listener = listener;
    }

    private void loadDefaults() {
        regions = OfflineRegionDefaults.defaultRegions();
        defaultPending = true;
    }

    public interface OfflineRegionListener {
        void onConfigurationUpdate();
    }
}
