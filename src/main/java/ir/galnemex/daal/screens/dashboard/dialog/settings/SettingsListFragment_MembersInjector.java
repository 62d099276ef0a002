/*
 * Sets the four protected dependency fields of a SettingsListFragment, one static method per
 * field. listHelper must be in place before onCreate, which builds the view model with it;
 * presenter is read on each onStart, and the tracker and navigation helper only when the rate
 * dialog opens.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galnemex.daal.helper.ViewModelFactory;

public final class SettingsListFragment_MembersInjector  {
  public static void injectPresenter(SettingsListFragment settingsListFragment, SettingsItemFactory presenter) {
    settingsListFragment.presenter = presenter;
  }

  public static void injectListHelper(SettingsListFragment settingsListFragment, ViewModelFactory listHelper) {
    settingsListFragment.listHelper = listHelper;
  }

  public static void injectAnalyticsTracker(SettingsListFragment settingsListFragment, AnalyticsTracker analyticsTracker) {
    settingsListFragment.analyticsTracker = analyticsTracker;
  }

  public static void injectNavigationHelper(SettingsListFragment settingsListFragment, PreferencesHelper navigationHelper) {
    settingsListFragment.navigationHelper = navigationHelper;
  }
}
