/*
 * Package-private contract between the dashboard screen and its view layer, so only types in this
 * package can implement or call it. Through it the caller drives the sliding panel, map controls
 * and gestures, route drawing, messages and dialogs, offline-region prompts and navigation mode,
 * and reads back views, strings and state. Ad pin and takeover fetches also go through it and
 * return the retrofit2.Call, so the caller keeps a handle on each request.
 */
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

interface DashboardView {

    void clearEvents();

    void setSearchMode(boolean visible);

    View getPanelView(int id);

    void setPanelState(int state);

    void showLoadingIndicator();

    void hideLoadingIndicator();

    void showMapControls();

    void hideMapControls();

    void enableMapGestures();

    void disableMapGestures();

    void showConfirmation(String message, String details);

    void showMessage(String tag);

    void showTitledMessage(String message, String details);

    /**
     * Pass removePanelListener the same instance that was added here.
     */
    void addPanelListener(SlidingUpPanelLayout.PanelSlideListener panelSlideListener);

    void removePanelListener(SlidingUpPanelLayout.PanelSlideListener panelSlideListener);

    int getRouteWidth(int id);

    /**
     * routeId is an int here but a String in updateRouteStatus.
     */
    void drawRoute(int routeId, List<LatLng> polyLine, LatLng destination, int destIconId, String infoWindowText, boolean fitBounds, RouteProgressListener listener);

    View getContentView();

    String getString(int id);

    void gotoMyLocation();

    /**
     * Takes one callback for the positive choice and one for the negative choice.
     */
    void setOfflineCallbacks(DialogAction2.ActionCallback positiveAction, DialogAction2.ActionCallback negativeAction);

    void setMarkerIcon(PicassoMarkerTarget target, String imageUrl);

    void addMapLabels();

    void hideKeyboard();

    void bindPathfinder(EventMarkers events, MapController mapController);

    void setCompassVisible(boolean visible);

    void onModeChanged(int newState);

    void resetState();

    void showTakeover(Takeover takeover);

    boolean isNavigationRunning();

    void setNorthLock(boolean enabled);

    void resetRoutePreview();

    void hideBubbleTips();

    /**
     * Both fetch methods return the retrofit2.Call object for their request and report results
     * through AdsManager.AdCallback.
     */
    retrofit2.Call fetchPins(Location location, List<String> excludeCategories, String brandId, AdsManager.AdCallback callback);

    /**
     * Unlike fetchPins, this takes no list of categories to exclude.
     */
    retrofit2.Call fetchTakeover(Location location, String brandId, AdsManager.AdCallback callback);

    void onBecameOnline();

    /**
     * Selection, hiding and dismissal of an offline region are three separate calls, so an
     * implementation can handle each on its own.
     */
    void onOfflineRegionSelected(String regionName);

    void hideOfflineRegion();

    void onOfflineRegionDismissed();

    void showToast(int messageId);

    void clearSearch();

    /**
     * The view the selected-location marker shows above the map.
     */
    View getMarkerView();

    void updateRouteStatus(String routeId, String status);

    /**
     * True keeps the screen on.
     */
    void setNavigationMode(boolean preventSleep);

    void onUpdate();

    void onRouteNotFound();

    /**
     * Receives the previous and the new status, while updateRouteStatus receives a route id and
     * one status.
     */
    void onRouteStatus(String previousStatus, String status);

    void onRoutingError();

    void onRoutingTimeout();

    void onRouteSelectionStarted();

    String getLabelName(int id);

    /**
     * A view showing the given string, for a marker's info window.
     */
    View getLabelView(int id);

    void showMoreItems();

    void hideMoreItems();

}
