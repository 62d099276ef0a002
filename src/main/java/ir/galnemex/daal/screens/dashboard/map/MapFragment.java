/*
 * Inflates a layout holding a MapView and forwards each fragment lifecycle event to it, so the map
 * view follows the fragment through create, start, resume, save, stop, low memory and destroy.
 */
package ir.galnemex.daal.screens.dashboard.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dagger.android.support.DaggerFragment;

import ir.galratix.app.R;
import ir.galratix.map.Config;
import ir.galratix.map.MapView;

public class MapFragment extends DaggerFragment {

    private MapView mapView;

    /**
     * Returns null until onCreateView has run.
     */
    public MapView getMapView() {
        return mapView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map library is configured with the application context before the layout containing
        // the map view is inflated.
        Config.initialize(getActivity().getApplicationContext(), "atn", "cid");
        final View root = inflater.inflate(R.layout.fragment_daal_map, container, false);
        mapView = (MapView) root.findViewById(R.id.map);
        // The saved state is passed on so the map view can restore itself.
        mapView.onCreate(savedInstanceState);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map view is destroyed together with the fragment's view, after the parent's own
        // teardown.
        mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }
}
