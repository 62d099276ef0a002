/*
 * Holds the editable full name and username, compares them with the user in the UserStore to track
 * unsaved changes, and drives saving, logout and back navigation. Every UI and network action goes
 * to the first attached ProfileView. When no view is attached, the loading state, a pending
 * profile update or a request to close is kept in flags that attachView replays. Saving a changed
 * username first checks it against a pattern and registers it on the server, then sends the whole
 * profile. Only after the server accepts it is the new user written to the store and the screen
 * closed.
 */
package ir.galnemex.daal.screens.profile;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.design.widget.TextInputEditText;
import android.view.View;

import ir.galratix.app.R;
import ir.galnemex.daal.components.account.UserStore;
import ir.galnemex.daal.models.user.User;
import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;

import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class ProfileViewModel extends LifeCycleAwareViewModel<ProfileView> {

    /**
     * Set when logout or a profile update succeeds while no view is attached, so that the next
     * attachView closes the screen.
     */
    private boolean finishRequested = false;
    private UserStore userRepository;

    public ObservableBoolean hasChanges = new ObservableBoolean(false);

    public ObservableField<String> fullName = new ObservableField<>();
    public ObservableField<String> username = new ObservableField<>();

    /**
     * Read again on each use, so change checks and the update compare against what the store holds
     * now. The two editable fields are copied from it only once, in the constructor.
     */
    private ObservableField<User> userLiveData;
    /**
     * Only displayed; updateProfile takes the phone number from the stored user, not from this
     * field.
     */
    public String phoneNumber = "";

    private boolean loading = false;

    /**
     * Set when the username change succeeds with no view attached, so that attachView sends the
     * profile update later.
     */
    private boolean updatePending = false;

    public interface ResultCallback{
        void onSuccess(Object result);
        void onError(int code);
    }

    public ProfileViewModel(UserStore userRepository) {
        this.userRepository = userRepository;

        userLiveData = userRepository.getObservableUser();

        User user = userLiveData.get();
        // With no stored user the fields stay null and hasUnsavedChanges reports false, so save
        // and back behave as if nothing had changed.
        if (user != null){
            fullName.set(user.getFullName());
            username.set(user.getUsername());
            phoneNumber = user.getPhoneNumber();
        }

        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                hasChanges.set(hasUnsavedChanges());
            }
        };

        fullName.addOnPropertyChangedCallback(callback);
        username.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void attachView(ProfileView viewCallback){
        super.attachView(viewCallback);

        // Checked in priority order: closing wins over a pending update, which wins over only
        // showing loading again, because updateProfile starts loading itself.
        if (finishRequested){
            getViews().get(0).navigateBack();
        }else if (updatePending){
            updateProfile();
        }else if (loading){
            startLoading();
        }
    }

    public void clearAndFocus(TextInputEditText editText) {
        editText.setText("");
        editText.requestFocus();
        showKeyboard(editText);
    }

    public void requestLogout() {
        if (getViews().size() == 0) return;

        getViews().get(0).showLogoutDialog();
    }

    public void saveProfile() {
        if (!hasUnsavedChanges()) return;

        hideKeyboard();

        String username = this.username.get();
        User currentUser = this.userLiveData.get();

        if (currentUser == null) return;

        if (!StringUtils.equals(currentUser.getUsername(), username)){

            // An invalid name has already produced a message inside isUsernameValid. With no view
            // attached, the save is dropped without setting any flag.
            if (isUsernameValid(username) && getViews().size() > 0){

                startLoading();
                getViews().get(0).changeUsername(username, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Loading stays on here because updateProfile starts the second request
                        // right away. If the view has detached in the meantime, updateProfile sets
                        // updatePending instead.
                        updateProfile();
                    }

                    @Override
                    public void onError(int code) {
                        stopLoading();
                        // error code 4: the username is already taken
                        if (code == 4){
                            showMessage(R.string.sr_username_is_taken);
                        }else {
                            showMessage(R.string.some_thing_went_wrong_try_again);
                        }
                    }
                });

            }

        }else {
            updateProfile();
        }
    }

    public void onBackRequested() {

        if (hasUnsavedChanges()){
            /**
             * Ask use if he wants to go back
             * if he does leave screen
             */
            if (getViews().size() > 0) getViews().get(0).showUnsavedChangesDialog();
        }else {
            /**
             * There are no changes, so just go back
             */
            if (getViews().size() > 0) getViews().get(0).navigateBack();
        }

    }

    public void logout(){

        if (getViews().size() == 0) return;

        startLoading();

        getViews().get(0).logout(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                stopLoading();
                if (getViews().size() > 0){
                    getViews().get(0).navigateBack();
                }else {
                    finishRequested = true;
                }
            }

            @Override
            public void onError(int code) {
                stopLoading();
                showMessage(R.string.some_thing_went_wrong_try_again);
            }
        });

    }

    private void updateProfile(){

        if (getViews().size() == 0){
            updatePending = true;
            return;
        }
        // Cleared before sending so that a later attachView does not send the same update again.
        updatePending = false;

        // Keeps the stored uid, phone number, email and avatar hash, and takes only the username
        // and full name from the edited fields.
        final User updated = new User(userLiveData.get().getUid(),
                userLiveData.get().getPhoneNumber(),
                userLiveData.get().getEmail(),
                username.get(),
                fullName.get(),
                userLiveData.get().getAvatarHash());

        startLoading();

        getViews().get(0).updateUser(updated, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The store changes only after the server accepts the update, so a failed save
                // leaves the stored user and the unsaved state as they were.
                userRepository.setUser(updated);

                showMessage(R.string.sr_profile_items_saved_successfully);

                stopLoading();

                if (getViews().size() > 0){
                    getViews().get(0).navigateBack();
                }else {
                    finishRequested = true;
                }
            }

            @Override
            public void onError(int code) {
                showMessage(R.string.some_thing_went_wrong_try_again);
                stopLoading();
            }
        });

    }

    private boolean hasUnsavedChanges(){

        User currentUser = userLiveData.get();

        // StringUtils.equals treats two nulls as equal. Example: the stored username is sam_1 and
        // the full name Sam, while the fields hold sam_1 and Sam Lee; the full names differ, so
        // the result is true.
        return currentUser != null &&
                (!StringUtils.equals(username.get(), currentUser.getUsername()) ||
                        !StringUtils.equals(fullName.get(), currentUser.getFullName()));
    }

    private boolean isUsernameValid(String username) {

        // Accepts 3 to 15 characters drawn from lowercase letters, digits, underscore and dot. For
        // Ab the length is 2, so the length message is shown. For John_Doe the length 8 fits, so
        // the uppercase letters lead to the general invalid message.
        if (Pattern.compile("^[a-z0-9_.]{3,15}$").matcher(username).matches()){
            return true;
        }
        if (username.length() < 3 || username.length() > 15){
            showMessage(R.string.sr_username_length_is_not_valid);
        }else {
            showMessage(R.string.sr_username_is_not_valid);
        }
        return false;
    }

    private void showMessage(int code){
        if (getViews().size() == 0) return;

        getViews().get(0).showMessage(code);
    }

    private void startLoading() {
        // The flag is set before the view check so that the state survives a detach and attachView
        // can show the dialog again.
        loading = true;

        if (getViews().size() == 0) return;

        getViews().get(0).showLoading();
    }

    private void stopLoading() {
        loading = false;

        if (getViews().size() == 0) return;

        getViews().get(0).hideLoading();
    }

    private void hideKeyboard() {
        if (getViews().size() == 0) return;

        getViews().get(0).hideKeyboard();
    }

    private void showKeyboard(View view) {
        if (getViews().size() == 0) return;

        getViews().get(0).showKeyboard(view);
    }
}
