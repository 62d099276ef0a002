/*
 * The contract the profile model uses to reach its screen: dialogs, keyboard, loading, messages
 * and navigation, plus three server operations that report back through
 * ProfileViewModel.ResultCallback.
 */
package ir.galnemex.daal.screens.profile;

import android.view.View;

import ir.galnemex.daal.models.user.User;

public interface ProfileView {

    void showLogoutDialog();

    void showUnsavedChangesDialog();

    void changeUsername(String newUsername, ProfileViewModel.ResultCallback callback);

    void updateUser(User user, ProfileViewModel.ResultCallback callback);

    void logout(ProfileViewModel.ResultCallback callback);

    void showKeyboard(View view);

    void hideKeyboard();

    void showLoading();

    void hideLoading();

    void showMessage(int message);

    void navigateBack();
}
