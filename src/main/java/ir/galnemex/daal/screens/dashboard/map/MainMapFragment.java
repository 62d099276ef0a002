/*
 * Hosts the dashboard map and builds its controller once the map is ready. The flow runs from
 * onCreateView to an asynchronous map request, then to initPresenter. initPresenter creates a
 * DaalMapController from the injected binding, context and bitmaps, configures the map and hands
 * the controller to the attached activity. The activity must implement MainMapInteractionListener,
 * and swipe events reach it as map shown or hidden. onDestroyView releases the controller.
 */
package ir.galnemex.daal.screens.dashboard.map;

import android.content.Context;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.galratix.map.DaalMap;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.cursorimage.CursorBitmaps;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.map.MapController;
import ir.galnemex.daal.components.map.overlay.MapUtils;
import ir.galnemex.daal.components.offline.OfflineRegionManager;
import ir.galnemex.daal.helper.ui.SwipeFragment;

public class MainMapFragment extends SwipeFragment {

    protected Context context;

    protected ObservableInt dataBinding;
    private DaalMapController presenter;
    protected AnalyticsTracker analytics;
    protected OfflineRegionManager locationHelper;
    protected CursorBitmaps locationProvider;

    private MainMapInteractionListener interactionListener;
    /**
     * Swipe start reports the map as shown and each swipe move as hidden; both are dropped while
     * no listener is attached.
     */
    private SwipeFragment.SwipeListener uiListener = new SwipeFragment.SwipeListener() {

        @Override
        public void onSwipeStart() {
            if (interactionListener != null) interactionListener.onMapShown();
        }

        @Override
        public void onSwipeMove() {
            if (interactionListener != null) interactionListener.onMapHidden();
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        setupMap();
        return root;
    }

    private void setupMap() {
        getMapView().getMapAsync(this::onMapReady);
    }

    private void onMapReady(DaalMap map) {
        LogManager.logDebug("onMapReady");
        initPresenter(map);
    }

    private void initPresenter(DaalMap wrappedMap) {
        // Reads fields set by the injector, so injection must happen before the map becomes ready.
        presenter = new DaalMapController(wrappedMap, context, dataBinding, locationProvider);
        MapUtils.configureMap(wrappedMap);
        setupMapUi(wrappedMap);
        // The activity may have detached before the map was ready, so the listener is checked
        // first.
        if (interactionListener != null) {
            interactionListener.onPresenterReady(presenter);
        }
        locationHelper.setMap(wrappedMap);
    }

    private void setupMapUi(DaalMap map) {
        map.getUiSettings().setTiltGesturesEnabled(false);
        map.setTrafficEnabled(true);
        setListener(uiListener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host does not implement the listener interface.
        if (!(context instanceof MainMapInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement MainMapInteractionListener");
        }
        interactionListener = (MainMapInteractionListener) context;
    }

    @Override
    public void onDetach() {
        // Clears the swipe listener before dropping the reference it reports to.
        setListener(null);
        interactionListener = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // The presenter is null when the view is destroyed before the map became ready.
            presenter.release();
        }
        super.onDestroyView();
    }

    public interface MainMapInteractionListener {
        void onPresenterReady(MapController presenter);

        void onMapShown();

        void onMapHidden();
    }
}
