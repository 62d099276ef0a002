package ir.galnemex.daal.screens.dashboard.dialog.settings;

import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;

/**
 * View model shared by settings dialogs. It holds the title, the enabled flag, the current choice
 * and option, and forwards back presses to its first view.
 */
public class BaseSettingsViewModel extends LifeCycleAwareViewModel<BackPressListener> {
    private android.databinding.ObservableField<String> title = new android.databinding.ObservableField<>();
    private boolean enabled = true;
    private SettingChoice settingChoice;
    private SettingOption selectedOption;

    public android.databinding.ObservableField<String> getTitleObservable() {
        return title;
    }

    public void setTitle(String value) {
        this.title.set(value);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public SettingChoice getSettingChoice() {
        return settingChoice;
    }

    public void setSettingChoice(SettingChoice settingChoice) {
        this.settingChoice = settingChoice;
    }

    public SettingOption getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(SettingOption selectedOption) {
        this.selectedOption = selectedOption;
    }

    public void dispatchBack() {
        // With no view attached the back press is dropped. Only the first view is ever notified.
        if (getViews().isEmpty()) {
            return;
        }
        getViews().get(0).onBackPressed();
    }
}
