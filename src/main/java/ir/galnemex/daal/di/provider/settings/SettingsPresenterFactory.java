/*
 * Builds a SettingsItemFactory from a VoiceManager passed as userRepository and a SettingsStore,
 * for SettingsPresenterProvider; the constructor gets them in that order.
 */
package ir.galnemex.daal.di.provider.settings;

import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.voice.VoiceManager;
import ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsItemFactory;

public class SettingsPresenterFactory {

    static SettingsItemFactory createSettingsPresenter(VoiceManager userRepository, SettingsStore preferences) {
        return new SettingsItemFactory(userRepository, preferences);
    }

}
