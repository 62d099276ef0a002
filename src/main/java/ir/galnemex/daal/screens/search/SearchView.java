package ir.galnemex.daal.screens.search;

import android.view.View;

import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.geo.GeoPoint;

import java.util.List;

import retrofit2.Call;

/**
 * Operations the search screen offers its caller. searchNearby returns its retrofit Call so a
 * pending request can be cancelled; searchAddress returns nothing, so its request cannot be
 * stopped from here.
 */
public interface SearchView {
    View getView(int id);
    void showResults(List<SearchResult> results);
    void appendResults(List<SearchResult> results);

    void showSuggestions(List<SearchResult> results);

    void hideResults();

    void showMessage(int message);

    void showProgress();

    void hideProgress();

    void showEmptyState();

    void hideEmptyState();

    void showBackButton();

    void hideBackButton();

    void showKeyboard();

    void hideKeyboard();

    void refresh();

    void clearText();
    void focusInput();

    void clearFocus();

    void expandPanel();

    void collapsePanel();

    void anchorPanel();

    void moveTo(LatLng latLng);
    void showMarker(LatLng latLng);

    void postDelayed(Runnable runnable, int ms);

    void showDialog();

    void hideDialog();

    String getString(int id);

    void setSize(int halfScreen, int unit);

    void dismiss();

    void drawRoute(String name, GeoPoint myLatLng, GeoPoint myDest, List<String> avoidTypes, boolean hadAlternativeRoutes, Integer selectedRouteIndex);

    Call searchNearby(String query, LatLng myLatLng, SearchViewModel.SearchCallback callback);

    void searchAddress(String query, LatLng myLatLng, SearchViewModel.SearchCallback callback);


    /**
     * searchSource is passed through as given; the view decides how a result is drawn for each
     * source.
     */
    View createResultView(SearchResult result, int searchSource);

    void reset();
}
