/*
 * Actions LoginViewModel asks its screen to perform. requestCode and verifyCode report their
 * outcome through the supplied LoginCallback.
 */
package ir.galnemex.daal.screens.login;

public interface LoginNavigator
{
    void requestCode(String normalizedPhone, LoginViewModel.LoginCallback callback);

    void verifyCode(String normalizedPhone, String code, LoginViewModel.LoginCallback callback);

    void showError(int message);

    void navigateBack();

    void showProgress();

    void hideProgress();

    void hideKeyboard();

    void goToProfile();
}
