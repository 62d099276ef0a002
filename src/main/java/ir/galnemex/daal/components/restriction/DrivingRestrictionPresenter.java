/*
 * Draws driving-restriction areas on the map as polylines with bubble labels. attach registers a
 * camera-idle listener and loads restrictions once; each loaded restriction is a key in two maps
 * whose values are the drawn shapes. Shapes are drawn only while attached, not loading, and with
 * the last recorded zoom between 9.5 and 14.5, and onZoomChanged redraws when that range is
 * entered or left. detach removes the listener and the shapes but keeps the loaded restrictions
 * for the next attach.
 */
package ir.galnemex.daal.components.restriction;

import android.content.Context;
import android.content.res.Resources;

import ir.galratix.app.R;
import ir.galratix.map.annotations.BubbleTip;
import ir.galratix.map.annotations.Polyline;
import ir.galnemex.daal.api.endpoints.ConfigurationApiService;
import ir.galnemex.daal.components.map.MapController;
import ir.galnemex.daal.components.map.listeners.CameraChangeListener;
import ir.galnemex.daal.models.map.DrivingRestriction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrivingRestrictionPresenter {

    private Context context;
    private ConfigurationApiService restrictionLoader;

    /**
     * loaded stays true after the first success, so later attaches redraw without fetching again.
     */
    private boolean attached = false;
    private boolean loaded = false;
    private boolean loading = false;

    private MapController controller;
    /**
     * -1 means no zoom recorded; isZoomOutOfRange treats it as outside the range, so nothing is
     * drawn until the first camera-idle event.
     */
    private float lastZoom = -1f;
    private Map<DrivingRestriction, Polyline> polylines = new HashMap<>();
    private final Map<DrivingRestriction, BubbleTip> bubbleTips = new HashMap<>();

    public DrivingRestrictionPresenter(ConfigurationApiService restrictionLoader, Context context) {
        this.restrictionLoader = restrictionLoader;
        this.context = context;
    }

    /**
     * A second attach, or a null controller, is ignored. When data is already loaded, the redraw
     * still draws nothing because detach reset lastZoom.
     */
    public void attach(MapController controller) {
        if (attached) return;
        if (controller == null) return;

        attached = true;
        this.controller = controller;
        this.controller.addCameraIdleListener(cameraListener);

        if (!loaded) {
            fetchRestrictions();
        } else {
            updatePolylines();
            updateBubbleTips();
        }
    }

    public void detach() {
        if (!attached) return;

        attached = false;
        controller.removeCameraIdleListener(cameraListener);

        clearPolylines();
        clearBubbleTips();
        controller = null;
        // Resetting lastZoom makes the next camera-idle event update unconditionally.
        lastZoom = -1f;
    }

    private void fetchRestrictions() {
        if (loading) return;

        loading = true;
        restrictionLoader.getDrivingRestrictions(restrictionsCallback);
    }

    /**
     * Old shapes are removed before the maps are cleared; each restriction then starts with a null
     * shape and is drawn by the update calls if the zoom allows.
     */
    private void onRestrictionsLoaded(List<DrivingRestriction> restrictions) {
        loaded = true;

        clearPolylines();
        clearBubbleTips();
        polylines.clear();
        bubbleTips.clear();

        for (DrivingRestriction restriction : restrictions) {
            polylines.put(restriction, null);
            bubbleTips.put(restriction, null);
        }

        updatePolylines();
        updateBubbleTips();
    }

    /**
     * Always removes the current shapes first, so a zoom outside the range leaves the map without
     * restriction lines.
     */
    private void updatePolylines() {
        clearPolylines();

        if (!attached || loading) {
            return;
        }
        if (isZoomOutOfRange()) {
            return;
        }

        for (Map.Entry<DrivingRestriction, Polyline> entry : polylines.entrySet()) {
            entry.setValue(createPolyline(entry.getKey()));
        }
    }

    private void updateBubbleTips() {
        clearBubbleTips();

        if (!attached || loading) {
            return;
        }
        if (isZoomOutOfRange()) {
            return;
        }

        for (Map.Entry<DrivingRestriction, BubbleTip> entry : bubbleTips.entrySet()) {
            entry.setValue(createBubbleTip(entry.getKey()));
        }
    }

    private BubbleTip createBubbleTip(DrivingRestriction restriction) {
        if (controller == null || restriction == null) {
            return null;
        }

        // Only the type "traffic" gets the traffic colours; every other type uses the
        // air-pollution pair.
        boolean trafficDisaster = "traffic".equals(restriction.getType());

        int colorRes = trafficDisaster ?
                R.color.bubble_tip_restriction_traffic :
                R.color.bubble_tip_restriction_air_pollution;

        int strokeColorRes = trafficDisaster ?
                R.color.bubble_tip_restriction_traffic_stroke :
                R.color.bubble_tip_restriction_air_pollution_stroke;

        return controller.addBubbleTip(restriction.getLatLng(), restriction.getName(), 11f, colorRes, strokeColorRes, false);
    }

    private boolean isZoomOutOfRange() {
        float zoom = lastZoom;
        return zoom < 9.5f || zoom > 14.5f;
    }

    private Polyline createPolyline(DrivingRestriction restriction) {
        if (controller == null) {
            return null;
        }

        Resources res = context.getResources();
        if (res == null) {
            return null;
        }

        // "traffic" uses the traffic colour and every other type the even-odd one; the width comes
        // from a dimension resource in pixels.
        int color = "traffic".equals(restriction.getType()) ?
                R.color.driving_restriction_traffic : R.color.driving_restriction_even_odd;
        int width = res.getDimensionPixelSize(R.dimen.driving_restriction_line_width);

        return controller.addPolyline(restriction.getPolygon(), color, width);
    }

    private void clearPolylines() {
        for (Map.Entry<DrivingRestriction, Polyline> restrictionPolyline : polylines.entrySet()) {
            Polyline polyline = restrictionPolyline.getValue();
            if (polyline != null) {
                polyline.remove();
            }
        }
    }

    private void clearBubbleTips() {
        for (Map.Entry<DrivingRestriction, BubbleTip> entry : bubbleTips.entrySet()) {
            BubbleTip bubbleTip = entry.getValue();
            if (bubbleTip != null) {
                bubbleTip.remove();
            }
        }
    }

    /**
     * lastZoom moves only when a bound is crossed. Example: 10 then 12 does nothing and lastZoom
     * stays 10; 14 then 15 crosses 14.5, records 15 and clears the shapes; 9 then 10 crosses 9.5
     * and draws them.
     */
    private void onZoomChanged() {
        if (!attached) return;

        float currentZoom = controller.getZoomLevel();

        // without a previous zoom level always update, otherwise only when a range bound was crossed
        boolean shouldUpdate = true;
        if (lastZoom > 0) {
            shouldUpdate = (currentZoom > 9.5f && lastZoom <= 9.5f) ||
                    (currentZoom <= 9.5f && lastZoom > 9.5f) ||
                    (currentZoom > 14.5f && lastZoom <= 14.5f) ||
                    (currentZoom <= 14.5f && lastZoom > 14.5f);
        }
        if (!shouldUpdate) {
            return;
        }

        lastZoom = currentZoom;

        if (polylines.size() > 0) {
            updatePolylines();
        }
        if (bubbleTips.size() > 0) {
            updateBubbleTips();
        }
    }

    private final ConfigurationApiService.Callback<List<DrivingRestriction>> restrictionsCallback
            = new ConfigurationApiService.Callback<List<DrivingRestriction>>() {
        @Override
        public void onSuccess(List<DrivingRestriction> result) {
            // loading is cleared before onRestrictionsLoaded because the update methods draw
            // nothing while it is set. After an error loaded stays false, so the next attach
            // fetches again.
            loading = false;
            onRestrictionsLoaded(result);
        }

        @Override
        public void onError(int statusCode) {
            loading = false;
        }
    };

    private CameraChangeListener cameraListener = () -> onZoomChanged();

}
