/*
 * Runs a two-stage picker dialog for reporting events: a grid of event types and, once one is
 * chosen, a grid of its sub-types whose submission goes through SubEventsListener. An
 * EventsMediatorViewModel holds a single selected flag. EventsView.showSelected stores the chosen
 * type and sets that flag, and the mediator's callback routes each change to eventsListener, which
 * either clears the type grid or resets the sub-type stage and republishes the types. Listeners
 * are attached in onStart, where dispatchState also replays the current flag, and both grids are
 * torn down in onStop. Titles and icons are found by resource names built from each type's title.
 */
package ir.galnemex.daal.screens.dashboard.dialog.events;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import dagger.android.support.DaggerDialogFragment;

import ir.galratix.app.R;
import ir.galnemex.daal.api.endpoints.EventService;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.event.EventMarkers;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.databinding.EventsMediatorBinding;
import ir.galnemex.daal.helper.ViewModelFactory;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.models.event.Type;
import ir.galnemex.daal.screens.dashboard.dialog.events.adapter.EventTypeAdapter;
import ir.galnemex.daal.screens.dashboard.dialog.events.adapter.SubEventAdapter;
import ir.galnemex.daal.screens.dashboard.dialog.events.mainEvents.EventsView;
import ir.galnemex.daal.screens.dashboard.dialog.events.mainEvents.EventsViewModel;
import ir.galnemex.daal.screens.dashboard.dialog.events.subEvents.AddEventsView;
import ir.galnemex.daal.screens.dashboard.dialog.events.subEvents.AddEventsViewModel;

import java.util.List;

public class EventsDialogFragment extends DaggerDialogFragment {
    /**
     * Assigned through EventsDialogInjector, which is why these are protected; SubEventsListener
     * reads api, repository, session and analytics when it submits a report.
     */
    protected EventService api;
    protected ViewModelFactory viewModelFactory;
    protected EventMarkers repository;
    protected ActivityLocationSelector session;
    protected AnalyticsTracker analytics;
    /**
     * Built lazily by SubEventsListener.showProgress, hidden by hideProgress and dismissed in
     * onDestroyView.
     */
    Dialog loadingDialog;
    private EventsMediatorBinding binding;
    private EventsMediatorViewModel mediator;
    private EventsViewModel mainEventsViewModel;
    private AddEventsViewModel addEventsViewModel;
    /**
     * Captured in onActivityCreated and used as a fallback wherever getActivity() may return null,
     * and as the context for the grids, the loading dialog and report callbacks.
     */
    Activity hostActivity;
    private RecyclerView mainRecycler;
    RecyclerView subRecycler;

    /**
     * Receives the mediator's flag: onSelected re-applies the type already stored in
     * addEventsViewModel, and onDeselected resets the whole sub-type stage.
     */
    private EventsDialogListener eventsListener = new EventsDialogListener() {
        @Override
        public void onDeselected() {
            resetAddEvent();
        }

        @Override
        public void onSelected() {
            onEventSelected(addEventsViewModel.getSelectedType());
        }
    };

    private EventsView mainEventsListener = new EventsView() {
        @Override
        public boolean acceptsType(Type type) {
            return hasEventResources(type);
        }

        @Override
        public void logEvent(String key, String firstName, String firstValue) {
            analytics.logFirebaseEventWithString(key, firstName, firstValue);
        }

        @Override
        public void showTypes(List<Type> types) {
            setupMainEventsList(types);
        }

        @Override
        public void showSelected(Type type) {
            // The type is stored before the flag is set because the mediator's callback runs
            // onSelected synchronously, and onSelected reads getSelectedType back;
            // ObservableBoolean notifies only on a change, so a selection made while the flag is
            // already true triggers no callback.
            addEventsViewModel.setSelectedType(type);
            mediator.setSelected(true);
        }

        @Override
        public void onRefresh() {
            clearMainAdapter();
        }
    };

    /**
     * Called through SubEventsListener.dismiss. The mediator's callback then runs
     * resetAddEvent.
     */
    final void resetMediator() {
        mediator.setSelected(false);
    }

    private AddEventsView subEventsListener = new SubEventsListener(this);

    public EventsDialogFragment() {
    }

    /**
     * Creates a new instance on each call and shows it under a fixed tag; the show is committed
     * asynchronously, so the returned fragment has no view yet.
     */
    public static EventsDialogFragment showIn(FragmentManager supportFragmentManager) {
        EventsDialogFragment f = new EventsDialogFragment();
        f.show(supportFragmentManager, "ir.galnemex.daal.screens.dashboard.dialog.EVENTS_DIALOG_FRAGMENT_TAG");
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built, for DialogTheme to take effect.
        this.setStyle(STYLE_NORMAL, R.style.DialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.dialog_events_view_flipper, container, false);
        // The view models must exist before bindData, which passes them to the two nested
        // bindings, and before the mediator is set on the root binding.
        initViewModels();
        bindData();
        binding.setViewModel(mediator);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog and its window exist, so the fade animation can be set on the
        // window.
        setWindowAnimation();
        mainEventsViewModel.attachListener(mainEventsListener);
        addEventsViewModel.attachSubView(subEventsListener);
        // dispatchState replays the current flag at once, so a fresh dialog runs resetAddEvent,
        // and a restored one that still has a selection runs onEventSelected.
        mediator.dispatchState(eventsListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hostActivity = getActivity();
    }

    private void initViewModels() {
        createMainViewModel();
        createAddViewModel();
        createMediatorViewModel();
    }

    private void bindData() {
        bindSubEvents();
        bindMainEvents();
    }

    private void bindMainEvents() {
        binding.dialogAddEventsBinding.setViewModel(mainEventsViewModel);
    }

    private void bindSubEvents() {
        binding.dialogEventsBinding.setViewModel(addEventsViewModel);
    }

    /**
     * Falls back to hostActivity after detach; getIdentifier yields 0 when no drawable matches the
     * type's title.
     */
    public int getDrawableRes(Type type) {
        if (getActivity() != null) {
            return getEventDrawableIdForType(getActivity(), type);
        } else {
            return getEventDrawableIdForType(hostActivity, type);
        }
    }

    /**
     * Resolves the string id by name first and then the text, with the same hostActivity fallback.
     */
    public String getTitleString(Type type) {
        if (getActivity() != null) {
            return getActivity().getResources().getString(getEventStringIdForType(getActivity(), type));
        } else {
            return hostActivity.getResources().getString(getEventStringIdForType(hostActivity, type));
        }
    }

    private void createMainViewModel() {
        // Only this view model gets the injected factory; the other two come from the default
        // factory, so they need no-argument constructors. All three are scoped to this fragment.
        mainEventsViewModel = ViewModelProviders.of(this, viewModelFactory).get(EventsViewModel.class);
    }

    private void createAddViewModel() {
        addEventsViewModel = ViewModelProviders.of(this).get(AddEventsViewModel.class);
    }

    private void createMediatorViewModel() {
        mediator = ViewModelProviders.of(this).get(EventsMediatorViewModel.class);
    }

    private void setWindowAnimation() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_animation_fade);
        }
    }

    /**
     * Empties the type grid before storing the type again, so only the sub-type stage stays
     * populated.
     */
    private void onEventSelected(Type type) {
        clearMainEvents();
        addEventsViewModel.setSelectedType(type);
    }

    /**
     * Order matters: the type is forgotten, the sub-type grid is dropped, and only then is the
     * main view model asked to publish its types afresh.
     */
    private void resetAddEvent() {
        addEventsViewModel.setSelectedType((Type) null);
        clearSubAdapter();
        refreshMainEvents();
    }

    private void clearMainEvents() {
        mainEventsViewModel.refreshView();
        clearMainAdapter();
    }

    private void refreshMainEvents() {
        mainEventsViewModel.publishTypes();
    }

    /**
     * Rebuilds the type grid from scratch each time types are published; the adapter is handed the
     * main view model.
     */
    private void setupMainEventsList(List<Type> types) {
        mainRecycler = binding.dialogAddEventsBinding.rvEvents;
        int columns = getSpanCount();
        mainRecycler.setLayoutManager(new GridLayoutManager(hostActivity.getApplicationContext(), columns));
        mainRecycler.setAdapter(new EventTypeAdapter(types, (BaseActivity) getActivity(), mainEventsViewModel));
    }

    // More columns when the display is in landscape
    private int getSpanCount() {
        int rotation = ((WindowManager) hostActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        // For example, ROTATION_90 gives 5 columns and ROTATION_0 gives 3; rotation is measured
        // from the display's natural orientation.
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            return 5;
        } else {
            return 3;
        }
    }

    /**
     * Reached through SubEventsListener.showSubTypes. With isSub false the list is emptied, but
     * the field still points at it.
     */
    final void showSubEvents(int columns, boolean isSub, List<String> subTypes) {
        // Kept in a field so onItemSelected and onItemDeselected can reach its children.
        subRecycler = binding.dialogEventsBinding.subTypesList;
        LogManager.logDebug("testing " + (addEventsViewModel.getSelectedType() == null));
        if (isSub) {
            GridLayoutManager layoutManager = new GridLayoutManager(hostActivity, columns);
            subRecycler.setLayoutManager(layoutManager);
            SubEventAdapter subEventAdapter = new SubEventAdapter((BaseActivity) hostActivity, subTypes, addEventsViewModel);
            subRecycler.setAdapter(subEventAdapter);
        } else {
            subRecycler.setAdapter(null);
            subRecycler.setLayoutManager(null);
        }
    }

    @Override
    public void onStop() {
        mediator.dispatchState(eventsListener);
        mainEventsViewModel.attachListener(mainEventsListener);
        addEventsViewModel.attachSubView(subEventsListener);
        // Clearing nulls both RecyclerView fields; the next onStart rebuilds the grids through
        // dispatchState.
        clearAdapters();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed here rather than hidden because the fragment's view is going
        // away, and hideProgress only hides it.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }

    private void clearAdapters() {
        clearMainAdapter();
        clearSubAdapter();
    }

    private void clearMainAdapter() {
        // The null check makes repeated calls no-ops, and nulling the field marks the grid as
        // released.
        if (mainRecycler != null) {
            resetRecycler(mainRecycler);
            mainRecycler = null;
        }
    }

    private void clearSubAdapter() {
        if (subRecycler != null) {
            resetRecycler(subRecycler);
            subRecycler = null;
        }
    }

    private void resetRecycler(RecyclerView recycler) {
        // Dropping the layout manager along with the adapter detaches all item views.
        recycler.setAdapter(null);
        recycler.setLayoutManager(null);
    }

    // Resources are looked up by name derived from the event type title
    public static int getEventStringId(Activity activity, String name) {
        // For a title such as fire, the name looked up is events_fire; getIdentifier returns 0
        // when no such string exists.
        return activity.getResources().getIdentifier("events_" + name, "string", activity.getPackageName());
    }

    public static int getEventStringIdForType(Activity activity, Type type) {
        return getEventStringId(activity, type.getTitle());
    }

    public static int getEventDrawableId(Activity activity, String name) {
        // Drawable names put the suffix after the name, so fire maps to fire_events.
        return activity.getResources().getIdentifier(name + "_events",
                "drawable", activity.getPackageName());
    }

    public static int getEventDrawableIdForType(Activity activity, Type type) {
        return getEventDrawableId(activity, type.getTitle());
    }

    /**
     * True only when both the icon and the title exist, so types lacking either can be filtered
     * out; it uses getActivity() with no hostActivity fallback.
     */
    public boolean hasEventResources(Type type) {
        return getEventDrawableIdForType(getActivity(), type) > 0
                && getEventStringIdForType(getActivity(), type) > 0;
    }

    /**
     * Sub-types reuse the drawable naming but prefix the string: smoke needs the drawable
     * smoke_events and the string events_sub_smoke.
     */
    boolean hasSubEventResources(String typeName) {
        if (getActivity() != null) {
            return getEventDrawableId(getActivity(), typeName) > 0
                    && getEventStringId(getActivity(), "sub_" + typeName) > 0;
        } else {
            return getEventDrawableId(hostActivity, typeName) > 0
                    && getEventStringId(hostActivity, "sub_" + typeName) > 0;
        }

    }
}
