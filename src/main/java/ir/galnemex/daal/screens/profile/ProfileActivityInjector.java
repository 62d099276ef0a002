/*
 * Static setters that each assign one of ProfileActivity's four injected fields on a given
 * instance. They write the protected fields directly, which works because this class is in the
 * activity's package.
 */
package ir.galnemex.daal.screens.profile;

import ir.galnemex.daal.api.endpoints.AuthApi;
import ir.galnemex.daal.api.endpoints.UserService;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.helper.ViewModelFactory;

public final class ProfileActivityInjector {
  public static void injectUserApi(ProfileActivity instance, UserService userApi) {
    instance.userApi = userApi;
  }

  public static void injectLogoutApi(ProfileActivity instance, AuthApi logoutApi) {
    instance.logoutApi = logoutApi;
  }

  public static void injectViewModelFactory(ProfileActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalytics(ProfileActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
