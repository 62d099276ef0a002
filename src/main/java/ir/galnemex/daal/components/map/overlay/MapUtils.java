/*
 * Static helpers that set up a DaalMap and draw on it: camera moves and bounds fitting, icon,
 * image and flat markers, route and encoded polylines, offline region definitions and geodesic
 * distances. Polyline colors may be given as resource ids or raw values. The camera helpers have
 * overloads for the app's LatLng and the map library's LatLng, and only the app-type path reads
 * the current camera for a negative zoom or bearing. The class keeps no state and works only on
 * the map or controller passed to each method.
 */
package ir.galnemex.daal.components.map.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;

import com.crashlytics.android.Crashlytics;
import com.google.maps.internal.PolylineEncoding;
import com.squareup.picasso.Picasso;

import ir.galratix.app.R;
import ir.galratix.map.Config;
import ir.galratix.map.DaalMap;
import ir.galratix.map.annotations.Icon;
import ir.galratix.map.annotations.Marker;
import ir.galratix.map.annotations.MarkerOptions;
import ir.galratix.map.annotations.Polyline;
import ir.galratix.map.annotations.PolylineOptions;
import ir.galratix.map.camera.CameraPosition;
import ir.galratix.map.camera.CameraUpdateFactory;
import ir.galratix.map.geometry.Geometry;
import ir.galratix.map.geometry.LatLngBounds;
import ir.galratix.map.geometry.Point;
import ir.galratix.map.geometry.Polygon;
import ir.galratix.map.navigation.FlatMarker;
import ir.galratix.map.navigation.FlatMarkerOptions;
import ir.galratix.map.offline.OfflineGeometryRegionDefinition;
import ir.galratix.map.offline.OfflineRegionDefinition;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.geo.Route;
import ir.galnemex.geo.RouteStep;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.map.MapController;
import ir.galnemex.daal.components.map.follow.FollowController;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.utils.AppUtils;
import ir.galnemex.daal.utils.LocationConverter;
import ir.galnemex.daal.utils.ScreenUtils;

import net.sf.geographiclib.Geodesic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapUtils {

    /**
     * Limits zoom to between 3.5 and 18.5, lets the camera target move anywhere in the world, and
     * turns on the rotate, tilt and zoom gestures.
     */
    public static void configureMap(DaalMap map) {
        map.setLatLngBoundsForCameraTarget(LatLngBounds.world());
        map.setMinZoomPreference(3.5);
        map.setMaxZoomPreference(18.5);
        map.getUiSettings().setRotateGesturesEnabled(true);
        map.getUiSettings().setTiltGesturesEnabled(true);
        map.getUiSettings().setZoomGesturesEnabled(true);
    }

    /**
     * Turns an encoded polygon into a geometry region that uses the map's current style, covers
     * zoom 0 through 15, and takes the screen density as its pixel ratio.
     */
    public static OfflineRegionDefinition createOfflineRegion(DaalMap map, Context context, String bufferedPolyline) {
        float pixelRatio = context.getResources().getDisplayMetrics().density;
        Geometry polygon = buildPolygon(bufferedPolyline);
        return new OfflineGeometryRegionDefinition(
                map.getStyleUrl(),
                polygon,
                0,
                15,
                pixelRatio
        );
    }

    public static void setZoom(DaalMap mapboxMap, float zoomLevel) {
        CameraPosition pos = new CameraPosition.Builder()
                .bearing(zoomLevel)
                .build();
        mapboxMap.animateCamera(CameraUpdateFactory
                .newPosition(pos), 400, null);

    }

    /**
     * Loads the drawable resource as a bitmap and anchors the icon at its bottom.
     */
    public static Marker addIconMarker(DaalMap map, LatLng lng, int drawableRes) {
        Context context = Config.getContext();
        Icon icon = Icon.create(context, AppUtils.loadBitmapFromResource(context, drawableRes));
        icon.setAnchor(Icon.Anchor.BOTTOM);
        return map.addMarker(
                new MarkerOptions()
                        .withPosition(LocationConverter.toMapLatLng(lng))
                        .withIcon(icon));
    }

    /**
     * Adds the marker at once with a 1x1 icon, then lets Picasso swap in the downloaded image
     * asynchronously through PicassoMarkerTarget. If the context is null, or if Picasso throws
     * while the request is set up, the marker keeps the 1x1 icon and is still returned; a Picasso
     * error is also logged and reported.
     */
    public static Marker addPicassoMarker(DaalMap map, Context context, LatLng lng, String imgUrl) {
        MarkerOptions markerOptions = markerOptionsFor(lng);
        markerOptions.withIcon(Icon.create(Config.getContext(),
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        Marker marker = map.addMarker(markerOptions);
        PicassoMarkerTarget picassoMarkerTarget = new PicassoMarkerTarget(marker);
        if (context != null) {
            try {
                Picasso picasso = Picasso.with(context);
                picasso.setIndicatorsEnabled(false);
                // Scales the image to fit within the marker width and height dimensions, keeps its
                // aspect ratio, and shows no placeholder while it loads.
                picasso.load(imgUrl)
                        .centerInside()
                        .noPlaceholder()
                        .resizeDimen(R.dimen.marker_width, R.dimen.marker_height)
                        .into(picassoMarkerTarget);
            } catch (Exception e) {
                LogManager.logErrorWithError("Picasso crashed", e);
                Crashlytics.logException(e);
            }
        }
        return picassoMarkerTarget.getMarker();
    }

    /**
     * Goes through buildCameraPosition, so the current zoom and bearing can be kept; the animation
     * lasts 400 ms.
     */
    public static void animateCamera(DaalMap map, LatLng lng, float zoom, float bearing, boolean shouldTilt) {
        map.animateCamera(CameraUpdateFactory
                        .newPosition(buildCameraPosition(map, lng, zoom, bearing, shouldTilt)),
                400, null);
    }

    public static void moveCamera(DaalMap map, LatLng lng, float zoom, float bearing, boolean shouldTilt) {
        map.moveCamera(CameraUpdateFactory
                .newPosition(buildCameraPosition(map, lng, zoom, bearing, shouldTilt)));
    }

    /**
     * Converts to the map library's LatLng first, so the overload below runs and a negative zoom
     * or bearing is passed on as it is.
     */
    public static void animateToLocation(DaalMap map, LatLng lng, float zoom, float bearing, boolean shouldTilt) {
        animateCamera(map, LocationConverter.toMapLatLng(lng), zoom, bearing, shouldTilt);
    }

    public static void animateCamera(DaalMap map, ir.galratix.map.geometry.LatLng lng, float zoom, float bearing, boolean shouldTilt) {
        map.animateCamera(CameraUpdateFactory
                        .newPosition(buildCameraPositionAt(lng, zoom, bearing, shouldTilt)),
                400, null);
    }

    public static void moveCamera(DaalMap map, ir.galratix.map.geometry.LatLng lng, float zoom, float bearing, boolean shouldTilt) {
        map.moveCamera(CameraUpdateFactory
                .newPosition(buildCameraPositionAt(lng, zoom, bearing, shouldTilt)));
    }

    // A negative zoom or bearing keeps the map's current value.
    private static CameraPosition buildCameraPosition(DaalMap map, LatLng lng, float zoom, float bearing, boolean shouldTilt) {
        // The camera zoom is a double and is narrowed to float; for example, zoom -1 with the
        // camera at 14.2 gives 14.2.
        float z = zoom < 0 ? (float) map.getCameraPosition().getZoom() : zoom;
        // Tilt is 60 degrees when shouldTilt is set and 0 otherwise.
        return new CameraPosition.Builder()
                .target(LocationConverter.toMapLatLng(lng))
                .bearing(bearing < 0 ? map.getCameraPosition().getBearing() : bearing)
                .zoom(z)
                .tilt(shouldTilt ? 60.0 : 0.0)
                .build();
    }

    private static CameraPosition buildCameraPositionAt(ir.galratix.map.geometry.LatLng lng, float zoom, float bearing, boolean shouldTilt) {
        return new CameraPosition.Builder()
                .target(lng)
                .bearing(bearing)
                .zoom(zoom)
                .tilt(shouldTilt ? 60.0F : 0.0F)
                .build();
    }

    /**
     * Fits the camera to the box around latLngs, which can first be enlarged by the margin
     * fractions and toward the screen's aspect ratio. A null controller returns at once. A null
     * context still builds the box but moves nothing, because the padding is read from resources.
     */
    public static void fitBounds(
            final MapController mapController,
            final List<ir.galratix.map.geometry.LatLng> latLngs,
            final float marginFractionHorizontal,
            final float marginFractionVertical,
            final Context context) {
        if (mapController == null)
            return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder().includes(latLngs);
        LatLngBounds b = builder.build();
        final int viewportWidth = ScreenUtils.getScreenWidth();
        final int viewportHeight = ScreenUtils.getScreenHeight();
        // The aspect and margin widening runs only when at least one fraction is positive.
        if (marginFractionHorizontal > 0 || marginFractionVertical > 0) {
            final float viewportRatio = ((float) viewportWidth) / ((float) viewportHeight);
            // h is the length of the box's east edge and w the length of its north edge, both in
            // whole meters.
            final long h = distanceRounded(b.getNorthEast(), b.getSouthEast());
            final long w = distanceRounded(b.getNorthEast(), new ir.galratix.map.geometry.LatLng(
                    b.getNorthEast().getLatitude(), b.getSouthWest().getLongitude()));
            final float referencePointOnArcRatio = ((float) w) / ((float) h);
            // Example: a 1080x1920 screen has a ratio of 0.5625; against h 1000 m and w 400 m
            // (ratio 0.4), extraWidth is 562 - 400 = 162 after the long cast. Each side then gets
            // 81, and the fraction is 81 / 481, about 0.168.
            if (referencePointOnArcRatio < viewportRatio) {
                final float extraWidth = Math.abs((long) (h * viewportRatio) - w);
                final float centerExtraWidth = extraWidth / 2f; // in one side
                final float centerMarginFraction = centerExtraWidth / (w + centerExtraWidth);
                extendBounds(b, builder, centerMarginFraction, centerMarginFraction);
                // Rebuilding b means the caller's margins below are measured from the already
                // widened box; the builder keeps every point added so far.
                b = builder.build();
            }
            extendBounds(b, builder, marginFractionHorizontal, marginFractionVertical);
        }
        if (context == null)
            return;
        try {
            // Bearing and tilt are set to zero instantly before the bounds move is issued.
            resetCameraRotation(mapController);
            mapController.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                            builder.build(),
                            context.getResources().getDimensionPixelSize(R.dimen.show_on_map_bound_padding)
                    )
            );
        } catch (Exception e) {
            // A failure in either camera move is logged here and not rethrown.
            LogManager.logErrorWithError("this happens usually when the map view is destroyed in result of rotating", e);
        }
    }

    /**
     * Computes (h * factorH - refHeight) / (factorH - 1) as a latitude and pairs it with
     * refCenterLat as the longitude; a result outside -90..90 falls back to refHeight. For h 10,
     * refHeight 0 and factorH 0.2, the latitude is 2 / -0.8 = -2.5. A factorH of exactly 1 gives
     * an infinity, which the range check replaces whenever h differs from refHeight.
     */
    public static ir.galratix.map.geometry.LatLng offsetLatLng(final double heightInPixel, final double refHeight, final double refCenterLat, final float factorH) {
        double h = heightInPixel;
        double rh = refHeight;
        double rc = refCenterLat;
        final double centerLatitude = ((h * factorH) - rh) / (factorH - 1);
        final double centerLat = (centerLatitude > 90 || centerLatitude < -90) ? rh : centerLatitude;
        return new ir.galratix.map.geometry.LatLng(centerLat, rc);
    }

    /**
     * Adds two points at the north-east longitude. Their latitudes come from the north-east and
     * south-west latitudes and the two fractions, and each falls back to the south-west latitude
     * if it leaves -90..90. With latitudes 10 and 0 and both fractions 0.2, the points land at
     * -2.5 and 12.5, which stretches a 10-degree span to 15.
     */
    private static void extendBounds(final LatLngBounds bounds, final LatLngBounds.Builder builder, final float marginFractionHorizontal, final float marginFractionVertical) {
        final ir.galratix.map.geometry.LatLng northeast = bounds.getNorthEast();
        final ir.galratix.map.geometry.LatLng southwest = bounds.getSouthWest();
        final double referenceHeight = northeast.getLatitude();
        final double centerLatitude = southwest.getLatitude();
        final double refCenterLat = northeast.getLongitude();

        final double centerLatitudeTop = ((referenceHeight * marginFractionVertical) - centerLatitude) / (marginFractionVertical - 1);
        final double centerLatTop = (centerLatitudeTop > 90 || centerLatitudeTop < -90) ? centerLatitude : centerLatitudeTop;
        builder.include(new ir.galratix.map.geometry.LatLng(
                centerLatTop,
                refCenterLat
        ));

        // With a horizontal fraction of 0, this yields the north-east latitude itself and adds
        // nothing new to the box.
        final double centerLatitudeBottom = (referenceHeight - marginFractionHorizontal * centerLatitude) / (1 - marginFractionHorizontal);
        final double centerLatBottom = (centerLatitudeBottom > 90 || centerLatitudeBottom < -90) ? centerLatitude : centerLatitudeBottom;
        builder.include(new ir.galratix.map.geometry.LatLng(
                centerLatBottom,
                refCenterLat
        ));
    }

    /**
     * Only the fields that differ from 0 are set in the new position, and no move is made when
     * bearing and tilt are both already 0.
     */
    private static void resetCameraRotation(final MapController mapController) {
        final CameraPosition.Builder cpb = new CameraPosition.Builder();
        boolean shouldResetCamera = false;
        if (mapController.getBearing() != 0) {
            shouldResetCamera = true;
            cpb.bearing(0);
        }
        if (mapController.getTilt() != 0) {
            shouldResetCamera = true;
            cpb.tilt(0);
        }
        if (!shouldResetCamera)
            return;
        mapController.moveCameraInstantly(CameraUpdateFactory
                .newPosition(cpb.build()));
    }

    /**
     * Joins the points of every step of the route's first leg into one list. It draws an outer
     * line, an optional narrower inner line and an optional destination marker, and bundles them
     * into a RouteOverlay so they can be removed later.
     */
    public static RouteOverlay drawRoute(DaalMap map, Route route, int width, int color, int innerColor, int destinationIconRes) {
        List<ir.galratix.map.geometry.LatLng> points = new ArrayList<>();
        for (RouteStep step : route.getFirstLeg().getSteps()) {
            for (GeoPoint point : step.getPoints()) {
                points.add(new ir.galratix.map.geometry.LatLng(point.getLongitude(), point.getLatitude()));
            }
        }
        PolylineOptions polylineOptions = new PolylineOptions(points);
        Resources resources = Config.getContext().getResources();
        // color may be a resource id or a raw color; if the lookup throws, the value is kept
        // unchanged.
        try {
            color = resources.getColor(color);
        } catch (Throwable ignored) {
            // not a resource id; the value is used as a color
        }
        polylineOptions.setColor(color);
        float lineWidth = width;
        polylineOptions.setLineWidth(lineWidth);
        Polyline outerLine = addPolylineBelowTraffic(map, polylineOptions);
        boolean innerColorResolved = false;
        try {
            innerColor = resources.getColor(innerColor);
            innerColorResolved = true;
        } catch (Throwable ignored) {
            // not a resource id; the value is used as a color
        }
        Polyline innerLine = null;
        // A raw inner color is used only if it is positive as an int. So 0, or any ARGB value
        // whose alpha byte is 0x80 or higher, draws no inner line unless it resolved as a
        // resource.
        if (innerColorResolved || innerColor > 0) {
            polylineOptions.setColor(innerColor);
            // The inner line reuses the same options and points at 75% of the outer width; for
            // example, 12 gives 9.
            polylineOptions.setLineWidth(lineWidth * 0.75F);
            innerLine = addPolylineBelowTraffic(map, polylineOptions);
        }
        // The list is left empty here, and RouteOverlay still removes and clears it.
        List<Polyline> extraLines = new ArrayList<>();
        Marker destinationMarker = null;
        // A destination marker is added only for a positive drawable id, and it is placed at the
        // route's end location.
        if (destinationIconRes > 0) {
            destinationMarker = addIconMarker(map,
                    LocationConverter.geoJsonToLatLngNonNull(route.getEndLocation()),
                    destinationIconRes);
        }
        return new RouteOverlay(innerLine, outerLine, extraLines, destinationMarker);
    }

    private static Polyline addPolylineBelowTraffic(DaalMap map, PolylineOptions polylineOptions) {
        // Route lines go into the BELOW_TRAFFIC layer group, while addEncodedPolyline uses plain
        // addPolyline instead.
        return map.addPolylineInGroup(polylineOptions, DaalMap.LayerGroup.BELOW_TRAFFIC);
    }

    /**
     * Anchors the bitmap at its center and applies the given rotation.
     */
    public static FlatMarker addFlatMarker(DaalMap map, LatLng lng, float rotation, Bitmap bitmap) {
        Icon icon = Icon.create(Config.getContext(), bitmap);
        icon.setAnchor(Icon.Anchor.CENTER);
        return map.addFlatMarker(
                new FlatMarkerOptions(LocationConverter.toMapLatLng(lng))
                        .withIcon(icon)
                        .withRotation(rotation));
    }

    /**
     * Rounds the geodesic distance to the nearest whole meter; for example, 12.5 becomes 13.
     */
    public static long distanceRounded(LatLng first, LatLng second) {
        return Math.round(distance(first, second));
    }

    public static long distanceRounded(ir.galratix.map.geometry.LatLng first, ir.galratix.map.geometry.LatLng second) {
        return Math.round(distance(first, second));
    }

    /**
     * Solves the inverse geodesic problem on the WGS84 ellipsoid with GeographicLib; s12 is the
     * distance between the two points in meters.
     */
    public static double distance(Location first, Location second) {
        return Geodesic.WGS84.Inverse(first.getLatitude(), first.getLongitude(), second.getLatitude(),
                second.getLongitude()).s12;
    }

    public static double distance(LatLng first, LatLng second) {
        return Geodesic.WGS84.Inverse(first.getLatitude(), first.getLongitude(), second.getLatitude(),
                second.getLongitude()).s12;
    }

    public static double distance(ir.galratix.map.geometry.LatLng first, ir.galratix.map.geometry.LatLng second) {
        return Geodesic.WGS84.Inverse(first.getLatitude(), first.getLongitude(), second.getLatitude(),
                second.getLongitude()).s12;
    }

    /**
     * Two nulls count as the same location and one null does not. Coordinates are compared with
     * AppUtils.isNearlyEqual.
     */
    public static boolean isSameLocation(LatLng first, LatLng second) {
        if (first != null && second != null) {
            return AppUtils.isNearlyEqual(first.getLatitude(), second.getLatitude())
                    && AppUtils.isNearlyEqual(first.getLongitude(), second.getLongitude());
        }
        return first == null && second == null;
    }

    public static void setTilted(DaalMap map, boolean tilted, float zoom, boolean animate) {
        CameraPosition position = map.getCameraPosition();
        // The map counts as tilted only for a tilt strictly between 19 and 61 degrees, so 60 is
        // tilted and 0 or 61 are not. Nothing happens if that state already matches the request.
        if (tilted == (position.getTilt() > 19.0 && position.getTilt() < 61.0))
            return;
        if (animate) {
            // getTarget() returns the map library's LatLng, so zoom is used exactly as given here
            // and the bearing stays the current one.
            animateCamera(map, position.getTarget(), zoom, (float) position.getBearing(), tilted);
        } else {
            moveCamera(map, position.getTarget(), zoom, (float) position.getBearing(), tilted);
        }
    }

    public static MarkerOptions markerOptionsFor(LatLng lng) {
        return new MarkerOptions().withPosition(LocationConverter.toMapLatLng(lng));
    }

    /**
     * Hands the point, with its bearing attached, to the follow controller together with the given
     * zoom, a fixed 1000 and the animate flag. It then starts or stops following as requested.
     */
    public static void followLocation(LatLng lng, FollowController followController, boolean follow, float bearing,
                                      float zoom, boolean shouldTilt, boolean animate) {
        Location location = LocationConverter.mapLatLngToLatLng(lng);
        location.setBearing(bearing);
        followController.updateLocation(location, zoom, 1000L, animate);
        applyFollowState(followController, follow, shouldTilt, animate);
    }

    /**
     * startFollowing is called only when not already following, and setFollowing(false) only when
     * following, so repeating a call with the same flag does nothing.
     */
    private static void applyFollowState(FollowController followController, boolean follow, boolean shouldTilt, boolean animate) {
        if (follow) {
            if (!followController.isFollowing()) {
                followController.startFollowing(400, shouldTilt ? 60.0F : 0.0F, animate);
            }
        } else if (followController.isFollowing()) {
            followController.setFollowing(false);
        }
    }

    // Decodes an encoded polyline with a precision of 1e-5 degrees.
    private static List<ir.galratix.map.geometry.LatLng> decodePolyline(String encoded) {
        // A null or empty string gives an empty list. A string that ends partway through a pair
        // makes charAt throw StringIndexOutOfBoundsException.
        if (encoded == null) {
            return new ArrayList<>();
        }
        List<ir.galratix.map.geometry.LatLng> points = new ArrayList<>();
        int length = encoded.length();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < length) {
            int result = 0;
            int shift = 0;
            int chunk;
            do {
                chunk = encoded.charAt(index++) - 63;
                result |= (chunk & 0x1f) << shift;
                shift += 5;
            } while (chunk >= 32);
            lat += (result & 1) != 0 ? ~(result >> 1) : result >> 1;

            result = 0;
            shift = 0;
            do {
                chunk = encoded.charAt(index++) - 63;
                result |= (chunk & 0x1f) << shift;
                shift += 5;
            } while (chunk >= 32);
            lng += (result & 1) != 0 ? ~(result >> 1) : result >> 1;

            // The running totals are in units of 1e-5 degrees, so a total of 123456 becomes
            // 1.23456.
            points.add(new ir.galratix.map.geometry.LatLng(lat / 100000.0, lng / 100000.0));
        }
        return points;
    }

    /**
     * Resolves color as drawRoute does, trying it as a resource id first and otherwise keeping the
     * raw value, and draws the line at 0.9 opacity.
     */
    public static Polyline addEncodedPolyline(DaalMap map, String encoded, int color, float width) {
        List<ir.galratix.map.geometry.LatLng> points = decodePolyline(encoded);
        PolylineOptions polylineOptions = new PolylineOptions(points);
        polylineOptions.setLineOpacity(0.9F);
        Resources resources = Config.getContext().getResources();
        try {
            color = resources.getColor(color);
        } catch (Throwable ignored) {
            // not a resource id; the value is used as a color
        }
        polylineOptions.setColor(color);
        polylineOptions.setLineWidth(width);
        return map.addPolyline(polylineOptions);
    }

    /**
     * Decodes the string with PolylineEncoding and turns each pair into a longitude-first Point.
     * It wraps these as the single ring of a polygon and adds no closing point.
     */
    private static Geometry buildPolygon(String encodedPolygon) {
        List<com.google.maps.model.LatLng> decoded = PolylineEncoding.decode(encodedPolygon);
        List<Point> points = new ArrayList<>();
        for (com.google.maps.model.LatLng latLng : decoded) {
            points.add(Point.fromLngLat(latLng.lng, latLng.lat));
        }
        return Polygon.fromLngLats(Collections.singletonList(points));
    }

}
