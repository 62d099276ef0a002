/*
 * Sets the three protected dependency fields of a SettingsDialog, one static method per field. The
 * builder, store and tracker are read when a selection list is built, so they must be set before
 * the dialog opens one.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.settings.SettingsStore;

public final class SettingsDialog_MembersInjector  {
  public static void injectSettingsState(SettingsDialog settingsDialog, NarratorVoiceAdapterBuilder settingsState) {
    settingsDialog.settingsState = settingsState;
  }

  public static void injectViewModelFactory(SettingsDialog settingsDialog, SettingsStore viewModelFactory) {
    settingsDialog.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsTracker(SettingsDialog settingsDialog, AnalyticsTracker analyticsTracker) {
    settingsDialog.analyticsTracker = analyticsTracker;
  }
}
