/*
 * Places ad pins on the map and offers a takeover ad when the device slows down, driven by fixes
 * from the location source and by camera moves. start wires up the map, camera and marker
 * listeners and stop removes them; enable and disable separately gate takeovers and reset their
 * slowdown state. Each fix may start a pin fetch once the device has moved far enough, and a
 * takeover fetch after a detected slowdown. Network fetches, icon loading and display are handed
 * to the AdService passed to start. Pins and their marker targets sit in one shared map that is
 * mostly touched inside methods synchronized on this instance.
 */
package ir.galnemex.daal.components.ads;

import android.graphics.Bitmap;
import android.location.Location;

import ir.galratix.map.Config;
import ir.galratix.map.DaalMap;
import ir.galratix.map.annotations.Icon;
import ir.galratix.map.annotations.Marker;
import ir.galratix.map.annotations.MarkerOptions;
import ir.galnemex.daal.api.AuthHelper;
import ir.galnemex.daal.api.endpoints.AdsApi;
import ir.galnemex.daal.components.bookmarks.FavoriteStore;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.keys.DeviceKeys;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.location.LocationConsumer;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.map.MapController;
import ir.galnemex.daal.components.map.overlay.MapUtils;
import ir.galnemex.daal.components.map.overlay.PicassoMarkerTarget;
import ir.galnemex.daal.components.map.listeners.OnCameraMoveListener;
import ir.galnemex.daal.components.routing2.NavigationManager;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.models.ads.Pin;
import ir.galnemex.daal.models.ads.Report;
import ir.galnemex.daal.models.ads.Takeover;
import ir.galnemex.daal.models.ads.action.AdAction;
import ir.galnemex.daal.models.ads.action.AdAddToFavoriteAction;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.models.location.history.LastLocation;
import ir.galnemex.daal.utils.data.BiMap;
import ir.galnemex.geo.Route;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static ir.galnemex.daal.utils.LocationConverter.toLatLng;
import static ir.galnemex.daal.utils.LocationConverter.toModelLocation;
import static ir.galnemex.daal.utils.LocationConverter.locationToGeoJson;

public class AdsManager
{
	/**
	 * takeoverRequest and pinsRequest hold the latest AdService calls so that a newer fetch, stop,
	 * or (for takeovers) disable can cancel them.
	 */
	private retrofit2.Call takeoverRequest;
	private retrofit2.Call pinsRequest;
	private AdService service;
	private MapController map;

	/**
	 * Location of the last pin fetch; hasMovedFar compares each fix against it and moves it
	 * forward when a fetch is due.
	 */
	private LatLng lastPinFetchLocation;
	/**
	 * Where the last slowdown was detected; takeover fetches are sent for this point, and fixes
	 * within a rounded distance of 500 of it cannot trigger another.
	 */
	private LatLng slowLocation;

	private ActivityLocationSelector locationSource;
	private NavigationManager navigation;
	private AdsApi reporter;
	private LastLocation lastLocation;
	private FavoriteStore favorites;
	private AnalyticsTracker analytics;
	/**
	 * takeoverPending blocks a second takeover fetch until the current one answers;
	 * takeoverShowing blocks new takeovers until onTakeoverClosed.
	 */
	private boolean takeoverPending;
	private boolean takeoverShowing;
	private DeviceKeys settings;
	private LocationConsumer locationListener;

	/**
	 * started follows start/stop and enabled follows enable/disable; pin fetches need only
	 * started, while takeovers need both.
	 */
	private boolean started;
	private boolean enabled;
	/**
	 * Millis of the last detected slowdown, -1 until the first one and again after disable.
	 */
	private long lastTakeoverTime = -1;
	/**
	 * Each displayed pin paired with the target wrapping its map marker; entries survive
	 * removeMarkers so the markers can be rebuilt.
	 */
	private BiMap<Pin, PicassoMarkerTarget> markers = new BiMap<>();
	/**
	 * Up to the 50 most recent fixes that carried a speed, newest last, used for the slowdown
	 * average.
	 */
	private List<Location> recentLocations = new ArrayList<>();
	/**
	 * Takeovers shown since the last disable; isReady allows a takeover only while this is 0.
	 */
	private int takeoverRequestCount = 0;
	/**
	 * Last seen zoom level, -1 before start and after stop so that the first onZoomChanged always
	 * rebuilds markers.
	 */
	private float zoom = -1;
	private DaalMap.OnMarkerClickListener markerClickListener;
	private OnCameraMoveListener cameraListener;

	public AdsManager(ActivityLocationSelector locationSource, NavigationManager navigation, AdsApi reporter, LastLocation lastLocation, FavoriteStore favorites, AnalyticsTracker analytics, DeviceKeys settings) {
		this.locationSource = locationSource;
		this.navigation = navigation;
		this.reporter = reporter;
		this.lastLocation = lastLocation;
		this.favorites = favorites;
		this.analytics = analytics;
		this.settings = settings;

		started = false;

		// Listeners are created once here so the same instances can be registered in start and
		// removed in stop.
		locationListener = new LocationConsumer() {
			@Override
			public void onLocation(Location location) {
				log("new Location");
				onLocationChanged(location);
			}

			@Override
			public void onError(Throwable error) {}
		};

		markerClickListener = this::onMarkerClick;

		cameraListener = new OnCameraMoveListener() {
			@Override
			public void onCameraMove() {
				onZoomChanged();
			}
		};
	}

	/**
	 * Finds the pin whose marker was clicked by scanning every entry; returns false when stopped
	 * or when no pin owns the marker, otherwise whatever onPinSelected decides.
	 */
	private boolean onMarkerClick(Marker marker)
	{
		if (!started) {
			return false;
		}

		synchronized (this) {
			for (Map.Entry<Pin, PicassoMarkerTarget> entry : markers.entrySet()) {
				Marker clickedMarker = entry.getValue().getMarker();
				if (clickedMarker != null && clickedMarker.equals(marker)) {
					return onPinSelected(entry.getKey());
				}
			}
		}

		return false;
	}

	/**
	 * Runs the takeover's action: add-to-favorite actions get the favorites store and the tracker,
	 * and every other action gets the activity and the takeover itself.
	 */
	public void performAction(BaseActivity activity, Takeover takeover) {
		if (takeover == null) {
			return;
		}

		AdAction action = takeover.getAction();

		if (action instanceof AdAddToFavoriteAction) {
			((AdAddToFavoriteAction) action).doIt(activity, favorites, analytics);
		}
		else {
			action.doIt(activity, takeover);
		}
	}

	/**
	 * Reports the given type with the current route's uid (or the literal not_in_navigation_mode
	 * outside navigation), the last known location as GeoJSON, and a trace key built from the
	 * takeover uid and device keys; no callback is attached.
	 */
	public void sendReport(Takeover takeover, String type) {
		Route route = navigation.getRoute();
		reporter.sendReport(new Report(
			type,
			route == null ? "not_in_navigation_mode" : route.getUid(),
			locationToGeoJson(lastLocation.getLocation()),
			AuthHelper.buildTraceKey(takeover.getUid(), settings)
		), null);
	}

	/**
	 * A pin without a takeover only recenters the camera on the pin's location, returning false if
	 * it has none; a pin with a takeover shows it when started, and the click counts as handled
	 * either way.
	 */
	private boolean onPinSelected(Pin pin) {
		Takeover takeover = pin != null ? pin.getTakeover() : null;
		if (takeover == null) {
			if (pin.getLocation() == null) {
				return false;
			}

			service.moveCamera(ir.galnemex.daal.utils.LocationConverter.geoJsonToLatLng(pin.getLocation()));
			return true;
		}

		if (started) {
			showTakeover(takeover);
		}
		return true;
	}

	/**
	 * Does nothing if already started. Calling onZoomChanged while zoom is still -1 forces a
	 * marker rebuild, which re-adds any pins kept from before the last stop.
	 */
	public synchronized void start(MapController map, AdService service) {
		if (started) {
			return;
		}

		started = true;
		this.map = map;
		this.service = service;

		this.map.addCameraMoveListener(cameraListener);
		this.map.setOnMarkerClickListener(markerClickListener);
		locationSource.addListener(locationListener);
		onZoomChanged();
	}

	/**
	 * Example: moving from 13.5 to 14.0 crosses the threshold and rebuilds the markers; moving
	 * from 14.0 to 15.0 only records the new zoom.
	 */
	private void onZoomChanged() {
		float newZoom = map.getZoomLevel();
		// Markers are rebuilt whenever the zoom crosses the level at which pin logos are shown
		boolean changed = zoom < 0 || (zoom <= 13.8f && newZoom > 13.8f) || (zoom > 13.8f && newZoom <= 13.8f);
		zoom = newZoom;

		if (changed) {
			removeMarkers();
			refreshPins();
		}
	}

	public synchronized void enable() {
		enabled = true;
	}

	/**
	 * Resets all slowdown tracking, so re-enabling starts with an empty speed history, no
	 * five-minute wait and a fresh allowance of one takeover; a running pin request is left alone.
	 */
	public synchronized void disable() {
		enabled = false;
		recentLocations.clear();
		takeoverRequestCount = 0;
		slowLocation = null;
		lastTakeoverTime = -1;

		if (takeoverRequest != null) {
			takeoverRequest.cancel();
			takeoverRequest = null;
		}
	}

	/**
	 * Markers are removed before started is cleared because removeMarkers ignores calls once
	 * stopped; pin entries are kept for the next start.
	 */
	public synchronized void stop() {
		if (!started) {
			return;
		}

		removeMarkers();
		started = false;

		if (takeoverRequest != null) {
			takeoverRequest.cancel();
			takeoverRequest = null;
		}

		if (pinsRequest != null) {
			pinsRequest.cancel();
			pinsRequest = null;
		}

		locationSource.removeListener(locationListener);
		map.removeOnMarkerClickListener(markerClickListener);
		map.removeCameraMoveListener(cameraListener);
		zoom = -1;

		map = null;
		service = null;
	}

	/**
	 * A fix may first trigger a pin fetch and then a takeover fetch; both are skipped when
	 * stopped.
	 */
	private synchronized void onLocationChanged(Location locationObj)
	{
		if (!started) {
			return;
		}

		// hasMovedFar has already moved lastPinFetchLocation to this fix, so the fetch is sent for
		// this fix's location along with the uids of the pins already held.
		if (hasMovedFar(locationObj)) {
			if (pinsRequest != null && !pinsRequest.isCanceled()) {
				pinsRequest.cancel();
			}

			if (service == null) {
				return;
			}

			pinsRequest = service.fetchPins(toModelLocation(lastPinFetchLocation), collectPinUids(), getNavigationId(), new AdCallback() {
				@Override
				public void onSuccess(Object responseBody) {
					onPinsReceived((List<Pin>) responseBody);
				}

				@Override
				public void onError(int httpCode) {

				}
			});
		}

		// shouldRequestTakeover goes through isReady, so service is non-null here, and
		// detectSlowdown has just set slowLocation to this fix.
		if (shouldRequestTakeover(locationObj)) {
			takeoverPending = true;
			if (takeoverRequest != null) {
				takeoverRequest.cancel();
			}

			// Both callbacks clear takeoverPending so a later slowdown can fetch again; errors are
			// otherwise ignored.
			takeoverRequest = service.fetchTakeover(toModelLocation(slowLocation), getNavigationId(), new AdCallback() {
				@Override
				public void onSuccess(Object responseBody) {
					takeoverPending = false;
					onTakeoverReceived((Takeover) responseBody);
				}

				@Override
				public void onError(int httpCode) {
					takeoverPending = false;
				}
			});
		}
	}

	private boolean shouldRequestTakeover(Location locationObj) {
		return isReady() && !takeoverPending && detectSlowdown(locationObj);
	}

	// True when the average speed over the last 15 seconds drops below 4, at most once every 5 minutes
	private synchronized boolean detectSlowdown(Location locationObj) {
		// Fixes without a speed are neither recorded nor counted.
		if (!locationObj.hasSpeed()) {
			return false;
		}
		if (lastTakeoverTime > 0 && System.currentTimeMillis() - lastTakeoverTime < 300000) {
			return false;
		}
		// Caps the buffer at 50 by dropping the oldest fix before adding the new one.
		if (recentLocations.size() == 50) {
			recentLocations.remove(0);
		}

		recentLocations.add(locationObj);

		LogManager.logDebug("brand: mLocationSequence.size(): " + recentLocations.size());

		LatLng currentLocation = toLatLng(locationObj);
		// A fix rejected here for being near slowLocation has still been recorded above.
		if (slowLocation != null && MapUtils.distanceRounded(currentLocation, slowLocation) <= 500) {
			return false;
		}

		long durations = 0, updateTime = -1;
		float speeds = 0;
		int counts = 0;
		// Walks from newest to oldest, summing the gaps between consecutive fix times until they
		// reach 15000 ms; with fixes 5 s apart, the fourth-newest fix brings the total to 15000
		// and ends the loop.
		for (int i = recentLocations.size() - 1; i >= 0; i--) {
			Location l = recentLocations.get(i);
			if (updateTime > 0) {
				durations += updateTime - l.getTime();
			}
			updateTime = l.getTime();
			speeds += l.getSpeed();
			if (durations >= 15000) {
				break;
			}
			counts++;
		}

		// Zero when no speed was summed or no fix was counted, which keeps the division from
		// running with a zero count.
		float averageSpeed = speeds > 0 && counts > 0 ? speeds / counts : 0;

		LogManager.logDebug("brand: passedDuration: " + durations + " averageSpeed:" + averageSpeed);

		// Fewer than 15 s of history never triggers; Location speeds are in meters per second, and
		// a trigger records both where and when, starting the five-minute wait.
		if (durations >= 15000 && averageSpeed < 4) {
			slowLocation = toLatLng(locationObj);
			lastTakeoverTime = System.currentTimeMillis();
			return true;
		}

		return false;
	}

	private boolean hasSlowLocation() {
		return isReady() && slowLocation != null;
	}

	/**
	 * Takeover gate: started, enabled, nothing on screen, a service attached, and no takeover
	 * shown since the last disable.
	 */
	private boolean isReady() {
		return started && enabled
			&& !takeoverShowing && service != null && takeoverRequestCount < 1;
	}

	/**
	 * Re-adds a marker for every pin already held, normally right after removeMarkers; whether the
	 * logo loads depends on the current zoom.
	 */
	private synchronized void refreshPins() {
		for (Map.Entry<Pin, PicassoMarkerTarget> entry : markers.entrySet()) {
			addPinMarker(entry.getKey());
		}
	}

	/**
	 * Replaces all pins: old markers and entries are cleared first, so a null or empty list leaves
	 * the map with no pins.
	 */
	private synchronized void onPinsReceived(List<Pin> pins)
	{
		log("new Pins");
		if (!started) {
			log("unable to handle Pins");
			return;
		}

		clearMarkers();

		if (pins == null || pins.size() == 0) {
			log("Pins are invalid");
			return;
		}

		log("Pins size: " + pins.size());

		for (Pin pin : pins) {
			addPinMarker(pin);
		}
	}

	/**
	 * Readiness and slowLocation are checked again because a disable, stop or open takeover during
	 * the request makes the answer stale; disable nulls slowLocation, so answers arriving after it
	 * are dropped.
	 */
	private synchronized void onTakeoverReceived(Takeover takeover)
	{
		if (!hasSlowLocation()) {
			return;
		}

		takeoverRequestCount++;
		showTakeover(takeover);
	}

	private void addPinMarker(Pin pin) {
		if (!started) {
			return;
		}

		// Each marker starts with a blank 1x1 bitmap; the logo is loaded into it through the
		// target only at zoom 13.8 or above, so below that only the placeholder appears.
		Bitmap image = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

		MarkerOptions markerOptions = MapUtils.markerOptionsFor(ir.galnemex.daal.utils.LocationConverter.geoJsonToLatLng(pin.getLocation()));
		markerOptions.withIcon(Icon.create(Config.getContext(), image));

		Marker marker = map.addMarker(markerOptions);
		PicassoMarkerTarget target = new PicassoMarkerTarget(marker);

		if (zoom > 0 && zoom >= 13.8f) {
			service.setMarkerIcon(target, pin.getPinLogo());
		}

		markers.put(pin, target);
	}

	private synchronized void clearMarkers() {
		if (!started) {
			return;
		}

		removeMarkers();
		markers.clear();
	}

	/**
	 * Takes markers off the map but keeps the entries so refreshPins or a later start can recreate
	 * them; clearMarkers also drops the entries.
	 */
	private synchronized void removeMarkers() {
		if (!started) {
			return;
		}

		for (Map.Entry<Pin, PicassoMarkerTarget> entry : markers.entrySet()) {
			entry.getValue().getMarker().remove();
		}
	}

	private synchronized List<String> collectPinUids() {
		List<String> uids = new ArrayList<>();
		for (Map.Entry<Pin, PicassoMarkerTarget> entry : markers.entrySet()) {
			Pin pin = entry.getKey();
			if (pin != null) {
				uids.add(pin.getUid());
			}
		}
		return uids;
	}

	/**
	 * True on the first fix, and whenever the rounded distance from the last fetch point is 50 or
	 * more, in which case that point moves to this fix; a distance of 49 returns false and leaves
	 * the point in place.
	 */
	private boolean hasMovedFar(Location currentLocation) {
		LatLng current = toLatLng(currentLocation);

		if (lastPinFetchLocation == null) {
			lastPinFetchLocation = current;
			return true;
		}

		long d = MapUtils.distanceRounded(current, lastPinFetchLocation);
		if (d >= 50) {
			lastPinFetchLocation = current;
			return true;
		}

		return false;
	}

	private String getNavigationId() {
		Route route = navigation.getRoute();
		return route != null ? route.getUid() : null;
	}

	private void log(String m) {
		LogManager.logDebug("AdsManager: " + m);
	}

	public void onTakeoverClosed() {
		takeoverShowing = false;
	}

	/**
	 * Marks a takeover as showing before reporting takeover_view and asking the service to display
	 * it; onTakeoverClosed must be called before another takeover is allowed.
	 */
	private void showTakeover(Takeover takeover) {
		takeoverShowing = true;
		sendReport(takeover, "takeover_view");
		service.showTakeover(takeover);
	}

	/**
	 * Supplied to start; it carries out the network fetches, marker icon loading, takeover display
	 * and camera moves, and the calls it returns are kept so they can be cancelled.
	 */
	public interface AdService {
		retrofit2.Call fetchTakeover(ir.galnemex.daal.models.Location location, String navigationUid, AdCallback callback);

		retrofit2.Call fetchPins(ir.galnemex.daal.models.Location location, List<String> currentPinUids, String navigationUid, AdCallback callback);

		void setMarkerIcon(PicassoMarkerTarget target, String url);

		void showTakeover(Takeover takeover);

		void moveCamera(LatLng latLng);
	}

	/**
	 * Results arrive as Object and are cast by the receiver: a List of Pin for pin fetches and a
	 * Takeover for takeover fetches.
	 */
	public interface AdCallback {
		void onSuccess(Object responseBody);

		void onError(int httpCode);
	}
}
