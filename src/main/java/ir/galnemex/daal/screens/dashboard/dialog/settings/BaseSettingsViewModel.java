/*
 * Keeps settings-dialog state in plain fields, except the title, which is an ObservableField so a
 * bound layout refreshes when setTitle is called. Back presses go only to the first entry of
 * getViews().
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings;

import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;

/**
 * View model shared by settings dialogs. It holds the title, the base-page flag, the open
 * quick-settings request and option, and forwards back presses to its first view.
 */
public class BaseSettingsViewModel extends LifeCycleAwareViewModel<BackPressListener> {
    private android.databinding.ObservableField<String> title = new android.databinding.ObservableField<>();
    /**
     * Starts true, so shouldShowBaseSettings reports the base page until setOnBasePage(false) is
     * called.
     */
    private boolean enabled = true;
    private QuickSettingsRequest settingChoice;
    private SettingOption selectedOption;

    public android.databinding.ObservableField<String> getTitleObservable() {
        return title;
    }

    public void setTitle(String value) {
        this.title.set(value);
    }

    public boolean shouldShowBaseSettings() {
        return enabled;
    }

    public void setOnBasePage(boolean value) {
        enabled = value;
    }

    public QuickSettingsRequest getQuickSettingsRequest() {
        return settingChoice;
    }

    public void setQuickSettingsRequest(QuickSettingsRequest settingChoice) {
        this.settingChoice = settingChoice;
    }

    public SettingOption getSettingOption() {
        return selectedOption;
    }

    public void setSettingOption(SettingOption selectedOption) {
        this.selectedOption = selectedOption;
    }

    public void onBackPressed() {
        // With no view attached the press is dropped, because calling get(0) on an empty list
        // would throw.
        if (getViews().isEmpty()) {
            return;
        }
        getViews().get(0).onBackPressed();
    }
}
