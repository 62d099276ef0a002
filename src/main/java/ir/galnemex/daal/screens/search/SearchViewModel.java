/*
 * Backs a search screen drawn over a map. It turns typed text, voice input, hot POI buttons and
 * taps on suggestions into place requests made through the attached views, then shows the answers
 * as a list and as map markers. Navigation is a state machine with an ObservableInt plus a back
 * stack: 0 initial, 1 input, 2 show on map, 3 specify location. pushState, popState and
 * clearSearch run the exit and enter hooks, and updateForState re-enters the current state
 * whenever an answer arrives. A search source from -1 to 5 decides the hint, the analytics source
 * name and what confirming a location does. The no-argument Handler binds to the looper of the
 * thread that builds the model, so debounce and spinner tasks run on that thread.
 */
package ir.galnemex.daal.screens.search;

import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.location.Location;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.apache.commons.lang.StringUtils;

import ir.galratix.app.R;
import ir.galratix.map.DaalMap;
import ir.galratix.map.annotations.Marker;
import ir.galratix.map.annotations.PointOfInterest;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.bookmarks.FavoriteStore;
import ir.galnemex.daal.components.bookmarks.HistoryStore;
import ir.galnemex.daal.components.bookmarks.PlacesStore;
import ir.galnemex.daal.components.map.MapController;
import ir.galnemex.daal.components.map.listeners.OnCameraMoveListener;
import ir.galnemex.daal.components.map.listeners.OnMapClickListener;
import ir.galnemex.daal.components.map.listeners.OnMapLoadedListener;
import ir.galnemex.daal.components.map.listeners.OnMapLongClickListener;
import ir.galnemex.daal.components.map.overlay.MapUtils;
import ir.galnemex.daal.components.configuration.PoiManager;
import ir.galnemex.daal.components.views.binding.listener.FocusChangedListener;
import ir.galnemex.daal.models.Bookmark;
import ir.galnemex.daal.models.bookmarks.Labeled;
import ir.galnemex.daal.models.configuration.poi.PoiType;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.models.location.history.LastLocation;
import ir.galnemex.daal.utils.AppUtils;
import ir.galnemex.daal.utils.LocationConverter;
import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.place.NearbyPlace;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import retrofit2.Call;

/**
 * Public observable fields are what the layouts bind to. The private lists, markers and locations
 * hold one search session, which clearSearch and resetViews tear down.
 */
public class SearchViewModel extends LifeCycleAwareViewModel<SearchView> {

    /*
     * It should set to that constant to show that should not go to that location
     */
    private static final LatLng NO_LOCATION = new LatLng(Double.MIN_VALUE, Double.MIN_VALUE);

    /**
     * Current navigation state. Change it only through pushState, popState or clearSearch, so that
     * the back stack and the exit and enter hooks stay in step with it.
     */
    public ObservableInt state = new ObservableInt(0);
    public ObservableList<PoiType> poiTypes = new ObservableArrayList<>();
    /**
     * Hint shown in the search bar, depends on the search source
     */
    public ObservableField<String> hint = new ObservableField<>();
    public ObservableBoolean searching = new ObservableBoolean(true);
    public ObservableBoolean enabled = new ObservableBoolean(true);
    public ObservableBoolean resultsVisible = new ObservableBoolean(true);
    public ObservableBoolean searchBarVisible = new ObservableBoolean(true);
    /**
     * If set to true it will show the dialog for searching and suggestions
     */
    public ObservableBoolean dialogVisible = new ObservableBoolean(false);
    public ObservableBoolean loading = new ObservableBoolean(true);
    /**
     * Set to true when there are more results than the first one; shows the spinner for a while
     */
    public ObservableBoolean moreVisible = new ObservableBoolean(false);
    /**
     * Set visible to false when there is no query text, And set it to true when user types something
     */
    public ObservableBoolean clearVisible = new ObservableBoolean(false);
    /**
     * Set visible to true when more visible becomes true and it is automatically going to become
     * false after three seconds.
     */
    public ObservableBoolean spinnerVisible = new ObservableBoolean(false);
    /**
     * This boolean True when query text is empty. There is a placeholder that should become visible
     * at that state.
     */
    public ObservableBoolean placeholderVisible = new ObservableBoolean(true);
    /**
     * Blocks all interactions with the component or from outside the component
     */
    public ObservableBoolean blocking = new ObservableBoolean(false);
    public ObservableBoolean shown;
    /**
     * Why searching began, from -1 (none) to 5. setSearchSource rejects other values, and the
     * observer from observeSearchSource refreshes the hint whenever the value actually changes.
     */
    private ObservableInt searchSource = new ObservableInt(-1);
    /**
     * True while a request is awaited. For a POI search it is true from the button press until the
     * answer. observeTyping shows or hides the loading dialog on each flip, and isSearching reads
     * it.
     */
    private ObservableBoolean typing = new ObservableBoolean(false);

    /**
     * Pushed states. After pushState, and after popState when entries remain, its top equals
     * state. clearSearch and searchPoiType empty it.
     */
    private Stack<Integer> stateStack = new Stack<>();

    /**
     * Current text of the search box.
     */
    private String queryText;
    /**
     * Query of the last request sent. Callbacks compare their echoed query to it to drop stale
     * answers. searchFor uses it to skip sending the same text twice.
     */
    private String lastSearchText = "";

    private Handler handler = new Handler();

    /**
     * Queued by observeMoreVisible so the spinner turns off three seconds after moreVisible turns
     * on.
     */
    private Runnable hideSpinnerRunnable = () -> spinnerVisible.set(false);

    /**
     * Answers of the last accepted request. onSearchResults replaces the whole list, and every new
     * search or error clears it.
     */
    private List<SearchResult> resultItems = new ArrayList<>();
    /**
     * What the list or map currently shows: the default suggestions, or the results with extra
     * rows, or a plain copy used for markers.
     */
    private List<SearchResult> historyItems = new ArrayList<>();
    /**
     * Raw places from the last non-POI answer. getFoundItemTitles turns their names into feedback.
     */
    private List<NearbyPlace> bookmarkItems = new ArrayList<>();
    /**
     * Markers added for results. The marker and info-window listeners only handle clicks on
     * markers found here or on customMarker.
     */
    private List<Marker> resultMarkers = new ArrayList<>();

    /**
     * Last call returned by a view. searchFor cancels it when a different query replaces one still
     * in flight.
     */
    private Call searchCall;
    /**
     * Set from the kind of the latest accepted answer or error, where 6 means POI. While it is
     * true, reportSelection sends no feedback.
     */
    private boolean poiResults = false;

    /**
     * Set by onSearchStarted and cleared by resetHints. While it is true, losing focus in the box
     * does not hide the dialog.
     */
    private boolean keepVisible = false;
    private long lastTypedAt = 0L;
    private float zoomLevel = 0.5F;
    /**
     * True from a non-empty edit until the debounce fires or is cancelled. isSearching counts it,
     * so submitting during that gap goes to the loading state instead of reporting "no match".
     */
    private volatile boolean delayPending = false;
    private FocusChangedListener focusListener = this::setAnalyticsEnabled;

    private TextWatcher textWatcher;
    /**
     * Removes the queued debounce so only the timer of the newest edit can fire. It runs on every
     * text change and at the start of searchFor.
     */
    private void cancelPendingSearch() {
        handler.removeCallbacks(searchRunnable);
        delayPending = false;
    }

    // region: Analytics

    private PlacesStore placesStore;
    private HistoryStore historyStore;
    private PoiManager poiManager;
    private FavoriteStore favoriteStore;
    private LastLocation lastLocation;
    private AnalyticsTracker analytics;

    private void setAnalyticsEnabled(boolean trackingEnabled) {
        // The dialog follows focus, but after an explicit start keepVisible holds it open. For
        // example, focus lost with keepVisible true still sets true.
        dialogVisible.set(trackingEnabled || keepVisible);
    }

    /**
     * Maps a search source to the "source" value of analytics events. Source 4 appends poiType, so
     * type "x" gives search_poi_x, while a null or empty type gives search_poi_unknown.
     */
    private String sourceName(int searchSource) {
        switch (searchSource) {
            case 0:
                return "simple_search";
            case 1:
                return "add_favorite";
            case 2:
                return "set_home";
            case 3:
                return "set_work";
            case 5:
                return "show_more_info";
            case 4:
                if (StringUtils.isEmpty(poiType)) {
                    return "search_poi_unknown";
                }
                return "search_poi_" + poiType;
            default:
                return "unknown";
        }
    }

    /**
     * POI type of the newest hot-POI search. POI callbacks compare their query to it, so answers
     * for an earlier type are ignored.
     */
    private String poiType;

    private OnMapLoadedListener onMapLoaded;
    private DaalMap.OnPoiClickListener poiClickListener;
    private OnMapClickListener mapClickListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnMapLongClickListener mapLongClickListener;
    private DaalMap.OnInfoWindowClickListener infoWindowClickListener;
    private DaalMap.OnMarkerClickListener markerClickListener;

    private MapController mapController;
    /**
     * Device location captured when a text request is sent. It is reported as the user's position
     * in place feedback.
     */
    private LatLng currentLocation;
    /**
     * Location finally confirmed. confirmLocation overwrites it with the map centre.
     */
    private LatLng selectedLocation;
    /**
     * Location first chosen from a result or a long press. confirmLocation logs its distance to
     * the confirmed centre.
     */
    private LatLng pickedLocation;

    /**
     * Single movable marker created by a long press or POI tap in state 2. removeCustomMarker and
     * clearResultMarkers drop it.
     */
    private Marker customMarker;
    /**
     * Query whose answer is not yet reported through submitPlaceFeedback. Each non-POI answer sets
     * it and reportSelection empties it, so feedback goes out at most once per answer.
     */
    private String pendingText;

    public SearchViewModel(PlacesStore placesStore,
                           HistoryStore historyStore,
                           PoiManager poiManager,
                           FavoriteStore favoriteStore,
                           LastLocation lastLocation,
                           AnalyticsTracker analytics,
                           ObservableBoolean shown) {

        this.onMapLoaded = new OnMapLoadedListener() {
            @Override
            public void onMapLongClick(LatLng location) {
                // Long presses and POI taps arrive here. In state 2 the point is zoomed to, marked
                // with the custom marker and stored as both picked and selected. In state 3 the
                // camera only recentres, and other states ignore the press.
                switch (getState()) {
                    case 2:
                        zoomTo(location);
                        showCustomMarker(location);
                        pickedLocation = location;
                        selectedLocation = location;
                        break;
                    case 3:
                        centerOnLocation(location);
                        break;
                }
            }
        };
        this.poiClickListener = poiInterest -> onPoiClicked(poiInterest);
        this.mapClickListener = new OnMapClickListener() {
            @Override
            public void onMapClick() {
                for (SearchView view : getViews()) {
                    view.collapsePanel();
                }
            }
        };
        // A camera move collapses the info window, which is why specifyLocation centres the camera
        // before entering state 3.
        this.cameraMoveListener = () -> onCameraMoved();
        this.mapLongClickListener = new OnMapLongClickListener() {
            @Override
            public void onMapClick(LatLng position) {
                // Any press on this handler discards the custom marker, so a later long press
                // creates a fresh one.
                removeCustomMarker();
            }
        };
        this.infoWindowClickListener = new DaalMap.OnInfoWindowClickListener() {
            @Override
            public boolean onInfoWindowClick(Marker marker) {
                LatLng latLng = LocationConverter.mapLatLngToLatLng(marker.getPosition());
                // A result marker confirms its own position with selectedLocation set to
                // NO_LOCATION, while the custom marker confirms with pickedLocation set to
                // NO_LOCATION. reportSelection uses this to tell the two apart. Other markers
                // return false and are left to the map's default handling.
                if (resultMarkers.contains(marker)) {
                    logAction("search_click_on_result_map_item");
                    selectedLocation = NO_LOCATION;
                    pickedLocation = latLng;
                    onLocationConfirmed(pickedLocation);
                } else if (marker.equals(customMarker)) {
                    logAction("search_click_on_custom_map_item");
                    selectedLocation = latLng;
                    pickedLocation = NO_LOCATION;
                    onLocationConfirmed(selectedLocation);
                } else {
                    return false;
                }
                return true;
            }
        };
        this.markerClickListener = new DaalMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Consumes and selects only this model's markers, and returns false for anything
                // else.
                if (resultMarkers.contains(marker) || marker.equals(customMarker)) {
                    mapController.selectMarker(marker);
                    return true;
                }
                return false;
            }
        };
        this.textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit cancels the pending debounce. afterTextChanged reposts it, so a
                // request leaves only once edits pause for the full delay.
                SearchViewModel.this.cancelPendingSearch();
            }

            @Override
            public void afterTextChanged(Editable etSearch) {
                queryText = etSearch.toString();
                lastTypedAt = System.currentTimeMillis();
                handler.postDelayed(searchRunnable, getSearchDelay());
                // Set after posting, so isSearching reports typing in progress. An empty box does
                // not count, which lets submitSearch show its "type something" toast.
                delayPending = !TextUtils.isEmpty(queryText);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nothing to do here
            }
        };
        this.placesStore = placesStore;
        this.historyStore = historyStore;
        this.poiManager = poiManager;
        this.favoriteStore = favoriteStore;
        this.lastLocation = lastLocation;
        this.analytics = analytics;
        this.shown = shown;
        // Observers are attached last, once every collaborator is stored, since their callbacks
        // use them.
        setupObservers();
    }

    @Override
    public void attachView(SearchView view) {
        super.attachView(view);
        // Re-enters the current state, so a view attached mid-search gets its list or markers
        // rebuilt.
        updateForState();
    }

    @Override
    public void detachView(SearchView view) {
        // Runs before super.detachView, so the clears still reach this view. Map listeners are
        // removed here because they call back into getViews.
        resetViews();
        // remove map event handlers
        unregisterMapListeners();
        super.detachView(view);
    }

    private void resetViews() {
        clearHistoryItems(); // clear history results
        clearResultLists(); // clear result items
        clearResultMarkers(); // clear markers of result items
        unblockIfBlocking(); // clear blocking component(s)
    }

    private void setupObservers() {
        observeSearchSource(); //update hint
        observeDialogVisible(); //start input when the dialog is shown
        observeTyping(); //toggle typing state
        observeMoreVisible(); // loading spinner
    }

    private void observeMoreVisible() {
        moreVisible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Each rise removes any queued hide before posting a new one, restarting the
                // three-second window. A fall hides the spinner at once.
                if (moreVisible.get()) {
                    spinnerVisible.set(true);
                    handler.removeCallbacks(hideSpinnerRunnable);
                    handler.postDelayed(hideSpinnerRunnable, 3000);
                } else {
                    handler.removeCallbacks(hideSpinnerRunnable);
                    spinnerVisible.set(false);
                }
            }
        });
    }

    private void updateSearchBarVisibility() {
        // The search bar shows only in the initial and input states.
        searchBarVisible.set(state.get() == 1
                || state.get() == 0);
    }

    private void observeDialogVisible() {
        dialogVisible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Opening the dialog while in state 0 with no source, as the focus listener can,
                // starts a plain search with source 0. ObservableBoolean notifies only on a real
                // change.
                if (dialogVisible.get() && getState() == 0 && getSearchSource() == -1) {
                    startSearch(0);
                }
            }
        });
    }

    private void observeSearchSource() {
        searchSource.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateHint();
            }
        });
    }

    /**
     * update hint for the first search view
     */
    private void updateHint() {
        // Needs a view for string lookup. Without one the hint stays as it was.
        if (getViews().size() == 0) {
            return;
        }

        SearchView view = getViews().get(0);
        hint.set(view.getString(getActionTextRes()));
    }

    /**
     * simulates search button
     *
     * @param searchSource one of search sources, from -1 to 5
     */
    public void startSearch(int searchSource) {
        int state = getState();
        // Only the initial and input states can start a search. From input it pushes a second 1,
        // which onStateChanged treats as no change, so no hooks run.
        if (state != 0 && state != 1) {
            return;
        }

        setSearchSource(searchSource);
        searching.set(true);
        dialogVisible.set(true);

        onSearchStarted();
        logSearchClick();
        pushState(1);
    }

    /**
     * Logs an event with a string value to both trackers.
     */
    private void logEvent(String action, String metricKey, String metricValue) {
        // Every event is sent twice with the same arguments: once through log and once through
        // track.
        analytics.logEvent(action, metricKey, metricValue);
        analytics.trackEvent(action, metricKey, metricValue);
    }

    /**
     * Logs an event with a long value to both trackers.
     */
    private void logMetric(String action, String metricKey, long metricValue) {
        analytics.logMetric(action, metricKey, metricValue);
        analytics.trackMetric(action, metricKey, metricValue);
    }

    /**
     * log search click event
     */
    private void logSearchClick() {
        logAction("search_click_on_search");
    }

    /**
     * log voice search click event
     */
    private void logVoiceSearchClick() {
        logAction("search_click_on_voice_search");
    }

    private void logHotPoi(String poiType) {
        // log search_hot_poi event when user clicks on a poi button
        logEvent("search_hot_poi", "poi_type", poiType);
    }

    /**
     * log search by keyboard event
     */
    private void logKeyboardSearch() {
        logAction("search_search_by_keyboard");
    }

    /**
     * Tracks success of place search
     */
    private void logSearchSuccess() {
        logAction("search_search_success");
    }

    /**
     * Tracks failure of place search
     */
    private void logSearchFailure() {
        logAction("search_search_failure");
    }

    /**
     * A method to log clicked on fab
     */
    private void logFabClick() {
        logAction("search_click_on_fab");
    }

    /**
     * Logs search canceling
     */
    private void logSearchCanceled() {
        logAction("search_search_canceling");
    }

    private void cancelSearch() {
        logSearchCanceled();
        // Reports pending feedback with ignore set to true, so a moved location is not sent as a
        // correction. Then both locations are forgotten.
        reportSelection(true);
        clearLocations();
    }

    /**
     * Logs the action with the current search source
     */
    private void logAction(String action) {
        // The current search source is attached to every action.
        logEvent(action, "source", sourceName(getSearchSource()));
    }

    private void clearLocations() {
        pickedLocation = null;
        selectedLocation = null;
    }

    private void onInitialStateExited() {
        // Leaving the initial state refreshes the hot POI buttons, opens the results layout and
        // focuses the box. showBookmark calls it directly as well.
        updatePoiTypes();

        for (SearchView view : getViews()) {
            view.showResultsLayout();
            view.focusSearchInput();
        }
    }

    private void updatePoiTypes() {
        // Clearing before adding keeps the list equal to what getHotPoiTypes returns now.
        if (!poiTypes.isEmpty()) poiTypes.clear();
        poiTypes.addAll(poiManager.getHotPoiTypes());
    }

    // region [Search]

    private void onSearchStarted() {
        // Makes the dialog outlast focus loss until resetHints runs.
        keepVisible = true;
        for (SearchView view : getViews()) {
            view.focusSearchInput();
        }
    }

    private void observeTyping() {
        typing.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (typing.get()) {
                    // show loading if has not
                    if (getState() == 2) {
                        for (SearchView view : getViews()) {
                            view.showDialog();
                        }
                    }
                } else {
                    // hide loading if has not
                    for (SearchView view : getViews()) {
                        view.hideDialog();
                    }
                }
            }
        });
    }

    private void updateInputResults() {
        // Valid only in state 1. enterInputState and updateForState reach it there.
        if (getState() != 1) {
            throw new IllegalStateException("Search state should be input to call this method.");
        }

        // While a request is in flight the list is emptied and "more" is hidden until the answer
        // arrives.
        if (typing.get()) {
            moreVisible.set(false);
            clearHistoryItems();
            for (SearchView view : getViews()) {
                view.clearResults();
            }
        } else if (TextUtils.isEmpty(queryText)) {
            // An empty box shows home, work, the favorites row and history for a simple search.
            // Other sources show an empty list.
            if (getSearchSource() == 0) {
                showDefaultSuggestions();
            } else {
                clearResultLists();
            }
            moreVisible.set(false);
        } else /* show results */ {
            // Example: answers [A, B] give moreVisible true and the list [A, B, More]. Matching
            // favorites and history rows are then placed in front of it.
            if (resultItems.size() > 1) {
                moreVisible.set(true);
            }
            setHistoryItems(resultItems);
            addMoreResults(historyItems);
            addMatchingBookmarks(historyItems, queryText);

            for (SearchView view : getViews()) {
                view.setResults(historyItems);
            }
        }
    }

    private void clearResultLists() {
        for (SearchView view : getViews()) {
            // Each view gets a fresh empty list passed to both setters, so no view's list is
            // shared with another.
            ArrayList<SearchResult> lst = new ArrayList<>();
            view.setResults(lst);
            view.updateSearchResults(lst);
        }
    }

    /**
     * after cancelling or going back, user can't edit his last query or view map
     */
    public void disableEditing() {
        for (SearchView view : getViews()) {
            view.hideKeyboard();
        }
    }

    private Runnable searchRunnable = new Runnable() {
        public void run() {
            // Cleared first, since the timer has now fired whatever branch follows.
            delayPending = false;
            // An empty box sends no request. It only refreshes the clear button, the placeholder
            // and the "more" flag.
            if (TextUtils.isEmpty(queryText)) {
                clearVisible.set(!TextUtils.isEmpty(queryText));
                placeholderVisible.set(TextUtils.isEmpty(queryText));
                moreVisible.set(false);
                return;
            }

            // Searches only when more than 500 ms have passed since the latest edit. Example: an
            // edit at 10000 ms with the 1000 ms delay gives a threshold of 10500, and the
            // runnable, arriving near 11000, passes.
            if (System.currentTimeMillis() > lastTypedAt + getSearchDelay() - 500) {
                searchFor(queryText);
                clearVisible.set(!TextUtils.isEmpty(queryText));
                placeholderVisible.set(TextUtils.isEmpty(queryText));
            }
        }
    };

    /**
     * Confirms the location at the center of the map, or shows a routing error if there is none.
     */
    public void confirmLocation() {
        if (mapController == null) {
            return;
        }

        // The visible map centre becomes the confirmed location, replacing any value a tap set.
        selectedLocation = LocationConverter.mapLatLngToLatLng(mapController.getVisibleBounds().getCenter());
        if (selectedLocation == null || selectedLocation == NO_LOCATION) {
            dismiss();
            for (SearchView view : getViews()) {
                view.showToast(R.string.error_routing_title, 1);
            }
            return;
        }
        // Distance from the first pick to the confirmed centre is logged only when a real pick
        // exists.
        if (pickedLocation != null && pickedLocation != NO_LOCATION) {
            long distance = MapUtils.distanceRounded(pickedLocation, selectedLocation);
            logMetric("search_click_on_specify_lets_go", "distance", distance);
        }
        onLocationConfirmed(selectedLocation);
    }

    private LatLng getDeviceLocation() {
        return LocationConverter.toLatLng(lastLocation.getLocation());
    }

    /**
     * Reports the pending search to the views, with the selected location if it was changed by the user.
     *
     * @param ignore Whether to ignore the last specify dialog or not.
     */
    private void reportSelection(boolean ignore) {
        // Nothing is sent for POI answers, or when the pending query was already reported or never
        // set.
        if (poiResults || pendingText == null || pendingText.length() <= 0) {
            return;
        }

        GeoPoint selectedGeo = null;
        GeoPoint currentGeo = null;
        Integer selectedIndex = null;
        if (currentLocation != null) currentGeo = LocationConverter.toGeoJson(currentLocation);
        if (pickedLocation != null) {
            // find pick location in results
            for (int i = 0; i < resultItems.size(); i++) {
                SearchResult result = resultItems.get(i);
                if (result.getLocation().equals(pickedLocation)) selectedIndex = i;
            }

            if (selectedLocation != null && selectedLocation != NO_LOCATION) {
                // The custom marker was confirmed, so its location is always sent as the selected
                // point.
                if (pickedLocation == NO_LOCATION) {
                    selectedGeo = LocationConverter.toGeoJson(selectedLocation);
                } else {
                    // Example: a user picks result 2 and confirms without moving the map.
                    // samePoint is true and the index is 2, so no selectedGeo is sent. Moving the
                    // map first, with ignore false, sends the new point.
                    boolean samePoint = AppUtils.isNearlyEqual(pickedLocation.getLatitude(), selectedLocation.getLatitude())
                            && AppUtils.isNearlyEqual(pickedLocation.getLongitude(), selectedLocation.getLongitude());
                    if (!ignore && (!samePoint || selectedIndex == null)) {
                        selectedGeo = LocationConverter.toGeoJson(selectedLocation);
                    }
                }
            }
        }
        for (SearchView view : getViews()) {
            view.submitPlaceFeedback(pendingText, currentGeo, selectedGeo, getFoundItemTitles(), ignore, selectedIndex);
        }
        // Emptied so a second confirm or cancel for the same answer sends nothing.
        pendingText = "";
    }

    private void onLocationConfirmed(LatLng location) {
        // Needs a view for strings and dialogs. Without one the confirmation is dropped, and no
        // feedback is sent either.
        if (getViews().size() == 0) {
            return;
        }

        // Feedback goes first because onLocationChosen clears the picked and selected locations it
        // reads.
        reportSelection(false);
        SearchView view = getViews().get(0);
        switch (getSearchSource()) {
            case 1:
                // Adding a favorite only opens the dialog. The search stays open and the locations
                // stay set.
                view.showAddFavoriteDialog(location);
                break;
            case 2:
                // Home and work are saved with an empty description before the search closes.
                placesStore.setHome(placesStore.createHomeLabeled(view.getString(R.string.home), "", location));
                onLocationChosen(location);
                break;
            case 3:
                placesStore.setWork(placesStore.createWorkLabeled(view.getString(R.string.work), "", location));
                onLocationChosen(location);
                break;
            default:
                onLocationChosen(location);
                // closing search view is responsibility of app
                break;
        }
    }

    /**
     * Starts the voice search
     */
    public synchronized void startVoiceSearch() {

        // From the initial state, voice input first enters the input state as a simple search. The
        // views are asked to listen in every state.
        if (getState() == 0) {
            searching.set(true);
            setSearchSource(0);
            pushState(1);
        }

        for (SearchView view : getViews()) {
            view.startListening();
        }
        logVoiceSearchClick();
    }

    public int getState() {
        return state.get();
    }

    /*
     * When search OK or Back button pressed
     */
    private boolean popState() {
        // Nothing to go back to, so the caller can let the back press through.
        if (stateStack.isEmpty() && getState() == 0) {
            return false;
        }

        int oldState = getState();
        int newState = 0;
        // With an empty stack the whole search is cancelled and dismissed. state itself is left to
        // dismiss to reset.
        if (stateStack.isEmpty()) {
            // establishing initial mode, if backstack is empty
            cancelSearch();
            dismiss();
        } else /* still there is something in state stack */ {
            stateStack.pop();
            // The state below the popped one becomes current, or 0 when none remains. Example:
            // stack [1, 2] in state 2 pops to [1] and returns to input, and [1] pops to [] and
            // state 0, which cancels the search.
            if (!stateStack.isEmpty()) {
                newState = stateStack.peek();
            }
            state.set(newState);
            if (newState == 0) {
                cancelSearch();
            }
        }

        onStateChanged(oldState, newState);
        return true;
    }

    /*
     * Pushes the new state to stack and change current state
     */
    private void pushState(int newState) {
        int oldState = getState();
        // state is set before the hooks run, because enterShowOnMapState throws unless state
        // already reads 2.
        state.set(newState);
        stateStack.push(newState);
        onStateChanged(oldState, newState);
    }

    private void onStateChanged(int oldState, int newState) {
        // Bar visibility refreshes even for a push of the current state, where the hooks are
        // skipped.
        updateSearchBarVisibility();

        if (newState == oldState) {
            return;
        }

        exitState(oldState);
        enterState(newState);
    }

    // states: 0 initial, 1 input, 2 show on map, 3 specify location
    private void enterState(int state) {
        switch (state) {
            case 2:
                enterShowOnMapState();
                break;
            case 1:
                enterInputState();
                break;
            case 0:
                // Entering the initial state dismisses: first the dialog hides; if it was already
                // hidden, the whole search clears.
                dismiss();
                break;
            case 3:
                enterSpecifyLocationState();
                break;
        }
    }

    private void exitState(int oldState) {
        switch (oldState) {
            case 1:
                exitInputState();
                break;
            case 0:
                onInitialStateExited();
                break;
            case 2:
                exitShowOnMapState();
                break;
            case 3:
                // Leaving specify location only removes the map listeners that
                // enterSpecifyLocationState added.
                unregisterMapListeners();
                break;
        }
    }

    private void exitInputState() {
        // Leaving input clears lists, the "more" flag, the results panel and any block, so state 2
        // or 0 starts from an empty list.
        clearHistoryItems(); // It's going to hide or show the history
        moreVisible.set(false);
        clearResultLists(); // hide results list
        resultsVisible.set(false); // Hide results panel
        unblockIfBlocking(); // clear block component(s)
    }

    private void clearHistoryItems() {
        historyItems.clear(); // No more history items
        clearResultLists(); // Clear results list
    }

    private void enterSpecifyLocationState() {
        registerMapListeners();
        for (SearchView view : getViews()) {
            view.expandInfoWindow();
        }
    }

    private void exitShowOnMapState() {
        historyItems.clear();
        clearResultLists();
        clearResultMarkers(); // clears markers on map
        unregisterMapListeners(); // clear map event handlers
    }

    private void enterShowOnMapState() {
        // Only pushState(2), or updateForState while in state 2, may call this. Both set state
        // before calling.
        if (getState() != 2) {
            throw new IllegalStateException("onShowOnMapStateEntered should just call in Show on map state.");
        }

        resultsVisible.set(false);
        clearHistoryItems(); // hide list

        // user is typing something or a search is still pending.
        if (isSearching()) {
            notifyResultsLoading();
            for (SearchView view : getViews()) {
                view.showDialog();
            }

        } else /* user is checking results on map */ {
            for (SearchView view : getViews()) {
                view.hideDialog();
            }

            if (resultItems.isEmpty()) {
                // Answers came back empty, so the model goes back one step, usually to input. For
                // POI searches the stack holds only 2, which leads to the initial state.
                popState();
            } else {
                setHistoryItems(resultItems);
                for (SearchView view : getViews()) {
                    // addResultMarkers clears before adding, so calling it once per view still
                    // leaves a single set of markers.
                    addResultMarkers(historyItems);
                    view.updateSearchResults(historyItems);
                }
                registerMapListeners();
                showResultsOnMap();
            }
        }
    }

    private void registerMapListeners() {
        // The same listener instances are registered and later removed. Without a controller
        // nothing is registered.
        if (mapController != null) {
            mapController.addMapLoadedListener(onMapLoaded);
            mapController.setOnPoiClickListener(poiClickListener);
            mapController.addMapClickListener(mapClickListener);
            mapController.addCameraMoveListener(cameraMoveListener);
            mapController.addMapLongClickListener(mapLongClickListener);
            mapController.setOnInfoWindowClickListener(infoWindowClickListener);
            mapController.setOnMarkerClickListener(markerClickListener);
        }
    }

    private void unregisterMapListeners() {
        if (mapController != null) {
            mapController.removeMapLoadedListener(onMapLoaded);
            mapController.removeOnPoiClickListener(poiClickListener);
            mapController.removeMapClickListener(mapClickListener);
            mapController.removeCameraMoveListener(cameraMoveListener);
            mapController.removeMapLongClickListener(mapLongClickListener);
            mapController.removeOnInfoWindowClickListener(infoWindowClickListener);
            mapController.removeOnMarkerClickListener(markerClickListener);
        }
    }

    private void enterInputState() {
        // The results panel shows only for a simple search. Other sources keep it hidden while
        // typing.
        resultsVisible.set(getSearchSource() == 0);
        updateInputResults();
    }

    // endregion

    // region [Search source]

    private int getSearchSource() {
        return searchSource.get();
    }

    private void setSearchSource(int searchSource) {
        // Values outside -1 to 5 throw before the observable changes, so the hint and names never
        // see them.
        if (searchSource > 5 || searchSource < -1) {
            throw new IllegalStateException("Search source must be from -1 to 5");
        }
        this.searchSource.set(searchSource);
    }

    // endregion

    // region [Views callbacks] (just for calling by views)

    /**
     * Used when is some overlay or search view in foreground layer.
     *
     * @return If action occurred then returns true.
     */
    public boolean onBackPressed() {

        // if the dialog is showing in input state we hide it and return true
        if (getState() == 1 && dialogVisible.get()) {
            // In input state the first back press only hides the dialog and keeps the query and
            // state.
            resetHints();
            dialogVisible.set(false);
            return true;
        }

        // if search view or it's components are blocking the app we just unblock and return
        if (unblockIfBlocking()) {
            // A blocked component consumes the press. The views are told to stop listening, and
            // blocking itself is not reset here.
            return true;
        }

        // if back stack is not empty, pops the back stack.
        if (popState()) {
            // Returns false only when the stack is empty and the state is initial.
            return true;
        }

        return false;
    }

    private boolean unblockIfBlocking() {
        /*
         * If blocking is true then the views are asked to unblock.
         */
        if (blocking.get()) {
            for (SearchView view : getViews()) {
                // Stopping listening is how views are asked to unblock.
                view.stopListening();
            }
            return true;
        }
        return false;
    }

    public void clearSearchText() {
        for (SearchView view : getViews()) {
            view.clearSearchText();
        }
    }
    //endregion

    // region [Getters]

    public TextView.OnEditorActionListener getEditorActionListener() {
        return editorActionListener;
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Sends the current text at once, bypassing the debounce, then submits.
                // submitSearch's result becomes the return value, so false after pushState(2)
                // leaves the action to the editor's default handling.
                searchFor(queryText);
                resetHints();
                if (StringUtils.isNotEmpty(queryText)) {
                    logKeyboardSearch();
                }
                return SearchViewModel.this.submitSearch();
            }
            return false;
        }
    };

    public FocusChangedListener getFocusListener() {
        return focusListener;
    }
    //endregion

    // region [Search]

    /*
     * Shows the results of <code>queryText</code> on the map, if there are any
     */
    private boolean submitSearch() {

        // nothing to search! the search bar is empty!

        if (TextUtils.isEmpty(queryText)) {
            // An empty box shows a toast and consumes the action.
            for (SearchView view : getViews()) {
                view.showToast(R.string.type_sth, 0);
            }
            return true;
        }

        // empty results
        if (resultItems.isEmpty() && !isSearching()) {
            // No results and nothing pending: report no match. If a request is still running, the
            // map state is entered anyway and shows loading.
            showNoMatchError();
            return true;
        }

        // show on map state entered
        pushState(2);
        return false;
    }

    private void showNoMatchError() {
        // Inform error
        for (SearchView view : getViews()) {
            view.showToast(R.string.sr_no_match_error, 0);
        }
    }

    private boolean isSearching() {
        // True while a request is in flight or the debounce timer is still waiting on non-empty
        // text.
        return typing.get() ||
                delayPending;
    }

    public void searchFor(String query) {
        // Any queued debounce is dropped, since this call replaces it.
        cancelPendingSearch();

        if (typing.get()) {
            // The in-flight check compares the box text, not the argument, to the last sent query.
            // A different text cancels the running call.
            if (lastSearchText.equals(queryText)) {
                return;
            }
            lastSearchText = queryText;
            if (searchCall != null && !searchCall.isCanceled())
                searchCall.cancel();
        } else if (!resultItems.isEmpty() && lastSearchText.equals(queryText)) {
            return;
        }
        // An empty query sets typing false. The model then just re-enters the state with no
        // results and returns without a request.
        typing.set(!TextUtils.isEmpty(query));
        resultItems.clear();
        // Re-entering the state now shows the loading list, or the empty state, before any answer
        // arrives.
        updateForState();
        if (!typing.get())
            return;

        lastSearchText = query;
        // The device location is captured per request and stored for feedback.
        currentLocation = getDeviceLocation();
        for (final SearchView view : getViews()) {
            searchCall = view.searchPlaces(query, currentLocation, new SearchCallback() {
                @Override
                public void onResults(Object results, String query) {
                    // Staleness is checked on arrival against lastSearchText, so only the answer
                    // to the newest query is applied.
                    onSearchResults(0, query, lastSearchText, R.drawable.autocomplete_location,
                            R.drawable.preview_pin, null, null, (List) results);
                }

                @Override
                public void onError(int errorCode, String query) {
                    onSearchError(query, lastSearchText, 0);
                }
            });
        }
    }

    private void showSearchError() {
        for (SearchView view : getViews()) {
            view.showToast(R.string.some_thing_went_wrong_try_again, 0);
        }
    }

    private void showDefaultSuggestions() {
        if (getSearchSource() != 0) {
            clearResultLists();
            return;
        }

        // it happens when state changes when no search yet!
        ArrayList<SearchResult> lst = new ArrayList<>();
        // Order: home, work, the favorites row, then history.
        addHomeAndWork(lst);
        addFavoritesButton(lst);
        // history
        addHistory(lst);
        for (SearchView view : getViews()) {
            view.setResults(lst);
        }
        setHistoryItems(lst);
        moreVisible.set(false);
    }

    /**
     * History item will fill with query or if the query string is empty then it home or wall and favs
     *
     * @param items The list to show as history query
     */
    private void setHistoryItems(List<SearchResult> items) {
        // Copies rather than aliases, so later changes to the source list do not alter what is
        // shown.
        historyItems.clear();
        historyItems.addAll(items);
    }

    /**
     * Only shows Home and Work buttons
     */
    private void addHomeAndWork(List<SearchResult> lst) {
        Labeled home = placesStore.getHome();
        Labeled work = placesStore.getWork();
        // Home is result type 3 and work is type 4. Each is added only when stored.
        if (home != null)
            lst.add(toSearchResult(home, 3, R.drawable.autocomplete_home, R.drawable.preview_pin));
        if (work != null)
            lst.add(toSearchResult(work, 4, R.drawable.autocomplete_work, R.drawable.preview_pin));
    }

    /**
     * Just add the button for opening Favorites fragment
     */
    private void addFavoritesButton(List<SearchResult> lst) {
        // Adds one favorites row, with no location, per attached view. onResultClicked tells it
        // apart from saved favorites by that null location.
        for (SearchView view : getViews())
            lst.add(new SearchResult(1, R.drawable.autocomplete_favorites,
                    R.drawable.preview_pin, view.getString(R.string.favorites), null, -1.0));
    }

    /**
     * Just adds last search results to the list.
     */
    private void addHistory(List<SearchResult> lst) {
        lst.addAll(toSearchResults(historyStore.getHistories(), 2, R.drawable.autocomplete_history, R.drawable.preview_pin));
    }

    private void addMoreResults(List<SearchResult> lst) {
        if (getViews().size() > 0) {
            // The row of type 5 reads the "more results" label followed by the query. Clicking it
            // submits the search.
            lst.add(new SearchResult(5, R.drawable.autocomplete_more_results,
                    R.drawable.preview_pin,
                    getViews().get(0).getString(R.string.more_result_for) + " " + queryText, null, -1.0));
        }
    }

    private void addMatchingBookmarks(List<SearchResult> items, String query) {
        for (SearchResult item : findFavoriteResults(query)) {
            // Each match goes to index 0, so history ends up before favorites and each group is
            // reversed. Example: [A, B, More] with favorites F1, F2 and history H1 becomes [H1,
            // F2, F1, A, B, More]. Items already present by equals are skipped.
            if (!items.contains(item)) items.add(0, item);
        }
        for (SearchResult item : findHistoryResults(query)) {
            if (!items.contains(item)) items.add(0, item);
        }
    }

    private List<SearchResult> findHistoryResults(String query) {
        return toSearchResults(historyStore.searchHistories(query), 2, R.drawable.autocomplete_history, R.drawable.preview_pin);
    }

    private List<SearchResult> findFavoriteResults(String query) {
        return toSearchResults(favoriteStore.searchFavorites(query), 1, R.drawable.autocomplete_favorites, R.drawable.preview_pin);
    }

    private List<SearchResult> toSearchResults(List<? extends Bookmark> bookmarks, int source, int listResId, int mapResId) {
        List<SearchResult> results = new ArrayList<>();
        for (Bookmark bookmark : bookmarks) {
            results.add(toSearchResult(bookmark, source, listResId, mapResId));
        }
        return results;
    }

    private SearchResult toSearchResult(Bookmark bookmark, int type, int listResId, int mapResId) {
        // Distance is measured from the last known device location at build time.
        Location lastLocation = this.lastLocation.getLocation();
        LatLng deviceLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        SearchResult result =
                new SearchResult(type,
                        listResId,
                        mapResId,
                        bookmark.getTitle(),
                        StringUtils.containsIgnoreCase(bookmark.getDescription(), bookmark.getTitle()) ? null : bookmark.getDescription(),
                        MapUtils.distanceRounded(deviceLatLng, bookmark.getLocation()) / 1000L,
                        bookmark.getLocation());
        return result;
    }

    private List<SearchResult> placesToSearchResults(int type, List<NearbyPlace> list, Integer listResId, Integer mapResId, String listImageUrl, String mapImageUrl) {
        List<SearchResult> results = new ArrayList<>();
        for (NearbyPlace place : list) {
            results.add(placeToSearchResult(type, place, listResId, mapResId, listImageUrl, mapImageUrl));
        }
        return results;
    }

    private SearchResult placeToSearchResult(int type, NearbyPlace nearby, Integer listImageResId, Integer mapImageResId, String listImageUrl, String mapImageUrl) {
        // Distance is kept as a fraction: 2750 m gives 2.75 km.
        return new SearchResult(type, listImageResId, mapImageResId, listImageUrl, mapImageUrl,
                nearby.getPlace().getName(), nearby.getPlace().getDescription(), nearby.getDistance().doubleValue() / 1000d,
                LocationConverter.geoJsonToLatLng(nearby.getPlace().getPoint()));
    }

    public void onHotPoiClicked(String type) {
        resetHints();
        logHotPoi(type);

        searchPoiType(type);
    }

    void searchPoiType(final String poiType) {
        // Stored first, because the POI callbacks compare their query against it.
        this.poiType = poiType;

        setSearchSource(4);
        resultItems.clear();
        // typing is set before pushState(2), so entering the map state shows loading instead of
        // popping back on empty results.
        typing.set(true);
        // Clearing the stack means back from POI results goes straight to the initial state.
        stateStack.clear();

        if (getState() == 0) {
            searching.set(true);
            logSearchClick();
        }
        pushState(2);
        currentLocation = null;
        for (SearchView view : getViews()) {
            view.showDialog();
            view.getPlacesByType(poiType, getDeviceLocation(), new SearchCallback() {
                @Override
                public void onResults(Object results, String query) {
                    // POI answers use the type's list and map icon URLs. An unknown type gives
                    // null URLs.
                    onSearchResults(6, query, SearchViewModel.this.poiType, null, null,
                            getListIcon(poiType),
                            getMapIcon(poiType),
                            (List) results);
                }

                @Override
                public void onError(int errorCode, String query) {
                    onSearchError(query, SearchViewModel.this.poiType, 6);
                }
            });
        }
    }

    private List<String> getFoundItemTitles() {
        List<String> foundItemTitles = new ArrayList<>();
        // Names of the last non-POI answer, sent with feedback as the list the user saw.
        for (NearbyPlace item : bookmarkItems) {
            foundItemTitles.add(item.getPlace().getName());
        }
        return foundItemTitles;
    }

    private void onSearchResults(int searchType, String searchText, String lastText, Integer listImageResId, Integer mapImageResId,
                                 String listImageUrl, String mapImageUrl, List<NearbyPlace> results) {
        // Success is logged before the staleness check, so dropped answers are counted too.
        logSearchSuccess();
        if (searchText == null || !searchText.equals(lastText)) {
            return;
        }
        poiResults = searchType == 6;
        if (!poiResults) {
            // Non-POI answers become the pending feedback query and refresh the raw places.
            pendingText = "";
            pendingText = searchText;
            bookmarkItems.clear();
            bookmarkItems.addAll(results);
        }
        // Resource ids take precedence. URLs are used only when no resource id is given, and when
        // both are missing the call throws.
        if (listImageResId != null) {
            resultItems = placesToSearchResults(searchType, results, listImageResId, mapImageResId, null, null);
        } else if (listImageUrl != null) {
            resultItems = placesToSearchResults(searchType, results, null, null, listImageUrl, mapImageUrl);
        } else {
            throw new IllegalArgumentException("one of the `listImageResId` and `listImageUrl` should be non-null");
        }
        // Clearing typing hides the loading dialog, and re-entering the state shows the new list
        // or markers.
        typing.set(false);
        updateForState();
    }

    private void onSearchError(String searchText, String lastText, int searchType) {
        logSearchFailure();
        // Errors for an outdated query are ignored, but still logged.
        if (searchText == null || !searchText.equals(lastText)) {
            return;
        }
        poiResults = searchType == 6;
        typing.set(false);
        resultItems.clear();
        showSearchError();
        // With results cleared, re-entering the map state pops back. In input state it shows an
        // empty list.
        updateForState();
    }

    private void updateForState() {
        // Refresh the state.
        // in case of result of search has finished at show on map state.
        enterState(getState());
    }

    private String getMapIcon(String type) {
        PoiType pType = findPoiType(type);
        if (pType == null)
            return null;
        return pType.getMapIcon();
    }

    private String getListIcon(String type) {
        PoiType pType = findPoiType(type);
        if (pType == null)
            return null;
        return pType.getListIcon();
    }

    private PoiType findPoiType(String type) {
        // Linear search by type string with a null-safe comparison. No match returns null.
        for (PoiType pType : poiManager.getPoiTypes()) {
            if (StringUtils.equals(pType.getType(), type))
                return pType;
        }
        return null;
    }

    // endregion

    private void resetHints() {
        // Clears keepVisible, so focus loss can hide the dialog again, and hides the keyboard.
        keepVisible = false;
        for (SearchView view : getViews()) {
            view.hideKeyboard();
        }
    }

    public void closeSearch() {
        // The keyboard is hidden only when dismiss cleared the search. A first call just hides the
        // dialog.
        if (dismiss()) {
            for (SearchView view : getViews()) {
                view.hideKeyboard();
            }
        }
    }

    public void onResultClicked(SearchResult result) {
        resetHints();

        switch (result.getResultId()) {
            case 1:
                // A saved favorite carries a location and is chosen directly. The favorites row
                // has none, so it opens the favorites screen and clears the search.
                if (result.getLocation() != null) {
                    logAction("search_click_on_favorite");
                    onLocationChosen(result.getLocation());
                } else {
                    logAction("search_click_on_open_favorites");
                    // fav is clicked just handle it.
                    for (SearchView view : getViews()) {
                        view.openFavorites();
                    }
                    clearSearch();
                }
                break;
            case 0:
                logAction("search_click_on_result_item");
                updateHint();
                specifyLocation(result.getLocation());
                break;
            case 2:
                logAction("search_click_on_history");
                updateHint();
                specifyLocation(result.getLocation());
                break;
            case 3:
                logAction("search_click_on_home");
                updateHint();
                specifyLocation(result.getLocation());
                break;
            case 5:
                logAction("search_click_on_more_result");
                // The "more results" row behaves like pressing search.
                submitSearch();
                break;
            case 4:
                logAction("search_click_on_work");
                updateHint();
                specifyLocation(result.getLocation());
                break;
            case 6:
                logAction("search_click_on_poi_result_item");
                updateHint();
                specifyLocation(result.getLocation());
                break;
        }
    }

    private void specifyLocation(LatLng location) {
        // Both locations start at the tapped result. confirmLocation later replaces the selected
        // one with the map centre.
        searching.set(true);
        pickedLocation = location;
        selectedLocation = location;
        // Centred first: a camera move in state 3 collapses the info window that pushState(3) opens.
        centerOnLocation(location);
        pushState(3);

        // Runs after entering state 3. It removes markers left from state 2 along with the custom
        // marker.
        clearResultMarkers();
    }

    private void notifyLocationSelected(LatLng location) {
        for (SearchView view : getViews()) {
            view.onLocationSelected(location);
        }
    }

    /*
     * Closes the search and passes the chosen location to the views
     */

    private void onLocationChosen(final LatLng location) {
        // The location reaches the views only when dismiss cleared the search. With the dialog
        // still showing, this call just hides it. The locations are cleared in both cases.
        if (dismiss()) {
            notifyLocationSelected(location);
        }
        clearLocations();
    }

    float getZoomLevel() {
        return zoomLevel;
    }

    void setZoomLevel(float zoom) {
        zoomLevel = zoom;
        refreshResults();
    }

    boolean dismiss() {
        // Two-step close: a visible dialog is only hidden and false is returned. Otherwise the
        // whole search clears and true is returned.
        if (dialogVisible.get()) {
            resetHints();
            dialogVisible.set(false);
            return false;
        } else {
            clearSearch();
            return true;
        }
    }

    /**
     * Highlights the result at the given position after a short delay.
     *
     * @param pos position of the result to be highlighted
     */
    void highlightResult(int pos) {
        for (SearchView view : getViews()) {
            // The highlight waits 400 ms. The panel anchoring is scheduled at once.
            view.postDelayed(() -> view.highlightResult(pos), 400);
            view.scheduleAnchorPanel();
        }
    }

    /**
     * This method clears search from the beginning
     */
    public void clearSearch() {
        resetHints();

        // The dialog is hidden before the state changes. Then enterState(0) calls dismiss, which
        // clears again; that nested call finds state already 0, so its onStateChanged(0, 0)
        // returns early.
        dialogVisible.set(false);
        stateStack.clear();
        resultItems.clear();
        // Setting typing false also hides the loading dialog through observeTyping.
        typing.set(false);

        int currentState = getState();
        // state is written directly and the stack is emptied, so no back entry survives.
        state.set(0);

        onStateChanged(currentState, 0);

        clearSearchText();
        // Setting the source to -1 refreshes the hint through the source observer.
        setSearchSource(-1);
        resetViews();
        for (SearchView view : getViews()) {
            view.onDialogHidden();
        }
    }

    private int getActionTextRes() {
        // The action label follows the source: set home, set work and add favorite have their own
        // text. Every other source shows the go-now label.
        switch (getSearchSource()) {
            case 2:
                return R.string.set_home_address;
            case 3:
                return R.string.set_work_address;
            case 1:
                return R.string.add_favorite;
            default:
                return R.string.go_now;
        }
    }

    // endregion

    void setMapController(MapController mapController) {
        this.mapController = mapController;
        // Re-entering the state lets state 2 place its markers once a map is available.
        updateForState();
    }

    void onPanelStateChanged(SlidingUpPanelLayout.PanelState panelState) {
    }

    void clearMapController() {
        // After this, map calls in this model return early until a controller is set again.
        mapController = null;
    }


    private Marker addCustomMarker(LatLng latLng, View view) {
        // Returns null without a view or controller, so customMarker can stay null after a call.
        if (getViews().size() != 0) {
            MapController controller = mapController;
            if (controller != null) {
                return controller.addMarkerWithIconView(latLng, R.drawable.preview_pin, view);
            }
        }
        return null;
    }

    /**
     * Shows the custom marker at the location, or moves the existing one there
     *
     * @param location
     */
    private void showCustomMarker(LatLng location) {
        if (mapController == null || getViews().size() < 1) {
            return;
        }

        View v = getViews().get(0).createActionWindow(getActionTextRes());
        // The first call creates the marker. Later calls move it and select it again.
        if (customMarker == null) {
            customMarker = addCustomMarker(location, v);
        } else {
            customMarker.setPosition(LocationConverter.toMapLatLng(location));
            mapController.selectMarker(customMarker);
        }
    }

    private void clearResultMarkers() {
        // Without a controller the list is still emptied, but the custom marker is left in place.
        if (mapController != null) {
            for (Marker marker : resultMarkers) {
                mapController.removeMarker(marker);
            }
            removeCustomMarker();
        }
        resultMarkers.clear();
    }

    private void onCameraMoved() {
        for (SearchView view : getViews()) {
            view.collapseInfoWindow();
        }
    }

    /**
     * Moves the camera to the location
     *
     * @param location The location to center on
     */
    private void centerOnLocation(LatLng location) {
        if (mapController == null) {
            return;
        }
        // Zoom 18.5 with the third argument 0. zoomTo passes the same values.
        mapController.animateToLocation(location, 18.5F, 0, false);
    }

    private void zoomTo(LatLng location) {
        if (mapController == null) {
            return;
        }
        mapController.animateToLocation(location, 18.5F, 0.0F, false);
    }

    /**
     * Adds a marker on the map for each of the results, replacing the previous ones.
     *
     * @param newItems List of fetched items.
     */
    private void addResultMarkers(List<SearchResult> newItems) {
        if (getViews().size() == 0) {
            return;
        }
        if (mapController == null) {
            return;
        }

        // Existing result markers and the custom marker go first, so only the new list is shown.
        clearResultMarkers();
        SearchView view = getViews().get(0);
        for (SearchResult result : newItems) {
            final Marker marker;
            // Results with an icon resource get an icon-view marker. Others get a title-view
            // marker labelled by getAddress(). Both carry an info window built for the current
            // action.
            if (result.getIconResId() != null) {
                marker = mapController.addMarkerWithIconView(result.getLocation(), result.getSortOrder(), view.createInfoWindow(result, getActionTextRes()));
            } else {
                marker = mapController.addMarkerWithTitleView(result.getLocation(), result.getAddress(), view.createInfoWindow(result, getActionTextRes()));
            }
            resultMarkers.add(marker);
        }
    }

    /**
     * This method just removes the custom marker when user click or long click elsewhere.
     * If the marker does not exists then this method does not do anything.
     */
    private void removeCustomMarker() {
        // A null controller skips the map call, but the reference is still dropped.
        if (customMarker != null) {
            if (mapController != null) {
                mapController.removeMarker(customMarker);
            }
            customMarker = null;
        }
    }

    private void onPoiClicked(final PointOfInterest poiInterest) {
        // A POI tap is handled exactly like a long press at the POI's position.
        onMapLoaded.onMapLongClick(LocationConverter.mapLatLngToLatLng(poiInterest.getPosition()));
    }

    private void refreshResults() {
        resetHints();
        // Pushes resultItems, not historyItems, to every view. The extra suggestion rows are left
        // out.
        for (SearchView view : getViews()) {
            view.updateSearchResults(resultItems);
        }
    }

    /**
     * This method is for keeping map on top and hiding the rest while saving their state
     */
    void hideDialog() {
        resetHints();
        dialogVisible.set(false);
    }

    private void showResultsOnMap() {
        for (SearchView view : getViews()) {
            view.showResultsOnMap(historyItems);
        }
    }

    void notifyResultsLoading() {
        // Only the map state's list is emptied while new answers load.
        if (getState() == 2) {
            for (SearchView view : getViews()) {
                view.clearResults();
            }
        }
    }

    private long getSearchDelay() {
        // Debounce delay. searchRunnable's 500 ms margin is measured against it.
        return 1000L;
    }


    public void onFabClicked() {
        // The floating button logs its own event, then submits like the keyboard search action.
        logFabClick();
        resetHints();
        submitSearch();
    }

    void showBookmark(Bookmark bookmark, int listImageResId, int mapImageResId) {
        onInitialStateExited();
        // Source 5 marks a bookmark preview. The result type 0 is only a carrier; just its
        // location is used.
        setSearchSource(5);
        specifyLocation(toSearchResult(bookmark, 0, listImageResId, mapImageResId).getLocation());
    }

    /**
     * Views call onResults with a list of NearbyPlace passed as Object, together with the query
     * they sent, which callers use for staleness checks.
     */
    public interface SearchCallback {
        void onError(int errorCode, String query);

        void onResults(Object results, String query);
    }
}
