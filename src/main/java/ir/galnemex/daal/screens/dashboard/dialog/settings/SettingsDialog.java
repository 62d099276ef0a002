/*
 * Hosts the settings screen as a full dialog whose pages are child fragments in
 * setting_pages_container, with a fragment-scoped BaseSettingsViewModel holding the title, the
 * base-page flag and any open selection list so they outlive recreation. Child pages call back
 * through SettingsListOwner and OfflineMapSettingsOwner to open the about, advanced, offline map
 * and selection views. Back keys go to the view model, and settingsCallback, registered with it
 * between onStart and onStop, is the way into handleBack. One lazily built selection dialog serves
 * both the quick settings list and the speaker list, and whichever is open is saved in the view
 * model and reopened in onStart.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.views.dialog.DialogHelper;
import ir.galnemex.daal.databinding.BaseSettingsBindingBase;
import ir.galnemex.daal.helper.fragment.FragmentHelper;
import ir.galnemex.daal.screens.dashboard.dialog.settings.about.AboutFragment;
import ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map.OfflineMapSettingsFragment;

import java.util.Map;

public class SettingsDialog extends dagger.android.support.DaggerDialogFragment implements
        SettingsListFragment.SettingsListOwner,
        OfflineMapSettingsFragment.OfflineMapSettingsOwner {

    /**
     * Filled by SettingsDialog_MembersInjector; this one builder is set up again with a tag,
     * activity and dialog each time the speaker list opens.
     */
    protected NarratorVoiceAdapterBuilder settingsState;
    protected SettingsStore viewModelFactory;
    protected AnalyticsTracker analyticsTracker;

    private BaseSettingsViewModel viewModel;
    /**
     * The single selection dialog shared by the quick settings list and the speaker list; made on
     * first use, dismissed and nulled in onDestroy.
     */
    private Dialog selectDialog;
    /**
     * The speaker adapter that may still be listening, kept so onDestroy can stop it; cleared when
     * its own list closes.
     */
    private NarratorVoiceAdapter speakerAdapter;
    private BaseSettingsBindingBase binding;
    /**
     * One instance is kept so the object added to the view model in onStart is the same one
     * removed in onStop.
     */
    private BackPressListener settingsCallback = () -> handleBack();

    // The offline map page gets the back press first while it is shown.
    private void handleBack() {
        // While a fragment with this tag exists, the back press goes to requestDownloadIfNeeded
        // and nothing is popped or dismissed here.
        OfflineMapSettingsFragment offlineMapFragment = (OfflineMapSettingsFragment) getChildFragmentManager().findFragmentByTag("offlineMapSettingsTag");
        if (offlineMapFragment != null) {
            offlineMapFragment.requestDownloadIfNeeded();
            return;
        }
        popChildOrDismiss();
    }

    private void popChildOrDismiss() {
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            dismiss();
        }
        // popBackStack is queued rather than run at once, so the count read next is still the
        // count from before this pop.
        getChildFragmentManager().popBackStack();
        // A count of 1 means the only stacked page is leaving, so the title and base-page flag go
        // back to the base list values.
        if (getChildFragmentManager().getBackStackEntryCount() == 1) {
            viewModel.setOnBasePage(true);
            viewModel.setTitle(getResources().getString(R.string.settings));
        }
    }

    public static SettingsDialog show(android.support.v4.app.FragmentManager fragmentManager) {
        return showWithSubtype(null, fragmentManager);
    }

    /**
     * Only a non-empty subtype is stored; null or an empty string leaves the dialog without
     * arguments, so openSubtypeFromArguments opens nothing.
     */
    public static SettingsDialog showWithSubtype(String settingSubtype, android.support.v4.app.FragmentManager fragmentManager) {
        SettingsDialog dialog = new SettingsDialog();
        if (org.apache.commons.lang.StringUtils.isNotEmpty(settingSubtype)) {
            Bundle bundle = new Bundle();
            bundle.putString("settings_subtype", settingSubtype);
            dialog.setArguments(bundle);
        }
        dialog.show(fragmentManager, "ir.galnemex.daal.screens.dashboard.dialog.settings.SETTINGS_DIALOG_FRAGMENT_TAG");
        return dialog;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        setupViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.settings_dialog_fragment, container, false);
        bindViewModel();
        if (viewModel.shouldShowBaseSettings()) showBaseSettings();
        return binding.getRoot();
    }

    private void showBaseSettings() {
        Bundle bundle = new Bundle();
        bundle.putString("settings_type", "base_settings");
        // settings_type base_settings is the argument SettingsListFragment reads on each onStart
        // to fill its rows.
        new FragmentHelper(getChildFragmentManager())
                .navigate(SettingsListFragment.class, "baseSettings", R.id.setting_pages_container, false, false, bundle);
        viewModel.setTitle(getResources().getString(R.string.settings));
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override public void onStart() {
        super.onStart();
        applyWindowAnimation();
        viewModel.addView(settingsCallback);
        attachKeyListener();
        // A restored selection list wins over the subtype arguments, so a recreated dialog reopens
        // what was open rather than the page the caller asked for.
        if (!restoreLastSettings()) openSubtypeFromArguments();
    }

    // Reopens a selection dialog that was open before the dialog was recreated.
    private boolean restoreLastSettings() {
        QuickSettingsRequest lastRequest = viewModel.getQuickSettingsRequest();
        // The quick settings request is checked first, so if both were saved only the quick
        // settings list reopens.
        if (lastRequest != null) {
            showQuickSettingsFrom(lastRequest);
            return true;
        }
        SettingOption request = viewModel.getSettingOption();
        if (request != null) {
            showSpeakerDialog(request.getValue(), request.getLabel());
            return true;
        }
        return false;
    }

    private void openSubtypeFromArguments() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("settings_subtype")) {
            String subtype = arguments.getString("settings_subtype");
            if (org.apache.commons.lang.StringUtils.isEmpty(subtype)) return;
            switch (subtype) {
                // Uses the narrator_setting key, the same key SettingsItemFactory gives its
                // speaker row; subtypes not listed here open nothing.
                case "settings_subtype_voice":
                    showSpeakerDialog(R.string.speaker, "narrator_setting");
                    break;
                case "settings_subtype_offline_map":
                    showOfflineMapSettings(true);
                    break;
            }
            // Clearing the arguments makes this run once; later onStart calls find nothing to
            // open, whatever the subtype was.
            setArguments(null);
        }
    }

    private void attachKeyListener() {
        getDialog().setOnKeyListener((dialog, keyCode, event) -> onDialogKey(dialog, keyCode, event));
    }

    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of BACK is forwarded, so the matching ACTION_UP does not cause a second
        // back.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            viewModel.onBackPressed();
        }
        // Returning true for every key consumes it, so the dialog's own back-to-cancel never runs
        // and back is handled only through the view model.
        return true;
    }

    @Override public void onStop() {
        viewModel.removeView(settingsCallback);
        super.onStop();
    }

    @Override public void onDestroy() {
        if (selectDialog != null) {
            // Listeners are removed first so the saved request stays for restoreLastSettings.
            selectDialog.setOnDismissListener(null);
            selectDialog.setOnCancelListener(null);
            selectDialog.dismiss();
            selectDialog = null;
        }
        // The adapter is stopped here too, since the listeners removed above would otherwise have
        // stopped it on dismiss.
        if (speakerAdapter != null) speakerAdapter.stopListening();
        speakerAdapter = null;
        super.onDestroy();
    }

    private void applyWindowAnimation() {
        Window window = getDialog().getWindow();
        if (window != null) window.setWindowAnimations(R.style.dialog_animation_fade);
    }

    private void setupViewModel() {
        createViewModel();
    }

    private void bindViewModel() {
        binding.setViewModel(viewModel);
    }

    private void createViewModel() {
        // Every onCreate sets the title back to the base settings title, even when the view model
        // comes back from a configuration change.
        viewModel = ViewModelProviders.of(this).get(BaseSettingsViewModel.class);
        viewModel.setTitle(getString(R.string.settings));
    }

    private void showQuickSettingsDialog(int titleId, int optionId, String tag) {
        if (selectDialog == null) {
            selectDialog = DialogHelper.createDialog(getActivity(), R.layout.dialog_select);
        }
        // Rebound on each show because showSpeakerDialog replaces the dismiss and cancel
        // listeners; without this, closing the quick list would not clear its saved request.
        bindDialogListeners(selectDialog);
        ListView settingList = selectDialog.findViewById(R.id.quick_settings_list);
        SelectSettingAdapter settingAdapter = new SelectSettingAdapter(
                tag,
                optionId,
                getActivity(),
                selectDialog,
                viewModelFactory,
                analyticsTracker);
        settingList.setAdapter(settingAdapter);

        TextView titleView = selectDialog.findViewById(R.id.title_text_view);
        titleView.setText(titleId);
        // Saved before show so restoreLastSettings can rebuild the same list after recreation; the
        // bound dismiss, cancel and outside-touch handlers clear it.
        viewModel.setQuickSettingsRequest(new QuickSettingsRequest(optionId, titleId, tag));

        selectDialog.show();
    }

    @Override
    public void onAboutRequested() {
        FragmentHelper helper = new FragmentHelper(getChildFragmentManager());
        // The about page goes into the same container as the list, and the base-page flag is
        // cleared so the view model knows a sub page is shown.
        helper.navigate(AboutFragment.class, "aboutPage", R.id.setting_pages_container, true, true);
        viewModel.setTitle(getResources().getString(R.string.about));
        viewModel.setOnBasePage(false);
    }

    @Override
    public void onQuickSettingsRequested(int titleId, int optionId, String tag) {
        showQuickSettingsDialog(titleId, optionId, tag);
    }


    @Override
    public void onAdvancedRequested(int titleId, String type, String subtype) {
        Bundle bundle = new Bundle();
        bundle.putString("settings_type", type);
        bundle.putString("settings_subtype", subtype);
        FragmentHelper helper = new FragmentHelper(getChildFragmentManager());
        // The type and subtype arguments use the keys SettingsListFragment reads to pick its rows.
        helper.navigate(SettingsListFragment.class, "advancedSettings", R.id.setting_pages_container, true, true, bundle);
        viewModel.setTitle(getResources().getString(titleId));
        viewModel.setOnBasePage(false);
    }

    @Override
    public void onMapSettingsRequested(int titleId, Map<String, String> items, String settingType, String settingSubtype) {
        showSpeakerDialog(titleId, settingType);
    }

    /**
     * SettingsListFragment calls this from onOfflineMapDownloadRequested, so it opens the offline
     * map page with navigate false.
     */
    @Override public void onBackRequested() {
        showMainSettings();
    }

    /**
     * Called by the offline map page; pops a stacked page, or dismisses the dialog when none is
     * stacked.
     */
    @Override public void onSettingsDismissed() {
        popChildOrDismiss();
    }

    private void showMainSettings() {
        showOfflineMapSettings(false);
    }

    private void showOfflineMapSettings(boolean navigate) {
        OfflineMapSettingsFragment.showOfflineMapSettings(getChildFragmentManager(), navigate);
        viewModel.setTitle(getResources().getString(R.string.map_offline_settings));
        viewModel.setOnBasePage(false);
    }

    private void showSpeakerDialog(int titleRes, String key) {
        if (selectDialog == null) {
            selectDialog = DialogHelper.createDialog(getActivity(), R.layout.dialog_select);
        }
        bindDialogListeners(selectDialog);
        ListView settingList = selectDialog.findViewById(R.id.quick_settings_list);
        NarratorVoiceAdapter settingAdapter = settingsState
                .setTag(key)
                .setActivity(getActivity())
                .setDialog(selectDialog)
                .build();
        settingList.setAdapter(settingAdapter);
        speakerAdapter = settingAdapter;

        TextView titleView = selectDialog.findViewById(R.id.title_text_view);
        titleView.setText(titleRes);
        viewModel.setSettingOption(new SettingOption(titleRes, key));
        DialogInterface.OnCancelListener speakerDialogCancelled = dialog -> onSpeakerDialogCancel(settingAdapter, dialog);
        selectDialog.setOnCancelListener(speakerDialogCancelled);
        // Cancel and dismiss both run this cleanup, replacing the ones bindDialogListeners set, so
        // closing this list clears the speaker option rather than the quick settings request; a
        // cancel also dismisses, so the cleanup can run twice.
        selectDialog.setOnDismissListener(speakerDialogCancelled::onCancel);
        selectDialog.show();
    }

    private void onSpeakerDialogCancel(NarratorVoiceAdapter settingAdapter, DialogInterface dialog) {
        settingAdapter.stopListening();
        // The field is cleared only if it still holds this adapter, leaving a newer one in place.
        if (speakerAdapter == settingAdapter) speakerAdapter = null;
        viewModel.setSettingOption((SettingOption) null);
    }
    private void bindDialogListeners(Dialog dialog) {
        dialog.findViewById(R.id.out_side).setOnTouchListener((v, event) -> onOutsideTouched(dialog, v, event));
        dialog.setOnDismissListener(dialog1 -> onDialogDismissed(dialog1));
        dialog.setOnCancelListener(dialog1 -> onDialogCancelled(dialog1));
    }

    /**
     * dismiss() fires the dismiss listener bound for the shown list, and the request is also
     * cleared here. Returning true consumes the touch.
     */
    private boolean onOutsideTouched(Dialog dialog, View v, MotionEvent event) {
        dialog.dismiss();
        viewModel.setQuickSettingsRequest((QuickSettingsRequest) null);
        return true;
    }

    private void onDialogDismissed(DialogInterface dialog1) {
        viewModel.setQuickSettingsRequest((QuickSettingsRequest) null);
    }

    private void onDialogCancelled(DialogInterface dialog1) {
        viewModel.setQuickSettingsRequest((QuickSettingsRequest) null);
    }

    private void showQuickSettingsFrom(QuickSettingsRequest lastRequest) {
        showQuickSettingsDialog(lastRequest.getTitleResId(), lastRequest.getOptionsResId(), lastRequest.getKey());
    }
}
