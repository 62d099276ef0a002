/*
 * Activity that reads the current location from intent extras and the last three recent locations,
 * then requests routes for them while the main layout is hidden and a loading dialog is shown.
 * When the result holds at least one route, it stores the routes and builds a two-tab pager (map
 * at index 0, list at index 1). A missing location, missing points, an empty result or a failure
 * each show a toast and finish the activity. setupContent is reached both from onInitialize and
 * from the route success callback. Route selection goes through RouteManager with the same
 * restriction parameter used for the fetch. As MainMapFragment's host, the activity passes the map
 * controller to the map tab.
 */
package ir.galnemex.daal.views.routes;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import ir.galratix.app.R;
import ir.galnemex.api.routing.model.RouteResult;
import ir.galnemex.api.routing.model.Route;
import ir.galnemex.daal.components.settings.AppSettings;
import ir.galnemex.daal.components.location.RecentLocations;
import ir.galnemex.daal.components.map.MapController;
import ir.galnemex.daal.components.routing.RouteManager;
import ir.galnemex.daal.components.routing.api.RouteCallback;
import ir.galnemex.daal.components.routing.api.RouteFetcher;
import ir.galnemex.daal.components.restriction.DrivingRestriction;
import ir.galnemex.daal.components.views.dialogs.LoadingDialogs;
import ir.galnemex.daal.helper.ToastHelper;
import ir.galnemex.daal.helper.DimensionUtils;
import ir.galnemex.daal.helper.ui.TabLayoutUtils;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.screens.dashboard.Fragments.mainMap.MainMapFragment;

import java.util.ArrayList;
import java.util.List;

public class RoutesPage extends BaseActivity implements MainMapFragment.MainMapInteractionListener {

    /* ---------------------- Variables ---------------------- */
    private Dialog loadingDialog = null;
    private ViewPager viewPager;
    private RoutesPagerAdapter pagerAdapter;
    /**
     * Starts on the list tab. It is updated on every page selection, so when setupViewPager runs
     * again the pager reopens on the last tab chosen.
     */
    private int selectedTab = 1;
    private List<Route> routes;
    private List<LatLng> points;
    private LatLng currentLocation;
    private RouteManager routeManager;

    /* ---------------------- Life Circle ---------------------- */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_routes);

        routeManager = RouteManager.getInstance(getApplicationContext());

        loadLocationArgs();

        // Routing needs both a start and at least one target; otherwise the activity finishes
        // before any request is made.
        if (currentLocation != null && points != null && !points.isEmpty()) {
            fetchRoutes();
        } else {
            finish();
            ToastHelper.show(this, R.string.get_my_location_error_message);
        }
    }

    @Override
    protected void onInitialize() {
        // The content is built before the base initialization continues.
        setupContent();
        super.onInitialize();
    }

    @Override
    public void onStop() {
        // The loading dialog is dismissed here when the activity is finishing, and otherwise in
        // onDestroy, so it does not outlive the window.
        if (loadingDialog != null && isFinishing())
            loadingDialog.dismiss();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unlike onStop, this dismisses the dialog whether or not the activity is finishing.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        super.onDestroy();
    }

    /* ---------------------- Methods ---------------------- */
    public void loadLocationArgs() {
        try {
            // If the intent has no extras, getExtras() returns null and the resulting exception
            // leaves currentLocation null, which onCreate treats as an error. A missing key gives
            // 0.0 through Bundle.getDouble. If RecentLocations.getLast throws, the location just
            // built is discarded too.
            currentLocation = new LatLng(getIntent().getExtras().getDouble("latitude"), getIntent().getExtras().getDouble("longitude"));
            points = RecentLocations.getLast(3);
        } catch (Exception ex) {
            currentLocation = null;
        }
    }

    private void setupContent() {
        showMainLayout();

        setToolbarTitle(R.string.routes);

        setupViewPager();
        setupTabs();
    }

    private void hideMainLayout() {
        ((LinearLayout) findViewById(R.id.main_layout)).setVisibility(View.GONE);
    }

    private void setupTabs() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);

        TabLayoutUtils.applyTabStyle(tabLayout, DimensionUtils.dpToPx(16.0));
    }

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // Each entry pairs a fragment class with its tab title. List index is tab index, which the
        // switch below and getFragment(0) rely on.
        List fragments = new ArrayList<>(2);

        fragments.add(0, new Pair(RouteMapFragment.class, getString(R.string.map)));
        fragments.add(1, new Pair(RouteListFragment.class, getString(R.string.list)));

        pagerAdapter = new RoutesPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        // The current item is set before the listener is added, so the initial tab does not log an
        // event or refresh the map.
        viewPager.setCurrentItem(selectedTab);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int state, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectedTab = position;

                String analyticsEvent = "route_change_tab";
                logEvent(analyticsEvent);

                switch (position) {
                    case 0: //MAP
                        // getFragment can return null if the map tab has not been created yet,
                        // hence the check.
                        RouteMapFragment f = (RouteMapFragment) pagerAdapter.getFragment(0);
                        if (f != null) {
                            f.refresh();
                        }
                        break;
                    case 1: // List
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int page) {
            }
        });
        viewPager.getAdapter().notifyDataSetChanged();
    }

    private void showMainLayout() {
        ((LinearLayout) findViewById(R.id.main_layout)).setVisibility(View.VISIBLE);
    }

    private String getRestrictionParam() {
        String restrictionString = "";

        // When restrictions are disabled the parameter is an empty string. The same value is used
        // for the fetch and for selectRoute.
        if (AppSettings.getInstance().getSettings().getDrivingRestrictionEnabled())
            restrictionString = DrivingRestriction.buildParam();

        return restrictionString;
    }

    /* ---------------------- Network Methods ---------------------- */
    public void fetchRoutes() {
        hideMainLayout();
        loadingDialog = LoadingDialogs.show(this);

        // The success path builds the tabs or, on an empty result, finishes. The failure path
        // always finishes.
        RouteFetcher.request(this, -1, points, currentLocation, -2, getRestrictionParam(), true, new RouteCallback() {
            @Override
            public void onSuccess(int status, List<LatLng> thisLocation, LatLng oldLocation, RouteResult result) {

                // Once the activity is destroyed, the callback ends here and touches no dialog or
                // view.
                if (RoutesPage.this.destroyed)
                    return;

                loadingDialog.cancel();

                // A null result, a null route list and an empty route list are all treated as
                // "direction not found".
                if (result != null && result.getRoutes() != null && result.getRoutes().size() != 0) {
                    routes = result.getRoutes();
                    setupContent();
                } else {
                    ToastHelper.show(RoutesPage.this, R.string.direction_not_found);
                    finish();
                }
            }

            @Override
            public void onFailure(int code, int paramStatus) {
                // The dialog is not cancelled here; onStop dismisses it once finish() takes
                // effect, because isFinishing() is then true.
                ToastHelper.show(RoutesPage.this, R.string.direction_not_found);
                finish();
            }
        });
    }

    /**
     * Null until a successful fetch stores the result's routes.
     */
    public List<Route> getRoutes() {
        return routes;
    }

    public void selectRoute(int index) {
        // Skipped once destroyed, so RouteManager never receives routes from a dead activity.
        if (!destroyed && routeManager != null)
            routeManager.selectRoute(getRoutes(), index, getRestrictionParam());
    }

    /* ---------------------- MainMap Interface ---------------------- */
    @Override
    public void onMapControllerReady(MapController mapController) {
        ((RouteMapFragment) pagerAdapter.getFragment(0)).setMapController(mapController);
    }

    /**
     * Panel open and close events need no handling on this screen, so both callbacks are empty.
     */
    @Override
    public void onPanelOpened() {

    }

    @Override
    public void onPanelClosed() {

    }
}
