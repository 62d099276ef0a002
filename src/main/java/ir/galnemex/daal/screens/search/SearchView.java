package ir.galnemex.daal.screens.search;

import android.view.View;

import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.geo.GeoPoint;

import java.util.List;

import retrofit2.Call;

/**
 * Operations the search screen offers its view model. searchPlaces returns its retrofit Call so a
 * pending request can be cancelled; getPlacesByType returns nothing, so its request cannot be
 * stopped from here.
 */
public interface SearchView {
    void showResultsLayout();

    void onPanelAnchored();

    void onDialogHidden();

    void clearResults();

    void focusSearchInput();

    void showInfoWindowBackground();

    void expandInfoWindow();

    void collapseInfoWindow();

    View createActionWindow(int actionType);

    /**
     * displayingBubbleType is passed through as given; the view decides how a result is drawn for
     * each type.
     */
    View createInfoWindow(SearchResult result, int displayingBubbleType);

    void openDataUsageSettings();

    void showToast(int messageId, int length);

    void setResults(List<SearchResult> results);

    Call searchPlaces(String tag, LatLng location, SearchViewModel.SearchCallback callback);

    void hideKeyboard();

    void startListening();

    void stopListening();

    void onPanelCollapsed();

    String getString(int resId);

    void postDelayed(Runnable runnable, int delayMillis);

    void onLocationSelected(LatLng location);

    void clearSearchText();

    void cancelRecognition();

    void showSpeechError(int errorCode);

    void onPanelExpanded();

    void showResultsOnMap(List<SearchResult> results);

    void updateSearchResults(List<SearchResult> results);

    void getPlacesByType(String tag, LatLng myLocation, SearchViewModel.SearchCallback callback);

    void submitPlaceFeedback(String feedback, GeoPoint location, GeoPoint cameraPosition, List<String> customer_experience, boolean is_an_issue, Integer category);

    void showDialog();

    void hideDialog();

    void scheduleAnchorPanel();

    void showAddFavoriteDialog(LatLng location);

    void collapsePanel();

    void highlightResult(int position);

    void openFavorites();
}
