/*
 * Dagger Factory yielding SettingsItemFactory. get() draws a VoiceManager and a SettingsStore from
 * the two Providers at call time and routes them through provideSettingsPresenter to
 * SettingsPresenterFactory, so each call makes a new SettingsItemFactory. The constructor and
 * create only store the Providers.
 */
package ir.galnemex.daal.di.provider.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.voice.VoiceManager;
import ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsItemFactory;

public final class SettingsPresenterProvider implements Factory<SettingsItemFactory> {
    private final Provider<VoiceManager> userRepository;

    private final Provider<SettingsStore> preferences;

    public SettingsPresenterProvider(Provider<VoiceManager> userRepository, Provider<SettingsStore> preferences) {
        this.userRepository = userRepository;
        this.preferences = preferences;
    }

    @Override
    public SettingsItemFactory get() {
        // The VoiceManager Provider is asked first, then the SettingsStore Provider, following
        // Java's left-to-right argument order.
        return provideSettingsPresenter(userRepository.get(), preferences.get());
    }

    public static SettingsPresenterProvider create(Provider<VoiceManager> userRepository, Provider<SettingsStore> preferences) {
        return new SettingsPresenterProvider(userRepository, preferences);
    }

    /**
     * Usable without a Factory instance. A null from SettingsPresenterFactory raises a
     * NullPointerException carrying the message below.
     */
    public static SettingsItemFactory provideSettingsPresenter(VoiceManager userRepository, SettingsStore preferences) {
        return Preconditions.checkNotNull(SettingsPresenterFactory.createSettingsPresenter(userRepository, preferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}
