/*
 * Keeps traffic-event markers on the map in step with the visible area. After start, camera-idle
 * events and a 30-second timer call fetchEvents. fetchEvents measures the visible bounds as a
 * circle, skips small moves unless forced, and posts a debounced fetchTask that asks the event
 * service for nearby events. onEventsReceived then adds and removes markers by uid. Events added
 * through addEvents live in a second map that fetches never reconcile, icons are cached per
 * drawable name, and stop cancels timers and requests and removes the markers of both maps from
 * the map.
 */
package ir.galnemex.daal.components.event;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import com.crashlytics.android.Crashlytics;

import ir.galratix.map.Config;
import ir.galratix.map.DaalMap;
import ir.galratix.map.annotations.Icon;
import ir.galratix.map.annotations.Marker;
import ir.galratix.map.annotations.MarkerOptions;
import ir.galratix.map.geometry.LatLngBounds;
import ir.galnemex.daal.api.endpoints.EventService;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.map.MapController;
import ir.galnemex.daal.components.map.overlay.MapUtils;
import ir.galnemex.daal.components.map.listeners.CameraChangeListener;
import ir.galnemex.daal.components.account.UserStore;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.models.location.history.LastLocation;
import ir.galnemex.daal.models.map.CircleArea;
import ir.galnemex.daal.utils.AppUtils;
import ir.galnemex.daal.utils.LocationConverter;
import ir.galnemex.daal.utils.data.BiMap;
import ir.galnemex.daal.views.dialog.EventDetailDialog;
import ir.galnemex.geo.TrafficEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventMarkers {

    private final EventService api;
    private final EventTypeCache typeCache;
    private LastLocation lastLocation;
    private UserStore eventSettings;
    private AnalyticsTracker analytics;
    private BaseActivity host;
    private MapController map;

    /**
     * Markers for fetched events. A key can map to null when stop removed its marker or no marker
     * could be created, and start builds markers for those keys again.
     */
    private BiMap<TrafficEvent, Marker> markers = new BiMap<>();
    /**
     * Markers added through addEvents, kept apart from the fetch reconciliation so a refresh never
     * removes them.
     */
    private BiMap<TrafficEvent, Marker> extraMarkers = new BiMap<>();
    /**
     * Icon per drawable name including the zoom suffix. A null icon from a missing bitmap is
     * stored too, so that name is not rebuilt.
     */
    private Map<String, Icon> iconCache = new HashMap<>();
    /**
     * The request already sent for nearby events, cancelled before each new fetch and on stop.
     */
    private retrofit2.Call request = null;

    /**
     * Posts the debounced fetchTask.
     */
    private Handler handler = new Handler();

    private Handler refreshHandler = new Handler();
    /**
     * Time of the last fetchEvents that got past the movement check; the refresh timer compares
     * against it, and stop resets it to 0.
     */
    private long lastFetchTime = 0;

    /**
     * Visible region of the last accepted fetch, a circle from the bounds center to its north-east
     * corner; createIcon returns null while it is unset.
     */
    private CircleArea visibleArea;
    /**
     * -1 means no fetch has run yet, which suppresses the first icon refresh and selects the small
     * icon.
     */
    private float lastZoomLevel = -1;

    private boolean started = false;

    public EventMarkers(EventService api, EventTypeCache typeCache, LastLocation lastLocation,
                        UserStore eventSettings, AnalyticsTracker analytics) {
        this.api = api;
        this.typeCache = typeCache;
        this.lastLocation = lastLocation;
        this.eventSettings = eventSettings;
        this.analytics = analytics;
    }

    private void onIdle() {
        fetchEvents(false);
    }

    /**
     * Forces a fetch only when 30 seconds have passed since the last one, so camera-driven fetches
     * postpone it, then always reschedules itself; stop breaks the loop by removing refreshTask.
     */
    private void onRefreshTick() {
        if (System.currentTimeMillis() - lastFetchTime >= 30000) {
            fetchEvents(true);
        }
        scheduleRefresh();
    }

    /**
     * A second call while started does nothing. refreshMarkerIcons builds markers for events kept
     * from an earlier session, whose values stop set to null.
     */
    public synchronized void start(BaseActivity host, MapController map) {
        if (started) {
            return;
        }
        started = true;

        this.map = map;
        this.host = host;
        registerListeners();
        refreshMarkerIcons();
        scheduleRefresh();
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;

        if (map != null) {
            map.removeCameraIdleListener(idleListener);
            map.removeOnMarkerClickListener(markerClickListener);
        }

        // also remove all related timers so its impossible to have markers
        // added after we cleared the array.
        lastFetchTime = 0;
        refreshHandler.removeCallbacks(refreshTask);
        cancelFetch();

        // Added markers are dropped entirely, while fetched events stay as keys with null markers.
        clearAll();
        map = null;
        host = null;
    }

    public synchronized void refresh() {
        fetchEvents(true);
    }

    /**
     * Does nothing before start or after stop. An event the BiMap already holds as a key is
     * skipped.
     */
    public synchronized void addEvents(List<TrafficEvent> list) {
        if (list == null || host == null || map == null) {
            return;
        }
        for (TrafficEvent event : list) {
            if (extraMarkers.getValue(event) == null) {
                // make sure we don't add the same marker twice.
                extraMarkers.put(event, createMarker(event));
            }
        }
    }

    public synchronized void clearMarkers() {
        for (Map.Entry<TrafficEvent, Marker> entry : extraMarkers.entrySet()) {
            Marker marker = entry.getValue();
            if (marker != null) {
                marker.remove();
            }
        }
        extraMarkers.clear();
    }

    private void registerListeners() {
        map.addCameraIdleListener(idleListener);
        map.setOnMarkerClickListener(markerClickListener);
    }

    /**
     * Compares two circles in percent of the old radius. Example: radius 1000 to 1300 is a 30%
     * change and counts; same radius with centers 150 apart is 15% and counts; 80 apart is 8% and
     * does not.
     */
    private boolean hasMovedSignificantly(CircleArea lastArea, CircleArea newArea) {
        float radiusDiff = (Math.abs(lastArea.getRadius() - newArea.getRadius()) / (float) lastArea.getRadius()) * 100f;
        if (radiusDiff > 20f) {
            return true;
        }

        float distance = MapUtils.distanceRounded(lastArea.getCenter(), newArea.getCenter());
        float translateDiff = (distance / (float) lastArea.getRadius()) * 100f;

        return (translateDiff > 10f);
    }

    /**
     * force skips the movement check and shortens the delay. Non-forced calls record the new area
     * and zoom only when the move was significant.
     */
    private void fetchEvents(boolean force) {
        MapController map = this.map;
        if (map == null) {
            return;
        }

        LatLngBounds latLngBounds = map.getVisibleBounds();
        CircleArea area = new CircleArea(
                LocationConverter.mapLatLngToLatLng(latLngBounds.getCenter()),
                MapUtils.distanceRounded(latLngBounds.getCenter(), latLngBounds.getNorthEast()));

        // if we don't force the refresh but the area hasn't moved significantly, just wait for the next check.
        if (!force && visibleArea != null && !hasMovedSignificantly(visibleArea, area)) {
            return;
        }
        visibleArea = area;

        // re-create icons if change crossed zoom level 13
        float zoomLevel = map.getZoomLevel();
        // Only a crossing of 13 changes the icon set. Example: 12.5 then 13.4 refreshes; 13.4 then
        // 16 does not. The first call, with lastZoomLevel at -1, never refreshes.
        boolean refreshIcons = lastZoomLevel > 0 &&
                ((zoomLevel > 13 && lastZoomLevel <= 13) ||
                        (zoomLevel <= 13 && lastZoomLevel > 13));
        lastZoomLevel = zoomLevel;

        if (refreshIcons) {
            refreshIcons();
        }

        // Cancelling first means rapid camera moves leave only the last fetch: a non-forced one
        // runs 500 ms after the camera settles, a forced one almost at once.
        lastFetchTime = System.currentTimeMillis();
        cancelFetch();
        handler.postDelayed(fetchTask, force ? 1 : 500);
    }

    /**
     * Clears both the pending fetchTask and any request already sent.
     */
    private void cancelFetch() {
        handler.removeCallbacks(fetchTask);
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Reconciles fetched markers with the server list by uid, taking events times markers
     * comparisons. Example: markers A, B and response B, C adds C and removes A; B keeps its
     * existing marker and event object.
     */
    private synchronized void onEventsReceived(List<TrafficEvent> events) {
        LogManager.logDebug("Received events counts: " + events.size());

        // 1-add the markers that don't exist in the markers array...
        List<TrafficEvent> newList = new ArrayList<>();
        for (TrafficEvent event : events) {
            boolean contains = false;
            for (Map.Entry<TrafficEvent, Marker> entry : markers.entrySet()) {
                if (event.getUid()
                        .equals(entry.getKey()
                                .getUid())) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                newList.add(event);
            }
        }
        for (TrafficEvent event : newList) {
            addEvent(event);
        }

        // 2-remove markers dont exist in the new list so we don't leak markers.
        List<TrafficEvent> removeList = new ArrayList<>();
        for (Map.Entry<TrafficEvent, Marker> entry : markers.entrySet()) {
            boolean contains = false;
            for (TrafficEvent event : events) {
                if (event.getUid()
                        .equals(entry.getKey()
                                .getUid())) {
                    contains = true;
                    break;
                }

            }
            if (!contains) {
                removeList.add(entry.getKey());
            }
        }
        for (TrafficEvent event : removeList) {
            removeEvent(event);
        }
    }

    private void clearAll() {
        removeMarkers();
        clearMarkers();
    }

    /**
     * Removes map markers but keeps each event key with a null value so start can draw it again.
     * Changes are collected first and applied after the loop, so the BiMap is not modified while
     * it is iterated; entries already null are left alone.
     */
    private void removeMarkers() {
        List<Marker> removedMarkers = new ArrayList<>();
        List<TrafficEvent> removedEvents = new ArrayList<>();
        for (Map.Entry<TrafficEvent, Marker> entry : markers.entrySet()) {
            Marker marker = entry.getValue();
            if (marker != null) {
                marker.remove();
                removedMarkers.add(marker);
                removedEvents.add(entry.getKey());
            }
        }
        for (Marker marker : removedMarkers) {
            markers.removeByValue(marker);
        }
        for (TrafficEvent event : removedEvents) {
            markers.put(event, null);
        }
    }

    /**
     * Builds a fresh marker for every stored event, using the current zoom and area for its icon.
     */
    private void refreshMarkerIcons() {
        for (Map.Entry<TrafficEvent, Marker> entry : markers.entrySet()) {
            markers.put(entry.getKey(), createMarker(entry.getKey()));
        }
    }

    /**
     * Removal happens only when a marker exists; an entry whose value is null stays in the map.
     */
    private void removeEvent(TrafficEvent event) {
        Marker marker = markers.getValue(event);
        if (marker != null) {
            marker.remove();
            markers.removeByKey(event);
        }
    }

    private void addEvent(TrafficEvent event) {
        markers.put(event, createMarker(event));
    }

    /**
     * Returns null before start or when no icon can be made, so callers may store null values.
     */
    private Marker createMarker(TrafficEvent event) {
        if (map == null) {
            return null;
        }

        MarkerOptions options = MapUtils.markerOptionsFor(
                LocationConverter.geoJsonToLatLngNonNull(event.getLocation()));
        Icon icon = createIcon(event);
        if (icon == null) {
            return null;
        }
        options.withIcon(icon);
        return map.addMarker(options);
    }

    /**
     * Runs when zoom crosses 13; markers keep their position and only swap icon, and null markers
     * are skipped.
     */
    private synchronized void refreshIcons() {
        updateIcons(markers);
        updateIcons(extraMarkers);
    }

    private void updateIcons(BiMap<TrafficEvent, Marker> list) {
        for (Map.Entry<TrafficEvent, Marker> entry : list.entrySet()) {
            Icon icon = createIcon(entry.getKey());
            if (icon == null) {
                continue;
            }

            Marker marker = entry.getValue();
            if (marker != null) {
                marker.setIcon(icon);
            }
        }
    }

    /**
     * Icon names are the event type plus "_pin" above zoom 13 or "_simple_pin" otherwise, looked
     * up as drawables in the app package. Example: type jam at zoom 14 uses jam_pin at 30 dp wide;
     * at zoom 12 it uses jam_simple_pin at 15 dp.
     */
    private Icon createIcon(TrafficEvent event) {
        if (host == null || visibleArea == null) {
            return null;
        }

        try {
            String iconSize = lastZoomLevel > 13 ? "_pin" : "_simple_pin";
            String iconName = event.getEventType() + iconSize;

            if (iconCache.containsKey(iconName)) {
                return iconCache.get(iconName);
            }

            Context context = host.getApplicationContext();
            android.content.res.Resources res = context.getResources();
            int resId = res.getIdentifier(iconName, "drawable", context.getPackageName());

            Bitmap bm;
            int widthPx;
            int heightPx;
            // resId 0 means getIdentifier found no drawable of that name.
            if (resId == 0) {
                // no drawable for this type: use a 1x1 placeholder
                bm = AppUtils.createBitmap(1, 1);
                widthPx = 1;
                heightPx = 1;
            } else {
                // Height follows the drawable's intrinsic ratio. Example: 30 dp at density 2 is 60
                // px; a 40x50 drawable gives ratio 1.25 and a height of 75 px.
                float widthDp = lastZoomLevel > 13 ? 30f : 15f;
                widthPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, res.getDisplayMetrics()));

                double aspectRatio;
                Drawable drawable = ContextCompat.getDrawable(context, resId);
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bd = (BitmapDrawable) drawable;
                    bm = bd.getBitmap();
                    aspectRatio = getAspectRatio(bd);
                } else {
                    VectorDrawableCompat vd = VectorDrawableCompat.create(res, resId, null);
                    bm = AppUtils.drawableToBitmap(vd);
                    aspectRatio = getAspectRatio(vd);
                }

                heightPx = (int) (widthPx * aspectRatio);
            }
            Icon icon = null;
            if (bm != null) {
                icon = Icon.create(Config.getContext(), Bitmap.createScaledBitmap(bm, widthPx, heightPx, true));
                // The bottom anchor puts the pin tip on the event location.
                icon.setAnchor(Icon.Anchor.BOTTOM);
            }
            iconCache.put(iconName, icon);
            return icon;
        } catch (Throwable tr) {
            tr.printStackTrace();
            Crashlytics.logException(tr);
        }
        return null;
    }

    private double getAspectRatio(Drawable drawable) {
        if (drawable == null) {
            return 0;
        }
        // Height over width; a null drawable gives 0, which makes the scaled height 0.
        return (double) drawable.getIntrinsicHeight() / (double) drawable.getIntrinsicWidth();
    }

    private void scheduleRefresh() {
        refreshHandler.postDelayed(refreshTask, 30000);
    }

    /**
     * Looks up the event among fetched markers first, then added ones. Non-interactive types are
     * still logged and the click consumed, but no dialog opens; returning false leaves clicks on
     * other markers to the map.
     */
    private DaalMap.OnMarkerClickListener markerClickListener = new DaalMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            TrafficEvent event = markers.getKey(marker);
            if (event == null) {
                event = extraMarkers.getKey(marker);
            }
            if (event != null) {
                boolean interactive = typeCache.isInteractive(event.getEventType());
                analytics.logFirebaseEventWithStrings("event_click_on_map",
                        new String[]{"event_type", "interactive"},
                        new String[]{event.getEventType(), "" + interactive});
                if (interactive) {
                    new EventDetailDialog(host, event, EventMarkers.this, api, lastLocation, eventSettings, analytics);
                }
                return true;
            }
            return false;
        }
    };

    private Runnable refreshTask = () -> onRefreshTick();

    private CameraChangeListener idleListener = () -> onIdle();

    /**
     * Runs on handler after the debounce and sends a clone of the current area. Responses arriving
     * after stop are dropped by the host and map check, and errors are ignored.
     */
    private Runnable fetchTask = new Runnable() {
        @Override
        public void run() {
            if (request != null) {
                request.cancel();
            }

            CircleArea visibleArea = EventMarkers.this.visibleArea;
            if (visibleArea == null) {
                return;
            }

            request = api.getNearby(
                    visibleArea.clone(),
                    new EventService.Callback(host) {
                        @Override
                        public void onSuccess(Object payload) {
                            if (host == null || map == null) {
                                return;
                            }
                            onEventsReceived((List) payload);
                        }

                        @Override
                        public void onError(int statusCode) {
                        }
                    });
        }
    };

}
