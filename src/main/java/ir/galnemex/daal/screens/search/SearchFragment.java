/*
 * Behaves as the search screen: a sliding panel with text and voice input and result lists, and it
 * frames results on a map when one is set. The fragment owns the views and Android services, while
 * SearchViewModel holds the search state and drives the screen through the SearchView callbacks in
 * viewCallbacks, which relay panel, dialog and location events to the host activity through
 * SearchFragmentHost. Lifecycle order matters: onAttach checks the host, onCreateView builds the
 * view model, binding and adapter, onActivityCreated caches the activity, and onStart creates the
 * speech recognizer and attaches the callbacks that onStop detaches. While voice input runs, the
 * whole window ignores touches until stopListening restores them.
 */
package ir.galnemex.daal.screens.search;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import dagger.android.support.DaggerFragment;

import ir.galratix.app.R;
import ir.galratix.map.camera.CameraUpdateFactory;
import ir.galratix.map.geometry.LatLngBounds;
import ir.galnemex.daal.api.endpoints.PlacesApi;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.bookmarks.FavoriteStore;
import ir.galnemex.daal.components.intent.IntentFactory;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.map.MapController;
import ir.galnemex.daal.components.map.overlay.MapUtils;
import ir.galnemex.daal.components.permissions.PermissionManager;
import ir.galnemex.daal.components.views.customViews.BubbleDrawable;
import ir.galnemex.daal.components.views.dialog.DialogHelper;
import ir.galnemex.daal.databinding.SearchBinding;
import ir.galnemex.daal.helper.ViewModelFactory;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.helper.ui.speechrecognition.RecognitionProgressView;
import ir.galnemex.daal.models.Bookmark;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.utils.LocationConverter;
import ir.galnemex.daal.utils.ScreenUtils;
import ir.galnemex.daal.views.favorite.FavoritesPage;
import ir.galnemex.geo.GeoPoint;

import java.util.List;

import retrofit2.Call;

/**
 * Used as a search box, takes care of displaying results, voice recognition and
 * user's text input. It also displays results of search on map when it is attached to a map.
 */

public class SearchFragment extends DaggerFragment {

    /**
     * Factory for SearchViewModel, set through SearchFragmentInjector; it must be present before
     * onCreateView, where createViewModel uses it.
     */
    protected ViewModelFactory viewModelFactory;

    private SearchViewModel viewModel;
    /**
     * These collaborators, and permissionHelper below, are written by SearchFragmentInjector
     * rather than by this class.
     */
    protected PlacesApi searchApi;
    protected FavoriteStore favoriteManager;
    protected AnalyticsTracker analytics;
    /**
     * A single adapter serves both resultsList and the search bar's results list, so both show the
     * last results passed through updateResults.
     */
    private SearchResultsAdapter adapter;
    private ShimmerRecyclerView resultsList;
    /**
     * Set by setMap and cleared by detachMap; showResultsOnMap moves the camera only while it is
     * non-null.
     */
    private MapController map;
    /**
     * Loaded in onStart; expandInfoWindow and collapseInfoWindow load them on demand if they run
     * first.
     */
    private AnimationSet expandAnimation;
    private AnimationSet collapseAnimation;

    /**
     * Cached in onActivityCreated and cleared in onDetach; most helpers dereference it, so they
     * may only run between those two points.
     */
    private Activity activity;

    /**
     * Loading dialog created lazily by showDialog, hidden but kept by hideDialog, and dismissed
     * and dropped in onStop.
     */
    private Dialog dialog;

    protected PermissionManager permissionHelper;
    /**
     * Receives panel, dialog and location events; set in onAttach and null after onDetach.
     */
    private SearchFragmentHost listener;
    private SearchBinding binding;

    private RecognitionProgressView recognitionView;
    /**
     * Recreated in each onStart and destroyed in each onStop, so it exists only while the fragment
     * is started.
     */
    private SpeechRecognizer speechRecognizer;
    /**
     * Nine messages in the order of SpeechRecognizer's error codes 1 to 9, which
     * getSpeechErrorMessage indexes by code minus one.
     */
    private int[] speechErrorStrings = new int[]{
            R.string.sr_network_timeout_error,
            R.string.sr_network_error,
            R.string.sr_audio_error,
            R.string.sr_server_error,
            R.string.sr_client_error,
            R.string.sr_speech_timeout_error,
            R.string.sr_no_match_error,
            R.string.sr_busy_recognizer_error,
            R.string.sr_permission_error
    };

    /**
     * Posted by scheduleAnchorPanel with a 500 ms delay; it re-checks the view model when it
     * fires, so if the state is no longer 2 after the wait, the panel is left as it is.
     */
    private Runnable anchorPanelTask = new Runnable() {
        @Override
        public void run() {
            if (viewModel == null || viewModel.getState() != 2) return;

            final SlidingUpPanelLayout slidingPanel = binding.searchBar.slidingLayout;
            // Queues the anchoring as a separate message on the panel's own view.
            slidingPanel.post(() -> anchorPanel(slidingPanel));
        }

        private void anchorPanel(final SlidingUpPanelLayout slidingPanel) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        }
    };

    /**
     * Any scroll state change, including the start of a drag, hides the soft keyboard so it does
     * not cover the results.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            hideKeyboard();
        }
    };


    /**
     * The adapter and a LinearLayoutManager are attached on first use, so lists need no setup in
     * the layout. The adapter ignores null, so a null list only refreshes the rows it already
     * holds; notifyDataSetChanged redraws every row because the adapter replaces its whole list.
     */
    private void updateResults(RecyclerView list, List<SearchResult> results) {
        if (list.getAdapter() == null) {
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(adapter);
        }

        adapter.setResults(results);
        adapter.notifyDataSetChanged();
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching; the container adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search,
                container, false);
        // The view model must exist before setupPanel binds it and before createAdapter, whose
        // constructor throws on a null view model.
        createViewModel();
        setupPanel();
        registerScrollListener();
        createAdapter();
        return binding.getRoot();
    }

    private void registerScrollListener() {
        // Removed again in onDestroyView.
        binding.searchResults.shimmerResultsList.addOnScrollListener(scrollListener);
    }

    private void unregisterScrollListener() {
        binding.searchResults.shimmerResultsList.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Read by onStart and by the view callbacks.
        activity = getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new recognizer each time, because onStop destroys the previous one.
        setupSpeechRecognizer();
        loadAnimations();
        // Attached last, once the recognizer and animations used by the callbacks exist; onStop
        // detaches it first.
        viewModel.attachView(viewCallbacks);
    }

    private void loadAnimations() {
        expandAnimation = (AnimationSet) AnimationUtils.loadAnimation(activity,
                R.anim.expand);
        collapseAnimation = (AnimationSet) AnimationUtils.loadAnimation(activity,
                R.anim.collapse);
    }

    @Override
    public void onAttach(Context context) {
        // Fails fast when the host does not implement SearchFragmentHost, since viewCallbacks
        // forwards events to it without checking.
        if (!(context instanceof SearchFragmentHost)) {
            throw new ClassCastException(context.getClass().getSimpleName() + " must implement " + SearchFragmentHost.class.getSimpleName());
        }

        listener = (SearchFragmentHost) context;
        super.onAttach(context);
    }

    /**
     * viewModel is created in onCreateView, so this must be called after the view exists or it
     * throws a NullPointerException.
     */
    public void setMap(MapController map) {
        this.map = map;
        viewModel.setMapController(map);
    }

    @Override
    public void onDetach() {
        listener = null;
        activity = null;

        super.onDetach();
    }

    @Override
    public void onStop() {
        // Detached first so the view model stops calling into the views and services torn down
        // below.
        viewModel.detachView(viewCallbacks);

        try {
            // An IllegalArgumentException from destroy is logged and swallowed so the rest of
            // onStop still runs.
            speechRecognizer.destroy();
        } catch (IllegalArgumentException e) {
            LogManager.logErrorWithError("Known issue in destroying Speech recognizer", e);
        }

        // Dropping the dialog here means the next showDialog after a restart creates a fresh one.
        dismissDialog();

        hideKeyboard();
        super.onStop();
    }

    private void dismissDialog() {
        if (dialog != null) {
            DialogHelper.dismissDialog(dialog);
            dialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        unregisterScrollListener();
        super.onDestroyView();
    }

    private void setupPanel() {
        // Gives the layout the view model for its bindings.
        binding.setViewModel(viewModel);
        resultsList = binding.searchResults.shimmerResultsList;

        binding.searchBar.slidingLayout.addPanelSlideListener(
                new SlidingUpPanelLayout.PanelSlideListener() {
                    @Override
                    public void onPanelSlide(View panel, float slideOffset) {
                        // The panel's slide offset is stored as the zoom level that
                        // getPanelAnchorRatio reads back.
                        viewModel.setZoomLevel(slideOffset);
                    }

                    @Override
                    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                        viewModel.onPanelStateChanged(newState);
                    }
                });
    }

    private void createViewModel() {
        // The fragment-scoped provider returns the same instance for this fragment on later calls.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SearchViewModel.class);
    }

    private void createAdapter() {
        adapter = new SearchResultsAdapter(viewModel);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[]
            permissions, int[] grantResults) {
        // Both audio codes retry startListening when permission is now granted; only the settings
        // code falls back to opening the app settings page when it is still refused. Any other
        // code goes to the default handling.
        if (requestCode == PermissionManager.RECORD_AUDIO_PERMISSION_CODE || requestCode == PermissionManager.RECORD_AUDIO_SETTINGS_CODE) {
            if (permissionHelper.hasRecordAudioPermission()) {
                startListening();
            } else if (requestCode == PermissionManager.RECORD_AUDIO_SETTINGS_CODE) {
                startActivity(IntentFactory.createAppSettingsIntent(activity));
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void hideKeyboard() {
        // With nothing focused there is no window token, so nothing is hidden.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        if (imm != null && currentFocus != null)
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    private void setupSpeechRecognizer() {
        // Five colors pair with the five bar heights set below.
        int[] colors = {
                ContextCompat.getColor(activity, R.color.rpv_first_item_color),
                ContextCompat.getColor(activity, R.color.rpv_second_item_color),
                ContextCompat.getColor(activity, R.color.rpv_third_item_color),
                ContextCompat.getColor(activity, R.color.rpv_forth_item_color),
                ContextCompat.getColor(activity, R.color.rpv_fifth_item_color)
        };

        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        // The progress view drives the recognizer and reports its events to recognitionListener.
        recognitionView = binding.searchResults.recognitionProgressView;
        recognitionView.setRecognitionListener(recognitionListener);
        recognitionView.setSpeechRecognizer(speechRecognizer);
        recognitionView.setColors(colors);
        recognitionView.setBarMaxHeightsInDp(new int[]{80, 124, 98, 123, 86});
        recognitionView.setCircleRadiusInDp(2);
        recognitionView.setSpacingInDp(20);
        recognitionView.setIdleStateAmplitudeInDp(2);
        recognitionView.setRotationRadiusInDp(10);
    }


    /**
     * Relays recognizer events from the progress view to the fragment's handlers.
     */
    private RecognitionProgressView.RecognitionListener recognitionListener = new RecognitionProgressView.RecognitionListener() {
        @Override
        public void onReadyForSpeech(Bundle params) {
            hideKeyboard();
        }

        @Override
        public void onError(int error) {
            showSpeechError(error);
        }

        @Override
        public void onResults(Bundle results) {
            handleSpeechResults(results);
        }
    };

    private void handleSpeechResults(Bundle results) {
        try {
            // Takes the first candidate; a null bundle, missing list or empty list throws and
            // lands in the catch, which clears the input.
            String text = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).get(0);
            binding.searchEmpty.searchInput.setText(text);
            viewModel.searchFor(text);
        } catch (Throwable e) {
            binding.searchEmpty.searchInput.setText("");
            LogManager.logErrorWithError("Error in speech recognition start procedure", e);
        }
        // Runs on both paths to restore touches and clear the blocking flag set by startListening.
        stopListening();
    }


    private void startListening() {
        // On success the window stops taking touches and blocking is set, until stopListening
        // clears both.
        if (tryStartListening()) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            hideKeyboard();
            viewModel.blocking.set(true);
        } else {
            viewModel.blocking.set(false);
        }
    }

    private boolean tryStartListening() {
        // False means permission is not granted yet; the request result comes back through
        // onRequestPermissionsResult, which calls startListening again.
        if (!permissionHelper.requestRecordAudioPermission(activity)) {
            return false;
        }

        // The animation starts before the recognizer; on a SecurityException, showSpeechError
        // calls stopListening, which stops it again.
        recognitionView.play();
        Intent intent = createRecognizerIntent();

        try {
            speechRecognizer.startListening(intent);
            return true;
        } catch (SecurityException se) {
            // 1000 is reported as a disabled microphone
            showSpeechError(1000);
            return false;
        }
    }

    private Intent createRecognizerIntent() {
        // Asks for Persian (fa_IR) recognition.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa_IR");
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "fa_IR");
        intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, "fa_IR");
        return intent;
    }

    private void showSpeechError(int error) {
        // Stops first so the window takes touches again while the message shows.
        stopListening();
        String message = getSpeechErrorMessage(error);
        showSnackbar(message);
    }

    private void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(binding.searchResults.getRoot(), message, Snackbar.LENGTH_LONG);
        // Reaches the snackbar's own text view by its id to color the message red.
        TextView snackBarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        snackBarText.setTextColor(ContextCompat.getColor(activity, R.color.red));
        snackbar.show();
    }

    /**
     * Zero, negative or unlisted codes give the generic message, and 1000 gives the disabled-microphone one.
     * Any other code n reads entry n - 1, so 7 gives sr_no_match_error and 9 gives
     * sr_permission_error.
     */
    private String getSpeechErrorMessage(int errorCode) {
        if (errorCode <= 0) {
            return getString(R.string.sr_unknown_error);
        }

        if (errorCode == 1000) {
            return getString(R.string.sr_disabled_mic);
        }

        int index = errorCode - 1;
        if (index >= speechErrorStrings.length) {
            return getString(R.string.sr_unknown_error);
        }
        return getString(speechErrorStrings[index]);
    }

    /**
     * Undoes startListening: cancels recognition, stops the animation, clears blocking and
     * restores touches. It dereferences the recognizer and activity, so it needs the fragment
     * started.
     */
    private void stopListening() {
        speechRecognizer.cancel();
        recognitionView.stop();
        viewModel.blocking.set(false);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public boolean isSearchActive() {
        // State 0 counts as inactive; every other state counts as active.
        return viewModel.getState() != 0;
    }

    /**
     * Contract the host activity must implement; onAttach rejects any other context.
     */
    public interface SearchFragmentHost {
        void onLocationSelected(LatLng location);

        void onPanelExpanded();

        void onPanelCollapsed();

        void onPanelAnchored();

        void onDialogShown();

        void onDialogHidden();
    }

    /**
     * Attached to the first animation of the expand set, so it fires when that child ends and
     * leaves the filter container visible.
     */
    private Animation.AnimationListener expandListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            binding.searchFilter.container.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };

    /**
     * Hides the filter container once the collapse's first animation ends; INVISIBLE keeps its
     * space in the layout.
     */
    private Animation.AnimationListener collapseListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            binding.searchFilter.container.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };
    /**
     * Callbacks SearchViewModel uses to act on the screen. Many read listener, activity or the
     * recognizer, so they assume calls only between attachView in onStart and detachView in
     * onStop.
     */
    private SearchView viewCallbacks = new SearchView() {
        @Override
        public void showResultsLayout() {
            listener.onDialogShown();

            // The results root must be a LinearLayout for this cast; scheduleLayoutAnimation
            // replays its layout animation on the next layout pass.
            LinearLayout resultsLayout = ((LinearLayout) binding.searchResults.getRoot());
            resultsLayout.scheduleLayoutAnimation();
        }

        @Override
        public void onPanelAnchored() {
            listener.onPanelAnchored();
        }

        @Override
        public void onDialogHidden() {
            listener.onDialogHidden();
        }

        @Override
        public void clearResults() {
            // Null leaves the adapter's rows as they are; the shimmer placeholder is shown in
            // their place until setResults hides it.
            updateResults(resultsList, null);
            resultsList.showShimmerAdapter();
        }

        @Override
        public void focusSearchInput() {
            View searchView = binding.searchEmpty.searchInput;

            // The keyboard is requested only when the input actually took focus.
            if (searchView.requestFocus()) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }

        @Override
        public void showInfoWindowBackground() {
            // Looked up in the activity's views, not this fragment's.
            activity.findViewById(R.id.specify_info_window).setBackgroundDrawable(
                    new BubbleDrawable(getResources().getColor(R.color.white)));
        }

        @Override
        public void expandInfoWindow() {
            // Loaded here too in case this runs before onStart.
            if (expandAnimation == null) {
                expandAnimation = (AnimationSet) AnimationUtils.loadAnimation(activity,
                        R.anim.expand);
            }
            Animation moveUpAnimation = expandAnimation.getAnimations().get(0);
            moveUpAnimation.setAnimationListener(expandListener);

            // Cancelling both sets first stops a running collapse from hiding the container when
            // it ends after this expand.
            resetAnimations();
            // Made visible before the animation starts so it is drawn during it; expandListener
            // sets it again at the end.
            binding.searchFilter.container.setVisibility(View.VISIBLE);
            startAnimation(expandAnimation);
        }

        private void resetAnimations() {
            cancelAnimation(collapseAnimation);
            cancelAnimation(expandAnimation);
        }

        private void cancelAnimation(AnimationSet animationToCancelAndReset) {
            if (animationToCancelAndReset != null) {
                // Reset after cancel so the set starts from its beginning on the next run.
                animationToCancelAndReset.cancel();
                animationToCancelAndReset.reset();
            }
        }

        private void startAnimation(final AnimationSet anim) {

            binding.searchFilter.container.startAnimation(anim);
        }

        @Override
        public void collapseInfoWindow() {
            if (collapseAnimation == null) {
                collapseAnimation = (AnimationSet) AnimationUtils.loadAnimation(activity,
                        R.anim.collapse);
            }
            Animation moveDownAnimation = collapseAnimation.getAnimations().get(0);
            moveDownAnimation.setAnimationListener(collapseListener);

            // The container stays visible until collapseListener hides it at the end.
            resetAnimations();
            startAnimation(collapseAnimation);
        }

        @Override
        public View createActionWindow(int actionType) {
            return BubbleDrawable.inflateActionWindow(activity, actionType);
        }

        @Override
        public View createInfoWindow(SearchResult bookmark, int displayingBubbleType) {
            return BubbleDrawable.inflateInfoWindow(activity, displayingBubbleType,
                    bookmark.getTitle(), bookmark.getSubtitle());
        }

        @Override
        public void openDataUsageSettings() {
            IntentFactory.openDataUsageSettings(getActivity());
        }

        @Override
        public void showToast(int messageId, int length) {
            Toast.makeText(activity, getResources().getString(messageId),
                    length).show();
        }

        @Override
        public void setResults(List<SearchResult> results) {
            updateResults(resultsList, results);
            resultsList.hideShimmerAdapter();
        }

        @Override
        public Call searchPlaces(final String tag, final LatLng location,
                                 final SearchViewModel.SearchCallback callback) {
            // The tag goes with the request and is passed back to the view model's callback with
            // each result or error code; the request's Call is returned to the view model.
            return searchApi.searchPlaces(location, tag, new PlacesApi.PlacesTagCallback(activity, tag) {
                @Override
                public void onResult(Object result, String tag) {
                    callback.onResults(result, tag);
                }

                @Override
                public void onError(int code, String tag) {
                    callback.onError(code, tag);
                }
            });
        }

        @Override
        public void hideKeyboard() {
            SearchFragment.this.hideKeyboard();
        }

        @Override
        public void startListening() {
            SearchFragment.this.startListening();
        }

        @Override
        public void stopListening() {
            SearchFragment.this.stopListening();
        }

        @Override
        public void onPanelCollapsed() {
            listener.onPanelCollapsed();
        }

        @Override
        public String getString(int resId) {
            return activity.getString(resId);
        }

        @Override
        public void postDelayed(Runnable runnable, int delayMillis) {
            recognitionView.postDelayed(runnable, delayMillis);
        }

        @Override
        public void onLocationSelected(LatLng location) {
            listener.onLocationSelected(location);
        }

        @Override
        public void clearSearchText() {
            binding.searchEmpty.searchInput.setText("");
        }

        @Override
        public void cancelRecognition() {
            speechRecognizer.cancel();
        }

        @Override
        public void showSpeechError(int errorCode) {
            SearchFragment.this.showSpeechError(errorCode);
        }

        @Override
        public void onPanelExpanded() {
            listener.onPanelExpanded();
        }

        @Override
        public void showResultsOnMap(List<SearchResult> results) {
            SearchFragment.this.showResultsOnMap(results);
        }

        @Override
        public void updateSearchResults(List<SearchResult> results) {
            // Frames the results on the map first, then fills the search bar's list.
            viewCallbacks.showResultsOnMap(results);
            updateResults(binding.searchBar.resultsList, results);
        }

        @Override
        public void getPlacesByType(final String tag, final LatLng myLocation,
                                    final SearchViewModel.SearchCallback callback) {
            // PlacesCallback carries no tag, so the captured tag is added back for the view
            // model's callback; unlike searchPlaces, nothing is returned.
            searchApi.getPlacesByType(myLocation, tag, new PlacesApi.PlacesCallback(activity) {
                @Override
                public void onSuccess(Object result) {
                    callback.onResults(result, tag);
                }

                @Override
                public void onError(int code) {
                    callback.onError(code, tag);
                }
            });
        }

        @Override
        public void submitPlaceFeedback(String feedback, GeoPoint location, GeoPoint cameraPosition, List<String> customer_experience, boolean is_an_issue, Integer category) {
            searchApi.submitPlaceFeedback(feedback, location, cameraPosition, customer_experience, is_an_issue, category);
        }

        // The first call creates the loading dialog, which shows it; later calls show the one already
        // created. hideDialog keeps the instance for reuse, and only onStop dismisses and drops
        // it.
        @Override
        public void showDialog() {
            if (dialog != null) {
                DialogHelper.showDialog(dialog);
            } else {
                dialog = DialogHelper.createLoadingDialog(activity);
            }
        }

        @Override
        public void hideDialog() {
            // No-op when no dialog was ever created; otherwise the instance is hidden but kept.
            if (dialog == null) {
                return;
            }
            dialog.hide();
        }

        @Override
        public void scheduleAnchorPanel() {
            // anchorPanelTask checks the view model state when the 500 ms have passed.
            binding.searchBar.slidingLayout.postDelayed(anchorPanelTask, 500);
        }

        @Override
        public void showAddFavoriteDialog(LatLng location) {
            // The activity must be a BaseActivity for this cast; the dialog gets two empty
            // strings, and search is closed when it runs the callback.
            FavoritesPage.showAddFavoriteDialogWithCallback((BaseActivity) activity, location, "", "",
                    new Runnable() {
                        @Override
                        public void run() {
                            viewModel.closeSearch();
                        }
                    }, favoriteManager, analytics);
        }

        @Override
        public void collapsePanel() {
            binding.searchBar.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }

        @Override
        public void highlightResult(int position) {
            // Scrolls the search bar's list, which updateSearchResults fills, to the given row.
            binding.searchBar.resultsList.smoothScrollToPosition(position);
        }

        @Override
        public void openFavorites() {
            startActivity(new Intent(activity, FavoritesPage.class));
        }
    };

    /**
     * This and the public methods below forward to viewModel, which exists only after
     * onCreateView.
     */
    public void setLocationEnabled(boolean enabled) {
        viewModel.searching.set(enabled);
    }

    public void setAnalyticsEnabled(boolean enabled) {
        viewModel.enabled.set(enabled);
    }

    public void showBookmark(Bookmark bookmark, int displayingBubbleType, int cameraPosition) {
        viewModel.showBookmark(bookmark, displayingBubbleType, cameraPosition);
    }

    public void selectResult(int index) {
        viewModel.highlightResult(index);
    }

    public void clearSearch() {
        viewModel.clearSearch();
    }

    public void searchFor(String text) {
        viewModel.searchFor(text);
    }

    public void hideResults() {
        viewModel.hideDialog();
    }

    public float getPanelAnchorRatio() {
        float heightRatio = viewModel.getZoomLevel();
        // Caps the stored slide offset at 0.65: 0.8 gives 0.65, while 0.3 stays 0.3.
        return heightRatio > 0.65f ? 0.65f : heightRatio;
    }

    public void detachMap() {
        map = null;
        viewModel.clearMapController();
    }

    public void showResultsOnMap(List<SearchResult> results) {
        // Only results with a location count; the last one is kept for the single-point case.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        ir.galratix.map.geometry.LatLng lastLatLng = null;
        int numberOfPoints = 0;

        for (SearchResult result : results) {
            if (result.getLocation() != null) {
                lastLatLng = LocationConverter.toMapLatLng(result.getLocation());
                builder.include(lastLatLng);
                numberOfPoints++;
            }
        }

        // With no located results the camera stays where it is.
        if (numberOfPoints == 0) return;

        // A single point at 35.70, 51.40 gets corners 35.7005, 51.4005 and 35.6995, 51.3995, a box
        // 0.001 degrees wide on each axis.
        if (numberOfPoints == 1) {
            // extend the bounds so it shows the detail of the result
            builder.include(new ir.galratix.map.geometry.LatLng(
                    lastLatLng.getLatitude() + 0.0005,
                    lastLatLng.getLongitude() + 0.0005));
            builder.include(new ir.galratix.map.geometry.LatLng(
                    lastLatLng.getLatitude() - 0.0005,
                    lastLatLng.getLongitude() - 0.0005));
        }

        LatLngBounds bounds = builder.build();

        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();

        ir.galratix.map.geometry.LatLng southwest = bounds.getSouthWest();
        ir.galratix.map.geometry.LatLng northeast = bounds.getNorthEast();

        // minVerticalZoomRatio is the action bar height over the screen width: 168 px on a 1080 px
        // wide screen gives about 0.156.
        float actionBarSize = getResources().
                getDimensionPixelSize(R.dimen.action_bar_size);
        float minVerticalZoomRatio = actionBarSize / screenWidth;
        float currentVerticalZoomRatio = getPanelAnchorRatio();

        // Below that minimum the minimum ratio is used for the offset point; otherwise a positive
        // anchor ratio goes through the aspect check below.
        if (currentVerticalZoomRatio < minVerticalZoomRatio) {
            builder.include(MapUtils.offsetLatLng(southwest.getLatitude(),
                    northeast.getLatitude(), southwest.getLongitude(), minVerticalZoomRatio));
        } else if (currentVerticalZoomRatio > 0) {
            // Compares width over height of the screen with the rounded south-west to north-east
            // distance over the south-west to south-east distance. Example: 1414 m over 1000 m
            // gives 1.414, above 1080 / 1920 = 0.5625, so the else branch scales the anchor ratio,
            // 0.65 becoming 0.78.
            float nowVerticalZoomRatio = screenWidth / (float) screenHeight;
            long southEast = MapUtils.distanceRounded(bounds.getSouthWest(), bounds.getSouthEast());
            float northEast = MapUtils.distanceRounded(bounds.getSouthWest(), bounds.getNorthEast());
            float currentHorizontalZoomRatio = northEast / (float) southEast;
            if (currentHorizontalZoomRatio < nowVerticalZoomRatio) {
                // The offset point widens the bounds, and the rebuilt corners feed the final
                // offset below.
                builder.include(MapUtils.offsetLatLng(southwest.getLatitude(),
                        northeast.getLatitude(), southwest.getLongitude(),
                        northEast / (nowVerticalZoomRatio * (float) southEast)));
                LatLngBounds extendedBounds = builder.build();
                southwest = extendedBounds.getSouthWest();
                northeast = extendedBounds.getNorthEast();
            } else {
                currentVerticalZoomRatio = currentVerticalZoomRatio * 1.2f;
            }

            // One more point, offset by the panel ratio, which was scaled by 1.2 when the else
            // branch ran.
            builder.include(MapUtils.offsetLatLng(southwest.getLatitude(),
                    northeast.getLatitude(), southwest.getLongitude(), currentVerticalZoomRatio));
        }

        // Skipped when no map is attached; camera errors are logged rather than thrown.
        if (map != null) {
            try {
                // Tilt is flattened first, then the camera fits the bounds with the padding
                // dimension around them.
                resetMapRotation(map);
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(),
                        getResources().getDimensionPixelSize(
                                R.dimen.show_on_map_bound_padding)));
            } catch (Exception ex) {
                LogManager.logErrorWithError(
                        "this happens usually when the map view is destroyed in result of rotating", ex);
            }
        }
    }

    private void resetMapRotation(MapController map) {
        // Moves instantly, and only when the camera is tilted.
        if (map.getTilt() != 0) map.moveCameraInstantly(CameraUpdateFactory.tiltTo(0.0));
    }

}
