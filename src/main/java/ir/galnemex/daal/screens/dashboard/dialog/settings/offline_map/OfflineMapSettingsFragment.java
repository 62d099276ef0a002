/*
 * Shows the offline-map settings list inside a parent fragment, which must implement
 * OfflineMapSettingsOwner. The view model comes from the injected factory in onCreate. The
 * anonymous callback is attached to it in onStart and detached in onStop. While attached, the view
 * model uses that callback to show toasts, a download confirmation dialog and a progress dialog,
 * and to ask for dismissal, which is forwarded to the owner. An optional argument makes each start
 * retry expired region downloads.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import dagger.android.support.DaggerFragment;

import ir.galratix.app.R;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.views.dialog.CustomizableDialog;
import ir.galnemex.daal.components.views.dialog.DialogAction2;
import ir.galnemex.daal.components.views.dialog.DialogAction2.ActionCallback;
import ir.galnemex.daal.components.views.dialog.DialogHelper;
import ir.galnemex.daal.databinding.RecyclerBindingBase;
import ir.galnemex.daal.helper.ViewModelFactory;
import ir.galnemex.daal.helper.fragment.FragmentHelper;
import ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsAdapter;
import ir.galnemex.daal.utils.AppUtils;
import ir.galnemex.daal.utils.ToastUtils;

public class OfflineMapSettingsFragment extends DaggerFragment {
    /**
     * Tag passed to FragmentHelper.navigate so the fragment can be found in the fragment manager.
     */
    public static final String OFFLINE_MAP_SETTINGS_TAG = "offlineMapSettingsTag";
    /**
     * Argument key that showOfflineMapSettings writes only when its flag is true, so an absent key
     * means no retry.
     */
    protected static final String SHOULD_DOWNLOAD_EXPIRED_ARGS = "SHOULD_DOWNLOAD_EXPIRED_ARGS";
    /**
     * Assigned by OfflineMapSettingsInjector; it is protected so that class, in the same package,
     * can set it.
     */
    protected SettingsStore settingsStore;
    protected ViewModelFactory viewModelFactory;
    private SettingsAdapter adapter;
    private Dialog progressDialog;
    private OfflineMapViewModel viewModel;
    private RecyclerView recyclerView;
    private RecyclerBindingBase binding;
    /**
     * Built on the first confirmation request and then reused, so a later request shows the dialog
     * still holding the actions from the first call.
     */
    private CustomizableDialog downloadDialog = null;
    private Toast toast = null;
    private OfflineMapSettingsOwner owner = null;
    /**
     * The one view object registered with the view model; onStart and onStop attach and detach
     * this same instance.
     */
    private OfflineMapViewCallback callback = new OfflineMapViewCallback() {

        @Override
        public void showMessage(int messageRes) {
            // Messages that arrive while the fragment is detached or its view is off screen are
            // dropped.
            if (getActivity() == null || !isViewVisible()) {
                return;
            }
            // Cancels the previous toast so quick successive messages replace each other instead
            // of queueing.
            if (toast != null)
                toast.cancel();
            toast = ToastUtils.showCustomToast(getActivity(), getString(messageRes), Toast.LENGTH_SHORT);
        }

        @Override
        public void showDownloadConfirmation(ActionCallback denyAction, ActionCallback acceptAction) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (downloadDialog != null) {
                downloadDialog.show();
                return;
            }
            downloadDialog = new CustomizableDialog(activity, 0,
                    getString(R.string.download_map_dialog_title),
                    getString(R.string.download_map_dialog_body),
                    new DialogAction2(getString(R.string.download_map_dialog_deny), denyAction),
                    new DialogAction2(getString(R.string.download_map_dialog_accept), acceptAction)
            );
            downloadDialog.show();
        }

        @Override
        public boolean hasInternetConnection() {
            return AppUtils.isNetworkConnected(getContext());
        }

        @Override
        public void onDismissRequested() {
            closeOwner();
        }

        @Override
        public void showProgress() {
            showProgressDialog();
        }

        @Override
        public void hideProgress() {
            hideProgressDialog();
        }
    };

    /**
     * The bundle is always passed, even when empty. The fragment is placed in
     * R.id.setting_pages_container.
     */
    public static void showOfflineMapSettings(FragmentManager fragmentManager, boolean shouldDownloadExpired) {
        Bundle bundle = new Bundle();
        if (shouldDownloadExpired) {
            bundle.putBoolean(SHOULD_DOWNLOAD_EXPIRED_ARGS, true);
        }
        new FragmentHelper(fragmentManager).navigate(OfflineMapSettingsFragment.class, OFFLINE_MAP_SETTINGS_TAG,
                R.id.setting_pages_container, true, true, bundle);
    }

    /**
     * isShown also checks every ancestor's visibility, so a hidden parent container counts as not
     * visible.
     */
    private boolean isViewVisible() {
        return getView() != null && getView().isShown();
    }

    /**
     * Needs onCreate to have run, because viewModel is read. If any region is downloading, the
     * view model asks for confirmation and the owner stays open. Otherwise the owner is told to
     * dismiss at once.
     */
    public void requestDownloadIfNeeded() {
        if (viewModel.tryRequestPermission())
            return;
        closeOwner();
    }

    /**
     * Does nothing once onDetach has cleared the owner.
     */
    private void closeOwner() {
        if (this.owner == null) {
            return;
        }
        this.owner.onSettingsDismissed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The callback must be attached before the retry, because startDownload returns
        // immediately when no view is attached.
        viewModel.attachView(callback);
        refreshSettingsList();
        downloadExpiredIfRequested();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.detachView(callback);
    }

    /**
     * Arguments persist with the fragment, so a fragment opened with the flag retries expired
     * regions on every onStart, not only the first.
     */
    private void downloadExpiredIfRequested() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(SHOULD_DOWNLOAD_EXPIRED_ARGS)
                && arguments.getBoolean(SHOULD_DOWNLOAD_EXPIRED_ARGS, false)) {
            viewModel.retryStalledDownloads();
        }
    }

    private void createViewModel() {
        // Scoped to this fragment, so the same view model instance and its flags survive
        // recreation of the fragment's views.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(OfflineMapViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createViewModel();
    }

    @Override
    public void onAttach(Context context) {
        // Checked before super.onAttach, so hosting this fragment outside an owner parent fails
        // before anything else attaches.
        Fragment parent = getParentFragment();
        if (!(parent instanceof OfflineMapSettingsOwner)) {
            throw new IllegalArgumentException("Parent should implement OfflineMapSettingFragmentOwner");
        }
        this.owner = (OfflineMapSettingsOwner) parent;
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        this.owner = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.settings_list, container, false);
        bindRecyclerView();
        return binding.getRoot();
    }

    /**
     * The first call builds the dialog through DialogHelper.createLoadingDialog and keeps it;
     * later calls reshow the cached dialog.
     */
    private void showProgressDialog() {
        if (progressDialog != null) {
            DialogHelper.showDialog(progressDialog);
            return;
        }

        progressDialog = DialogHelper.createLoadingDialog(getActivity());
    }

    private void hideProgressDialog() {
        if (progressDialog == null) {
            return;
        }
        // hide rather than dismiss, so the dialog object can be shown again.
        progressDialog.hide();
    }

    private void refreshSettingsList() {
        // A new RecyclerView comes with each onCreateView, so adapter, layout manager and divider
        // are set up once per view, and only the item refresh repeats.
        if (recyclerView.getAdapter() == null) {
            adapter = new SettingsAdapter(viewModel);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            AppUtils.addDivider(getContext(), recyclerView);
            recyclerView.setAdapter(adapter);
        }
        // Hands the adapter the view model's own list, then redraws every row.
        adapter.setItems(viewModel.getSettingItems());
        adapter.notifyDataSetChanged();
    }

    private void bindRecyclerView() {
        recyclerView = binding.pagesList;
    }

    /**
     * Must be implemented by the parent fragment; onAttach enforces it.
     */
    public interface OfflineMapSettingsOwner {
        void onSettingsDismissed();
    }
}
