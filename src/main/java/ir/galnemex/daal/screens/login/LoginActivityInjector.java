/*
 * Static setters that put the auth, user and view-model-factory dependencies into LoginActivity's
 * fields. They work because this class shares the activity's package.
 */
package ir.galnemex.daal.screens.login;

import ir.galnemex.daal.api.endpoints.AuthApi;
import ir.galnemex.daal.api.endpoints.UserService;
import ir.galnemex.daal.helper.ViewModelFactory;

public final class LoginActivityInjector {
  public static void injectAuthApi(LoginActivity instance, AuthApi authApi) {
    instance.authApi = authApi;
  }

  public static void injectProfileApi(LoginActivity instance, UserService profileApi) {
    instance.profileApi = profileApi;
  }

  public static void injectContextHelper(LoginActivity instance, ViewModelFactory contextHelper) {
    instance.contextHelper = contextHelper;
  }
}
