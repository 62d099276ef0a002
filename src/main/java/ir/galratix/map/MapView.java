package ir.galratix.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ir.galratix.map.camera.CameraUpdateFactory;
import ir.galratix.map.geometry.LatLng;
import ir.galratix.map.internal.NativeCameraPosition;
import ir.galratix.map.internal.NativeMap;
import ir.galratix.map.internal.BitmapUtils;
import ir.galratix.map.internal.NativeMapView;
import ir.galratix.map.internal.NativeLatLng;
import ir.galratix.map.internal.NativeCameraUpdateFactory;

import java.util.Timer;
import java.util.TimerTask;

/**
 * DaalMap view and the entry point to the DaalMap SDK, MapView is the best option for introducing a map to
 * your app in the simplest manner.
 * <p>
 * Once you have created a map view, register a listener to set-up the map.
 * </p>
 * <pre>
 *
 * MapView mapView = (MapView) findViewById(R.id.daalmapView);
 * mapView.getMapAsync(new MapView.OnMapReadyCallback() {
 *     {@literal @}Override
 *     public void onMapReady(DaalMap daalMap) {
 *         // Map is set up. Now you can add data or make other map adjustments
 *     }
 * });
 *
 * </pre>
 */
public class MapView extends FrameLayout {

    private final View zoomPanel;
    private final ImageView myLocationButton;
    final NativeMapView mapboxView;
    private DaalMap daalMap;
    private MapViewOptions options;
    private Timer hideTimer;
    private boolean zoomPanelExpanded = false;
    private boolean zoomPanelEnabled;
    /**
     * Order is left, top, right, bottom. setMargins fills this array and onSaveInstanceState reads
     * indices 0 to 3.
     */
    private int[] myLocationMargin = new int[4];
    private int[] zoomPanelMargin = new int[4];
    private int myLocationGravity;
    private int zoomPanelGravity;

    private boolean myLocationEnabled = false;
    private Drawable myLocationButtonImage;

    /**
     * -1 means not yet measured. expandZoomPanel captures both heights on the first expansion.
     */
    private int collapsedHeight = -1;
    private int expandedHeight = -1;

    private LinearLayout zoomInLayout;
    private LinearLayout zoomOutLayout;

    /**
     * Cleared in onCreate when the state was restored, so initMap keeps the restored camera
     * instead of the XML one.
     */
    private boolean initializeMap = true;

    /**
     * Timer tasks run on a background thread, so the collapse is posted to the main looper before
     * it touches views.
     */
    private Handler mainHandler;

    /**
     * Constructor used when inflating a MapView from code.
     *
     * @param context The context associated with the MapView, typically the containing activity
     */
    public MapView(Context context) {
        this(context, null, 0);
    }

    /**
     * This is the main constructor used during inflating process.
     *
     * @param context Context context
     * @param attrs   AttributeSet attrs
     */
    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The constructor used by the Activity constructor.
     *
     * @param context      the associated context
     * @param attrs        the attributes bundle
     * @param defStyleAttr an attribute that is passed through from the extended style
     */
    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read before inflation. The style URL and the initial camera come from the XML
        // attributes.
        options = MapViewOptions.create(context, attrs);

        // Inflate daalmap_layout_template
        inflate(context, ir.galratix.app.R.layout.daalmap_layout_template, this);

        // Inflate DaalmapMapboxView
        mapboxView = this.findViewById(ir.galratix.app.R.id.temporaryMBO);

        // Only a given attribute overrides the style; otherwise the inflated view keeps its own.
        if (options.getStyleUrl() != null) {
            mapboxView.setStyleUrl(options.getStyleUrl());
        }

        myLocationButton = this.findViewById(ir.galratix.app.R.id.myLocDefaultBtn);
        zoomPanel = this.findViewById(ir.galratix.app.R.id.zoom_panel);

        // Defaults: button at start, vertically centred, with margins 5 left and 100 top; zoom
        // panel hidden, at end, 5 right. These also fill the margin arrays that get saved.
        setMyLocationGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        setMargins(myLocationButton, myLocationMargin, 5, 100, 0, 0);
        setZoomPanelEnabled(false);
        setZoomPanelGravity(Gravity.END | Gravity.CENTER);
        setZoomPanelMargin(0, 0, 5, 0);

        zoomPanel.setOnClickListener(this::onZoomPanelClick);
        myLocationButton.setOnClickListener(this::onMyLocationClick);

        zoomInLayout = this.findViewById(ir.galratix.app.R.id.daalmapZoomInLayout);
        zoomOutLayout = this.findViewById(ir.galratix.app.R.id.daalmapZoomOutLayout);

        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void setViewGravity(View view, int gravity) {
        // Assumes the view's LayoutParams are FrameLayout ones; any other type throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.gravity = gravity;
        view.setLayoutParams(params);
    }

    /**
     * Initialize this MapView and triggers the callback once onMapReady
     *
     * @param callback  OnMapReadyCallback
     * @param nativeMap the native map object
     */
    private void initMap(OnMapReadyCallback callback, NativeMap nativeMap) {

        // apply the initial camera from the view attributes unless the state was restored
        if (initializeMap) {
            nativeMap.moveCamera(NativeCameraUpdateFactory.newCameraPosition(new NativeCameraPosition.NativeCameraPositionBuilder().bearing(options.getCameraPosition().getBearing())
                    .target(new NativeLatLng(options.getCameraPosition().getTarget().getLatitude(), options.getCameraPosition().getTarget().getLongitude()))
                    .tilt(options.getCameraPosition().getTilt())
                    .zoom(options.getCameraPosition().getZoom())

                    .build()));
        }
        // Created after the initial camera move and then kept. Later getMapAsync calls receive
        // this same instance synchronously.
        daalMap = new DaalMap(nativeMap, this, new Projection(nativeMap.getProjection()));
        callback.onMapReady(daalMap);
    }


    /**
     * Restores the view settings saved by onSaveInstanceState.
     *
     * @param outState the saved Bundle
     */
    private void restoreState(Bundle outState) {
        // Keys must match onSaveInstanceState. A missing key reads as false or 0.
        setZoomPanelEnabled(outState.getBoolean("daalmap_zoomPanelEnabled"));
        setZoomPanelGravity(outState.getInt("daalmap_zoomPanelGravity"));
        setZoomPanelMargin(outState.getInt("daalmap_zoomPanelMarginLeft"),
                outState.getInt("daalmap_zoomPanelMarginTop"),
                outState.getInt("daalmap_zoomPanelMarginRight"),
                outState.getInt("daalmap_zoomPanelMarginBottom"));

        // Gravity is restored only when it was saved; otherwise the constructor default
        // stays.
        if (outState.containsKey("daalmap_myLocGravity")) {
            setMyLocationGravity(outState.getInt("daalmap_myLocGravity"));
        }
        setMyLocationMargin(outState.getInt("daalmap_myLocMarginLeft"),
                outState.getInt("daalmap_myLocMarginTop"),
                outState.getInt("daalmap_myLocMarginRight"),
                outState.getInt("daalmap_myLocMarginBottom"));
    }

    /**
     * Handles clicks on the my-location button
     *
     * @param v the clicked view
     */
    private void onMyLocationClick(View v) {
        // Requires initMap to have run, because daalMap is null before that.
        DaalMap.OnMyLocationButtonClickListener listener = daalMap.myLocationButtonClickListener;
        // The camera moves only when the location source is enabled and no listener consumed the
        // click. A listener returning true suppresses the move.
        if (daalMap.locationSource.isEnabled() && (listener == null || !listener.onMyLocationButtonClick())) {
            moveCameraToLocation();
        }
    }

    private void onZoomInClick(View view) {
        toggleZoomOutPanel();
    }

    private void onZoomOutClick(View view) {
        toggleZoomInPanel();
    }

    private void onZoomPanelClick(View v) {
        // A first tap expands the panel and starts the 4181 ms collapse timer. A tap while
        // expanded restarts that timer.
        if (!zoomPanelExpanded) {
            // expand
            expandZoomPanel();
            scheduleHide();
        } else {
            // restart the hide timer
            cancelHideTimer();
        }
    }

    /**
     * Move camera to user location
     */
    private void moveCameraToLocation() {
        Location point = daalMap.locationSource.getLastLocation();
        if (point != null) {
            // Zooms to 15 over 1500. Without a last known location nothing happens.
            daalMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude(),
                    point.getLongitude()), 15.0), 1500, null);
        }
    }

    private int getMyLocationGravity() {
        return myLocationGravity;
    }

    /**
     * Getter for gravity of MapZoomPanel
     *
     * @return gravity
     */
    private int getZoomPanelGravity() {
        return zoomPanelGravity;
    }

    private void collapseZoomPanel() {
        // collapseZoomPanel
        ViewGroup.LayoutParams inLayoutParams = new LinearLayout.LayoutParams(zoomInLayout.getWidth(), collapsedHeight);
        zoomInLayout.setLayoutParams(inLayoutParams);

        ViewGroup.LayoutParams outLayoutParams = new LinearLayout.LayoutParams(zoomOutLayout.getWidth(), collapsedHeight);
        zoomOutLayout.setLayoutParams(outLayoutParams);

        zoomPanelExpanded = false;
    }

    private void expandZoomPanel() {
        // expand
        if (expandedHeight == -1) {
            // Both heights come from zoomInLayout on the first expansion. For example, 40 px gives
            // collapsed 40 and expanded 60 (40 × 1.5, truncated).
            collapsedHeight = zoomInLayout.getHeight();
            expandedHeight = (int) (zoomInLayout.getHeight() * 1.5);
        }

        zoomPanelExpanded = true;
        ViewGroup.LayoutParams inLayoutParams = new LinearLayout.LayoutParams(zoomInLayout.getWidth(), expandedHeight);
        zoomInLayout.setLayoutParams(inLayoutParams);

        ViewGroup.LayoutParams outLayoutParams = new LinearLayout.LayoutParams(zoomOutLayout.getWidth(), expandedHeight);
        zoomOutLayout.setLayoutParams(outLayoutParams);
    }

    private void cancelHideTimer() {
        // Cancels the pending collapse and schedules a fresh 4181 ms one. hideTimer must already
        // exist, meaning scheduleHide has run.
        hideTimer.cancel();
        scheduleHide();
    }

    private void scheduleHide() {
        // A new Timer is created on every call; the one currently stored in this field is
        // cancelled first.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        hideTimer = new Timer();
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread, so the collapse is posted to the main looper.
                mainHandler.post(() -> {
                    collapseZoomPanel();
                });
            }
        }, 4181);
    }

    private void toggleZoomInPanel() {
        if (zoomPanelExpanded) {
            // Reached from the zoom-out layout. While expanded, a tap zooms out and keeps the
            // panel open; while collapsed, it only expands the panel.
            daalMap.animateCamera(CameraUpdateFactory.zoomOut(), 300, null);
            cancelHideTimer();
        } else {
            scheduleHide();
            expandZoomPanel();
        }
    }

    private void toggleZoomOutPanel() {
        if (zoomPanelExpanded) {
            // Reached from the zoom-in layout. It follows the same pattern: act and restart the
            // timer when expanded, otherwise only expand.
            daalMap.animateCamera(CameraUpdateFactory.newDefault(), 300, null);
            cancelHideTimer();
        } else {
            expandZoomPanel();
            scheduleHide();
        }
    }

    /**
     * You must call this method from the parent's Activity.onStart().
     */
    public void onStart() {
        mapboxView.onStart();
    }

    /**
     * MyLocationButton reacts on this, set its margins..
     *
     * @param left   int
     * @param top    int
     * @param right  int
     * @param bottom int
     */
    public void setMyLocationMargin(final int left, final int top, final int right, final int bottom) {
        setMargins(myLocationButton, myLocationMargin, left, top, right, bottom);
    }

    /**
     * You must call <i>MapView.onCreate(savedInstanceState)</i> from the parent's Activity.onCreate().
     *
     * @param savedInstanceState savedInstanceState
     */
    public void onCreate(Bundle savedInstanceState) {
        mapboxView.onCreate(savedInstanceState);
        // Only bundles written by onSaveInstanceState carry this flag; anything else takes the
        // normal first-start path.
        if (savedInstanceState != null && savedInstanceState.getBoolean("DaalMap-Instance")) {
            initializeMap = false;
            restoreState(savedInstanceState);
        }
    }

    /**
     * Sets the margins for view
     */
    public void setMargins(View view, int[] margins, int left, int top, int right, int bottom) {
        // Stored before being applied so onSaveInstanceState can read them back.
        margins[0] = left;
        margins[1] = top;
        margins[2] = right;
        margins[3] = bottom;

        FrameLayout.LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        // On API 17 and up, left and right are also applied as start and end margins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.setMarginStart(left);
            params.setMarginEnd(right);
        }
        view.setLayoutParams(params);
    }

    /**
     * Delivers the DaalMap to the callback once it is ready
     *
     * @param callback callback
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        // Once the map is ready, later callers get the same DaalMap at once, without a second
        // native request.
        if (daalMap != null) {
            callback.onMapReady(daalMap);
        } else {
            mapboxView.getMapAsync(nativeMap -> MapView.this.initMap(callback, nativeMap));

            // The zoom layout clicks are attached only here, so those buttons do nothing until
            // getMapAsync has been called.
            this.findViewById(ir.galratix.app.R.id.daalmapZoomInLayout).setOnClickListener(this::onZoomInClick);
            this.findViewById(ir.galratix.app.R.id.daalmapZoomOutLayout).setOnClickListener(this::onZoomOutClick);
        }
    }

    /**
     * You must call this method from the parent's Activity.onResume().
     */
    public void onResume() {
        mapboxView.onResume();
    }

    /**
     * MapZoomPanel reacts on this, set its margins..
     *
     * @param left   int
     * @param top    int
     * @param right  int
     * @param bottom int
     */
    public void setZoomPanelMargin(final int left, final int top, final int right, final int bottom) {
        setMargins(zoomPanel, zoomPanelMargin, left, top, right, bottom);
    }

    /**
     * You must call <i>MapView.onSaveInstanceState(outState)</i> from the parent's Activity.onSaveInstanceState().
     *
     * @param outState outState
     */
    public void onSaveInstanceState(final Bundle outState) {
        // onCreate checks this flag to skip the XML camera and restore the values below.
        outState.putBoolean("DaalMap-Instance", true);
        outState.putBoolean("daalmap_zoomPanelEnabled", isZoomPanelEnabled());
        outState.putInt("daalmap_zoomPanelGravity", getZoomPanelGravity());
        outState.putInt("daalmap_zoomPanelMarginLeft", getZoomPanelMargin()[0]);
        outState.putInt("daalmap_zoomPanelMarginTop", getZoomPanelMargin()[1]);
        outState.putInt("daalmap_zoomPanelMarginRight", getZoomPanelMargin()[2]);
        outState.putInt("daalmap_zoomPanelMarginBottom", getZoomPanelMargin()[3]);
        outState.putBoolean("daalmap_myLocEnabled", myLocationEnabled);
        outState.putInt("daalmap_myLocGravity", getMyLocationGravity());
        outState.putInt("daalmap_myLocMarginLeft", getMyLocMargin()[0]);
        outState.putInt("daalmap_myLocMarginTop", getMyLocMargin()[1]);
        outState.putInt("daalmap_myLocMarginRight", getMyLocMargin()[2]);
        outState.putInt("daalmap_myLocMarginBottom", getMyLocMargin()[3]);
        outState.putByteArray("daalmap_myLocImage", BitmapUtils.getByteArray(myLocationButtonImage));

        // The native view writes its own state into the same bundle.
        mapboxView.onSaveInstanceState(outState);
    }

    /**
     * You must call this method from the parent's Activity.onStop().
     */
    public void onStop() {
        mapboxView.onStop();
    }

    /**
     * You must call this method from the parent's Activity.onLowMemory().
     */
    public void onLowMemory() {
        mapboxView.onLowMemory();
    }

    /**
     * You must call this method from the parent's Activity.onDestroy().
     */
    public void onDestroy() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        mainHandler.removeCallbacksAndMessages(null);
        mapboxView.onDestroy();
    }

    boolean isZoomPanelEnabled() {
        return zoomPanelEnabled;
    }

    /**
     * Getter for margins of MyLocationView
     *
     * @return margins for all directions
     */
    int[] getMyLocMargin() {
        return myLocationMargin;
    }

    /**
     * Getter for margins of MapZoomPanel
     *
     * @return margins for all directions
     */
    int[] getZoomPanelMargin() {
        return zoomPanelMargin;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Enable the myLocation button on the map.
     *
     * @param enabled False if the button shouldn't be visible.
     */
    void setMyLocationButtonEnabled(boolean enabled) {
        // The button is shown only when it is requested and the location source is enabled.
        // daalMap must already be set.
        myLocationEnabled = daalMap.locationSource.isEnabled() && enabled;
        myLocationButton.setVisibility(myLocationEnabled ? VISIBLE : GONE);
    }

    /**
     * Set the drawable image for myLocationButton
     *
     * @param drawable Drawable image
     */
    void setMyLocationButtonImage(Drawable drawable) {
        myLocationButtonImage = drawable;
        myLocationButton.setImageDrawable(drawable);
    }

    /**
     * Setter for gravity of myLocationButton
     * By default its START | CENTER_VERTICAL
     *
     * @param gravity int
     */
    void setMyLocationGravity(int gravity) {
        myLocationGravity = gravity;
        setViewGravity(myLocationButton, gravity);
    }

    /**
     * Setter for visibility of MapZoomPanel
     * By default its DISABLED
     *
     * @param visibility boolean
     */
    void setZoomPanelEnabled(boolean visibility) {
        zoomPanelEnabled = visibility;
        // GONE, so the hidden panel takes up no layout space.
        zoomPanel.setVisibility(zoomPanelEnabled ? VISIBLE : GONE);
    }

    void setZoomPanelGravity(int gravity) {
        zoomPanelGravity = gravity;
        setViewGravity(zoomPanel, gravity);
    }

    /**
     * The main callback invoke to show user it is ready, all loading process did.
     */
    public interface OnMapReadyCallback {

        void onMapReady(DaalMap daalMap);
    }
}
