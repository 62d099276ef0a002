/*
 * Shows one settings page as a vertical RecyclerView and passes the page's row actions up to its
 * parent fragment. The parent is cast to SettingsListOwner in onAttach and dropped in onDetach,
 * and the view model listener is registered only between onStart and onStop. Each onStart reloads
 * rows from the settings_type and settings_subtype arguments using the injected item factory.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.galratix.app.R;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.views.dialog.RateAppDialog;
import ir.galnemex.daal.databinding.RecyclerBindingBase;
import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galnemex.daal.helper.ViewModelFactory;
import ir.galnemex.daal.utils.AppUtils;

import java.util.Map;

public class SettingsListFragment extends dagger.android.support.DaggerFragment {
    /**
     * Factory for the fragment-scoped view model; it must be injected before onCreate, where
     * initViewModel reads it.
     */
    protected ViewModelFactory listHelper;
    protected SettingsItemFactory presenter;
    protected AnalyticsTracker analyticsTracker;
    protected PreferencesHelper navigationHelper;
    private SettingsAdapter settingsAdapter;
    private RecyclerBindingBase binding;
    private RecyclerView recyclerView;
    private SettingsViewModel viewModel;
    private SettingsListOwner owner;
    /**
     * Every callback except rate drops the event when no owner is attached.
     */
    public SettingsViewModel.SettingsView viewModelListener = new SettingsViewModel.SettingsView() {
        @Override
        public void onOfflineMapDownloadRequested() {
            if (owner == null) return;
            owner.onBackRequested();
        }

        @Override
        public void onQuickSettingsRequested(int titleId, int optionId, String settingTag) {
            if (owner == null) return;
            owner.onQuickSettingsRequested(titleId, optionId, settingTag);
        }

        @Override
        public void onRateRequested() {
            // The rate dialog is built with the activity and needs no owner; the event is logged
            // with source settings.
            new RateAppDialog(getActivity(), analyticsTracker, navigationHelper);
            analyticsTracker.logFirebaseEventWithString("rate_popup", "source", "settings");
        }

        @Override
        public void onAboutRequested() {
            if (owner == null) return;
            owner.onAboutRequested();
        }

        @Override
        public void onAdvancedRequested(int titleId, String settingType, String settingSubtype) {
            if (owner == null) return;
            owner.onAdvancedRequested(titleId, settingType, settingSubtype);
        }

        @Override
        public void onMapSettingsRequested(int titleId, Map<String, String> items, String settingType, String settingSubtype) {
            if (owner == null) return;
            owner.onMapSettingsRequested(titleId, items, settingType, settingSubtype);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.settings_list, container, false);
        bindRecyclerView();
        return binding.getRoot();
    }

    private void bindRecyclerView() {
        recyclerView = binding.pagesList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A null parent casts to null without error, leaving owner null and making every owner
        // callback a no-op.
        attachOwner(getParentFragment());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so any callback after detach is ignored.
        owner = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModel.addView(viewModelListener);
        setupAdapter();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.removeView(viewModelListener);
    }

    private void initViewModel() {
        // Scoped to this fragment, so each page instance keeps its own view model.
        viewModel = ViewModelProviders.of(this, listHelper).get(SettingsViewModel.class);
    }

    private void setupAdapter() {
        // The adapter is made once per view; a recreated view has a RecyclerView without an
        // adapter and gets a new adapter, layout manager and divider.
        if (recyclerView.getAdapter() == null) {
            settingsAdapter = new SettingsAdapter(viewModel);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            AppUtils.addDivider(getContext(), recyclerView);
            recyclerView.setAdapter(settingsAdapter);
        }
        // Runs on every onStart; getArguments() must not be null, and a missing settings_subtype
        // passes null. Both navigate calls in SettingsDialog pass a bundle with settings_type.
        settingsAdapter.updateItems(getArguments().getString("settings_type"), getArguments().getString("settings_subtype"), presenter);
        settingsAdapter.notifyDataSetChanged();
    }

    public void attachOwner(Fragment parentFragment) {
        try {
            // A parent of another type is rethrown as ClassCastException with a message naming it.
            owner = (SettingsListOwner) parentFragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(parentFragment.toString()
                    + " must implement SettingFragmentOwner ");
        }
    }

    /**
     * Implemented by SettingsDialog; each method matches a row action forwarded by
     * viewModelListener.
     */
    public interface SettingsListOwner {
        void onAboutRequested();

        void onQuickSettingsRequested(int titleId, int optionId, String settingTag);

        void onAdvancedRequested(int titleId, String type, String subtype);

        void onMapSettingsRequested(int titleId, Map<String, String> items, String settingType, String settingSubtype);

        void onBackRequested();
    }
}
