/*
 * Fragment that asks for the map once its view is created, then, in the async ready callback,
 * builds a MainMapController, prepares and applies map layers, and hands the controller to the
 * host activity. The host must implement MainMapInteractionListener: it is captured in onAttach
 * and cleared in onDetach. A map-control listener forwards panel open and close events to the
 * host. A camera-move listener treats reason 4 as a compass click: it logs the event, resets the
 * bearing to 0 and reports the panel as closed.
 */
package ir.galnemex.daal.screens.dashboard.Fragments.mainMap;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.galratix.map.DaalMap;
import ir.galnemex.daal.components.analytics.Analytics;
import ir.galnemex.daal.components.logging.DebugLog;
import ir.galnemex.daal.components.map.MapController;
import ir.galnemex.daal.components.map.layers.MapLayers;
import ir.galnemex.daal.helper.ui.base.BaseFragment;
import ir.galnemex.daal.helper.ui.listeners.MapControlListener;

public class MainMapFragment extends BaseFragment {

    /* ------------ Variables ------------ */
    private MainMapInteractionListener listener;
    private MapController mapController;
    /**
     * Each callback checks listener because onDetach sets it to null while the map can still
     * deliver events.
     */
    private MapControlListener mapControlListener = new MapControlListener() {
        @Override
        public void onOpened() {
            if (listener != null) listener.onPanelOpened();
        }

        @Override
        public void onClosed() {
            if (listener != null) listener.onPanelClosed();
        }
    };

    /* ------------ Life Circle ------------ */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Only the request is made here; mapController stays null until onMapReady runs, so code
        // that uses it must wait for onMapControllerReady.
        initMap();
        return v;
    }

    /* ------------ Methods ------------ */
    private void initMap() {
        getMapView().getMapAsync(this::onMapReady);
    }

    private void onMapReady(DaalMap map) {
        DebugLog.log("onMapReady");
        setupMap(map);
    }

    private void setupMap(DaalMap map) {
        mapController = new MainMapController(map, getActivity().getApplicationContext());
        // prepare runs before configureMap, which calls MapLayers.apply, so layers are prepared
        // before they are applied.
        MapLayers.prepare(map);
        configureMap(map);

        // The host is told last, so the controller it receives is already enabled and has its
        // layers applied.
        if (listener != null)
            listener.onMapControllerReady(mapController);
    }

    private void configureMap(DaalMap map) {
        mapController.setEnabled(true);

        MapLayers.apply(map);

        // The cast fixes the method reference to the OnCameraMoveStartedListener type.
        map.addOnCameraMoveStartedListener((DaalMap.OnCameraMoveStartedListener) this::onCameraMoveStarted);

        setMapControlListener(mapControlListener);
    }

    private void onCameraMoveStarted(int reason) {
        // reason 4: the camera move was started by a compass click
        if (reason == 4) {
            String analyticsEvent = "compass_click";
            logEvent(analyticsEvent);
            Analytics.logEvent(analyticsEvent);
            if (mapController != null)
                mapController.setBearing(0.0F);
            // Calling onClosed directly makes the host receive onPanelClosed, as if the panel had
            // been closed by the user.
            if (mapControlListener != null)
                mapControlListener.onClosed();
        }
    }

    /* -------------------- Attach and Detach -------------------- */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the interface fails right away at attach time, rather
        // than being silently ignored later.
        if (context instanceof MainMapInteractionListener)
            listener = (MainMapInteractionListener) context;
        else
            throw new RuntimeException(context.toString() + " must implement MainMapInteractionListener");
    }

    @Override
    public void onDetach() {
        // The map-control listener is unregistered before listener is cleared, so no panel event
        // reaches a detached host.
        setMapControlListener((MapControlListener) null);
        listener = null;
        super.onDetach();
    }

    /* ------------ Inner Interface ------------ */
    public interface MainMapInteractionListener {
        void onMapControllerReady(MapController mapController);

        void onPanelOpened();

        void onPanelClosed();
    }
}
