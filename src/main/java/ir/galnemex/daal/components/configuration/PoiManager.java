/*
 * Holds the POI catalogue, seeded by POIs.loadDefaults and swapped for the server's copy when a
 * fetch returns a non-empty type list. getHotPoiTypes picks the highlighted types from whichever
 * catalogue is current.
 */
package ir.galnemex.daal.components.configuration;

import ir.galnemex.daal.api.endpoints.ConfigurationApiService;
import ir.galnemex.daal.models.configuration.poi.POIs;
import ir.galnemex.daal.models.configuration.poi.PoiType;

import java.util.ArrayList;
import java.util.List;

public class PoiManager {

    private ConfigurationApiService api;

    private POIs pois;
    private boolean loading;

    public PoiManager(ConfigurationApiService api) {
        pois = new POIs();
        loading = false;

        this.api = api;
        pois.loadDefaults();
    }

    public synchronized void fetch() {
        // Only one request runs at a time, and onPoisFetched clears the flag on success and
        // failure alike.
        if (loading)
            return;
        loading = true;
        api.getPois(new ConfigurationApiService.Callback<POIs>() {
            @Override
            public void onSuccess(POIs result) {
                onPoisFetched(result);
            }

            @Override
            public void onError(int errorCode) {
                onPoisFetched(null);
            }
        });
    }

    private synchronized void onPoisFetched(POIs newPois) {
        loading = false;
        if (newPois == null || newPois.getPoiTypes() == null || newPois.getPoiTypes().isEmpty())
            return;
        // The whole object is replaced, so the type list and the hot list both come from the new
        // response.
        pois = newPois;
    }

    public List<PoiType> getPoiTypes() {
        return pois.getPoiTypes();
    }

    public List<PoiType> getHotPoiTypes() {
        // Follows the order of the hot list and takes the first type whose name matches, using
        // null-safe equality. For example, a hot list of fuel, atm and zoo over the types atm and
        // fuel yields fuel then atm. A hot list that matches nothing returns the full type list
        // instead.
        List<PoiType> hotPois = new ArrayList<>();
        for (String poiType : pois.getHotPois()) {
            for (PoiType poi : pois.getPoiTypes())
                if (org.apache.commons.lang.StringUtils.equals(poi.getType(), poiType)) {
                    hotPois.add(poi);
                    break;
                }
        }
        return hotPois.isEmpty() ? pois.getPoiTypes() : hotPois;
    }
}
