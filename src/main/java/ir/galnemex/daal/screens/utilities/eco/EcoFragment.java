/*
 * Shows the eco screen by binding an activity-scoped EcoViewModel to the fragment_eco layout. It
 * hands the view model an EcoView adapter that turns resource ids and navigation data into strings
 * and drawables. The adapter is attached in onStart and detached in onStop, so the view model
 * reaches this fragment's resources only while it is started. When the view model calls
 * onNavigationChanged, the fragment runs the inherited back action, and the host answers by
 * returning to the dashboard.
 */
package ir.galnemex.daal.screens.utilities.eco;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.galratix.app.R;
import ir.galnemex.daal.components.directions.DirectionsRequests;
import ir.galnemex.daal.databinding.EcoBinding;
import ir.galnemex.daal.helper.ViewModelFactory;
import ir.galnemex.daal.screens.dashboard.dialog.events.EventsDialogFragment;
import ir.galnemex.daal.screens.dashboard.dialog.events.adapter.SubEventAdapter;
import ir.galnemex.daal.screens.utilities.UtilitiesFragment;
import ir.galnemex.navigation.model.NavigationEvent;

public class EcoFragment extends UtilitiesFragment {
    /**
     * Set by EcoFragmentMembersInjector and used as the ViewModel factory in initViewModel.
     */
    protected ViewModelFactory helper;

    private EcoViewModel viewModel;
    private EcoBinding binding;
    private Listener listener4;

    public static EcoFragment newInstance() {
        return new EcoFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements Listener receives back actions. Otherwise the inherited
        // listener stays null and onBackPressedAction does nothing.
        if (context instanceof Listener) {
            listener4 = (Listener) context;
            setListener(this.listener4);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener4 = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_eco, container, false);

        // The view model must exist before bindViews passes it to the binding. If the fragment has
        // no activity yet, viewModel stays null.
        initViewModel();
        bindViews();

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModel.onViewAttached(ecoView);
    }

    private void bindViews() {
        binding.setViewModel(viewModel);

        // The seek bar only displays progress and cannot be dragged.
        binding.seekBar.setEnabled(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.onViewDetached(ecoView);
    }

    private void initViewModel() {
        if (getActivity() == null)
            return;
        // Scoped to the activity, so one view model outlives this fragment's view and its
        // constructor side effects run once per activity scope.
        viewModel = ViewModelProviders.of(getActivity(), helper).get(EcoViewModel.class);
    }

    private final EcoView ecoView = new EcoView() {
        @Override
        public void onNavigationChanged() {
            onBackPressedAction();
        }

        @Override
        public String getString(int icon) {
            return EcoFragment.this.getString(icon);
        }

        @Override
        public String getFormattedString(int id, int format) {
            return getResources().getString(id, format);
        }

        @Override
        public String getRouteDistanceText(NavigationEvent info) {
            return DirectionsRequests.formatDistance(info, getResources(), R.string.kilometer_remains, R.string.meter_remains);
        }

        @Override
        public String getStringResource(int seconds) {
            return DirectionsRequests.formatDuration(getResources(), seconds);
        }

        @Override
        public Drawable getDrawable(int id) {
            return getResources().getDrawable(id);
        }

        @Override
        public int getIdentifier(String eventType) {
            return EventsDialogFragment.getEventDrawableId(getActivity(), eventType);
        }

        @Override
        public int getIconResource(String withSubType) {
            return SubEventAdapter.subTypeTitleRes(getActivity(), withSubType);
        }
    };

    public interface Listener extends UtilitiesFragment.Listener {
    }
}
