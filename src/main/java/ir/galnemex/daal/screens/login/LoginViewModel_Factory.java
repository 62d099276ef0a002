/*
 * Builds LoginViewModel instances for Dagger. get asks the token store, analytics and user store
 * providers for a value on every call and passes the values by position to newInstance, so
 * provider order must match the constructor. create only wraps the providers. newInstance builds
 * straight from resolved values.
 */
package ir.galnemex.daal.screens.login;

import dagger.internal.Factory;

import ir.galnemex.daal.components.account.TokenStore;
import ir.galnemex.daal.components.account.UserStore;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<TokenStore> sessionStoreProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<UserStore> userRepositoryProvider;

  public LoginViewModel_Factory(
      Provider<TokenStore> sessionStoreProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<UserStore> userRepositoryProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.analyticsProvider = analyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Each call yields a new LoginViewModel. The view model keeps no state between calls to this
    // factory.
    return newInstance(
        sessionStoreProvider.get(), analyticsProvider.get(), userRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<TokenStore> sessionStoreProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<UserStore> userRepositoryProvider) {
    return new LoginViewModel_Factory(sessionStoreProvider, analyticsProvider, userRepositoryProvider);
  }

  public static LoginViewModel newInstance(
      TokenStore sessionStore, AnalyticsTracker analyticsTracker, UserStore userStore) {
    return new LoginViewModel(sessionStore, analyticsTracker, userStore);
  }
}
