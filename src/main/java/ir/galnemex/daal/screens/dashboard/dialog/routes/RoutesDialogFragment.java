/*
 * Dialog that lists alternative routes to a destination passed in its arguments and lets the user
 * change the traffic plan. onCreateView inflates the layout, gets the RoutesViewModel from the
 * injected factory and builds the adapter. onStart ties the loading flag to the list's shimmer
 * placeholder and binds the callback, which makes the view model request routes through
 * requestRoute, and onStop undoes both. Results come back through callback.showRoutes, which
 * installs the adapter on the first result. viewModelFactory must be injected before onCreateView,
 * since createViewModel reads it there.
 */
package ir.galnemex.daal.screens.dashboard.dialog.routes;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import dagger.android.support.DaggerDialogFragment;
import ir.galratix.app.R;
import ir.galnemex.daal.api.endpoints.RoutingApi;
import ir.galnemex.daal.components.configuration.ConfigurationManager;
import ir.galnemex.daal.components.directions.DirectionsRequests;
import ir.galnemex.daal.components.directions.RouteProgressListener;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.databinding.RoutesBinding;
import ir.galnemex.daal.helper.DistanceFormatter;
import ir.galnemex.daal.helper.MessageUtils;
import ir.galnemex.daal.helper.ViewModelFactory;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.geo.Route;

import java.util.List;
import java.util.Map;

public class RoutesDialogFragment extends DaggerDialogFragment {

    /**
     * Protected so that RoutesDialogFragmentInjector in this package can assign these four fields.
     */
    protected ViewModelFactory viewModelFactory;
    protected ConfigurationManager configurationManager;
    protected RoutingApi routingApi;
    protected RouteState routeState;
    private RoutesViewModel viewModel;
    private RoutesBinding binding;
    private ShimmerRecyclerView routesList;
    private RoutesAdapter adapter;

    /**
     * Mirrors the view model's loading flag onto the list: shimmer placeholder while true, real
     * rows when false. It reads viewModel, so it is only registered in onStart, after
     * createViewModel has run.
     */
    private Observable.OnPropertyChangedCallback loadingCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (viewModel.getLoading().get()) {
                routesList.showShimmerAdapter();
            } else {
                routesList.hideShimmerAdapter();
            }
        }
    };

    /**
     * Receives the choice from TrafficPlanDialog; setting the plan on the view model starts a new
     * route request and updates the title.
     */
    private TrafficPlanDialog.PlanSelectionListener planSelectionListener = new TrafficPlanDialog.PlanSelectionListener() {
        @Override
        public void onPlanSelected(String planType) {
            if (viewModel == null) {
                return;
            }
            viewModel.setPlanType(planType);
        }
    };

    /**
     * Longitude comes before latitude in the parameters; both are stored under the keys that
     * requestRoute reads back to build the destination.
     */
    public static void show(BaseActivity activity, double longitude, double latitude) {
        Bundle args = new Bundle();
        args.putDouble("ROUTES_ARGS_LATITUDE", latitude);
        args.putDouble("ROUTES_ARGS_LONGITUDE", longitude);
        RoutesDialogFragment routesDialogFragment = new RoutesDialogFragment();
        routesDialogFragment.setArguments(args);
        routesDialogFragment.show(activity.getSupportFragmentManager(), "ROUTES_DIALOG_FRAGMENT_TAG");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: createViewModel must run before bindViewModel and createAdapter, since
        // both use viewModel.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_routes, container, false);
        createViewModel();
        bindViewModel();
        createAdapter();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowAnimation();
        viewModel.getLoading().addOnPropertyChangedCallback(loadingCallback);
        // Called once by hand so the list matches the current flag before any change is reported;
        // the listener ignores its sender and property id.
        loadingCallback.onPropertyChanged(null, 0);
        // Bound last, because bind may at once request routes or re-show stored ones through the
        // callback.
        viewModel.bind(callback);
    }

    private void showToast(int message) {
        // The toast needs the Activity; once the fragment is detached there is none and the
        // message is dropped.
        if (getActivity() == null) {
            return;
        }
        MessageUtils.showToast(getActivity(), message);
    }

    private void applyWindowAnimation() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_animation_fade);
        }
    }

    private void createViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RoutesViewModel.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unbinding stops the view model from calling into a stopped dialog. The view model keeps
        // its routes, so the next onStart shows them again without a new request.
        viewModel.unbind(callback);
        viewModel.getLoading().removeOnPropertyChangedCallback(loadingCallback);
    }

    private void bindViewModel() {
        binding.setViewModel(viewModel);
        routesList = binding.routesList;
    }

    private void createAdapter() {
        adapter = new RoutesAdapter(viewModel);
    }

    private void showRoutes(List<Route> routes) {
        // The layout manager and adapter are set only once, on the first result; later results
        // just replace the adapter's data.
        if (routesList.getAdapter() == null) {
            routesList.setLayoutManager(new LinearLayoutManager(getActivity()));
            routesList.setAdapter(adapter);
        }
        adapter.setRoutes(routes);
        adapter.notifyDataSetChanged();
    }

    private RoutesCallback callback = new RoutesCallback() {
        @Override
        public void showRoutes(List<Route> routes) {
            RoutesDialogFragment.this.showRoutes(routes);
        }

        @Override
        public void close() {
            // Unbinds before dismissing so the view model does not call back into the closing
            // dialog.
            viewModel.unbind(callback);
            dismiss();
        }

        @Override
        public void showToast(int message) {
            RoutesDialogFragment.this.showToast(message);
        }

        @Override
        public void requestRoute(RouteProgressListener routeProgressListener, List<LatLng> points, String planType) {
            // The destination is rebuilt from the arguments in latitude, longitude order; the
            // recent points passed in are the request's origin points.
            LatLng destination = new LatLng(getArguments().getDouble("ROUTES_ARGS_LATITUDE"),
                    getArguments().getDouble("ROUTES_ARGS_LONGITUDE"));
            DirectionsRequests.requestDirections(getActivity(), -1, points, destination,
                    -2, planType, true, routeProgressListener, routingApi,
                    configurationManager);
        }

        @Override
        public String getDurationText(Route route) {
            // A missing route or first leg is formatted as a zero duration.
            int duration = 0;
            if (route != null && route.getFirstLeg() != null) {
                duration = (int) route.getFirstLeg().getDuration();
            }
            return DirectionsRequests.formatDuration(getResources(), duration);
        }

        @Override
        public String getDistanceText(Route route) {
            double distance = 0;
            if (route != null && route.getFirstLeg() != null) {
                distance = (double) route.getFirstLeg().getDistance();
            }
            // The leg distance is divided by 1000 before formatting, so 12345 becomes 12.345,
            // which is formatted with the precision argument 1 and put into R.string.km.
            return RoutesDialogFragment.this.getString(R.string.km, DistanceFormatter.format(distance / 1000, 1));
        }

        @Override
        public String getViaText(Route route) {
            return RoutesDialogFragment.this.getString(R.string.via, route.getSummary());
        }

        @Override
        public void showPlans(String plan) {
            // An empty attribute map means there are no plans to offer, so only a toast is shown
            // and no dialog opens.
            Map<String, String> names = routeState.getRouteAttributes();
            if (names.isEmpty()) {
                showToast(R.string.restriction_plan_not_found);
                return;
            }
            TrafficPlanDialog trafficPlanDialog = new TrafficPlanDialog(plan);
            trafficPlanDialog.setListener(planSelectionListener);
            trafficPlanDialog.show(getActivity(), names);
        }

        @Override
        public String getString(int id, String... parts) {
            // The varargs array is passed on as the format arguments of the string resource.
            return RoutesDialogFragment.this.getString(id, parts);
        }

        @Override
        public String getString(int id) {
            return RoutesDialogFragment.this.getString(id);
        }
    };
}
