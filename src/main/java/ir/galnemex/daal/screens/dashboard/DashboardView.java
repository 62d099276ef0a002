package ir.galnemex.daal.screens.dashboard;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ir.galnemex.daal.components.ads.AdsManager;
import ir.galnemex.daal.components.event.EventMarkers;
import ir.galnemex.daal.components.map.MapController;
import ir.galnemex.daal.components.map.overlay.PicassoMarkerTarget;
import ir.galnemex.daal.components.directions.RouteProgressListener;
import ir.galnemex.daal.components.views.dialog.DialogAction2;
import ir.galnemex.daal.models.Location;
import ir.galnemex.daal.models.ads.Takeover;
import ir.galnemex.daal.models.location.LatLng;

import java.util.List;

/**
 * Operations the dashboard logic calls on its screen. The interface is package-private, so only
 * this package can implement or call it.
 */
interface DashboardView {

    void clearEvents();

    void setSearchVisible(boolean visible);

    View getPanelView(int id);

    void setPanelState(int state);

    void showLoadingIndicator();

    void hideLoadingIndicator();

    void showMapControls();

    void hideMapControls();

    void enableMapGestures();

    void disableMapGestures();

    void showConfirmation(String message, String details);

    /**
     * showMessage takes a tag, while showTitledMessage takes the message text and its details.
     */
    void showMessage(String tag);

    void showTitledMessage(String message, String details);

    void addPanelListener(SlidingUpPanelLayout.PanelSlideListener panelSlideListener);

    void removePanelListener(SlidingUpPanelLayout.PanelSlideListener panelSlideListener);

    int getDimension(int id);

    /**
     * Draws one route line ending at destination, using destIconId and infoWindowText for its end
     * point; routeId and listener are passed for each route.
     */
    void drawRoute(int routeId, List<LatLng> polyLine, LatLng destination, int destIconId, String infoWindowText, boolean fitBounds, RouteProgressListener listener);

    View getContentView();

    String getStringById(int id);

    void gotoMyLocation();

    void setDialogActions(DialogAction2.ActionCallback positiveAction, DialogAction2.ActionCallback negativeAction);

    void loadMarkerImage(PicassoMarkerTarget target, String imageUrl);

    void addMapLabels();

    void hideKeyboard();

    void setMapComponents(EventMarkers events, MapController mapController);

    void setCompassVisible(boolean visible);

    void notifySheetState(int newState);

    void resetState();

    void showTakeover(Takeover takeover);

    boolean isNavigating();

    void setNorthUpEnabled(boolean enabled);

    void resetRoutePreview();

    void hideBubbleTips();

    /**
     * Both fetch methods return the retrofit2.Call object for their request and report results
     * through AdsManager.AdCallback.
     */
    retrofit2.Call fetchAds(Location location, List<String> excludeCategories, String brandId, AdsManager.AdCallback callback);

    retrofit2.Call fetchAd(Location location, String brandId, AdsManager.AdCallback callback);

}
