/*
 * Runs the profile editing screen: it binds the activity_profile layout to a ProfileViewModel
 * obtained through the injected factory, and lends the model a ProfileView implementation from
 * onStart to onStop. The model calls back through that implementation to send username, profile
 * and logout requests through the injected services, and to show toasts, dialogs, a loading dialog
 * and the soft keyboard, or to leave the screen. Back presses go to the model first so it can ask
 * about unsaved edits. Dialog buttons pass the user's choice back to the model and log analytics
 * events.
 */
package ir.galnemex.daal.screens.profile;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import javax.inject.Inject;

import ir.galratix.app.R;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.views.dialog.DialogHelper;
import ir.galnemex.daal.api.endpoints.AuthApi;
import ir.galnemex.daal.api.endpoints.UserService;
import ir.galnemex.daal.databinding.ProfileBinding;
import ir.galnemex.daal.helper.MessageUtils;
import ir.galnemex.daal.helper.ViewModelFactory;
import ir.galnemex.daal.models.user.User;
import ir.galnemex.daal.views.general.PlacePickerActivity;

public class ProfileActivity extends PlacePickerActivity {

    /**
     * These injected fields are protected so that ProfileActivityInjector, in the same package,
     * can assign them. viewModelFactory is read in initViewModel, so it has to be set before
     * onCreate reaches that call.
     */
    @Inject
    protected UserService userApi;
    @Inject
    protected AuthApi logoutApi;
    @Inject
    protected ViewModelFactory viewModelFactory;
    @Inject
    protected AnalyticsTracker analytics;

    /**
     * Obtained through ViewModelProviders, so it is retained across configuration changes, and a
     * request started before a rotation can finish while no view is attached.
     */
    private ProfileViewModel viewModel;
    /**
     * Created on the first showLoading and reused after that; hideLoading only hides it, and
     * onDestroy dismisses it.
     */
    private Dialog loadingDialog;

    /**
     * The single ProfileView given to the model; the same instance is attached in onStart and
     * detached in onStop. Its three network methods wrap the model's ResultCallback in an
     * AuthApi.AuthCallback bound to this activity and forward onSuccess and onError unchanged.
     */
    private ProfileView viewCallback = new ProfileView() {

        @Override
        public void changeUsername(String username, final ProfileViewModel.ResultCallback callback) {
            userApi.registerUsername(username, new AuthApi.AuthCallback(ProfileActivity.this) {
                @Override
                public void onSuccess(Object result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });
        }

        @Override
        public void logout(final ProfileViewModel.ResultCallback callback) {
            logoutApi.logout(new AuthApi.AuthCallback(ProfileActivity.this) {
                @Override
                public void onSuccess(Object result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });
        }

        @Override
        public void updateUser(final User user, final ProfileViewModel.ResultCallback callback) {
            userApi.updateUser(user, new AuthApi.AuthCallback(ProfileActivity.this) {
                @Override
                public void onSuccess(Object result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });
        }

        @Override
        public void showMessage(int code) {
            MessageUtils.showToast(ProfileActivity.this, code);
        }

        @Override
        public void navigateBack() {
            // Calls the superclass directly because this class's onBackPressed sends the press to
            // onBackRequested, which calls navigateBack again when nothing changed, so going
            // through it would recurse without end.
            ProfileActivity.super.onBackPressed();
        }

        @Override
        public void showLoading() {
            ProfileActivity.this.showLoading();
        }

        @Override
        public void hideLoading() {
            ProfileActivity.this.hideLoading();
        }

        @Override
        public void hideKeyboard() {
            ProfileActivity.this.hideKeyboard();
        }

        @Override
        public void showKeyboard(View view) {
            ProfileActivity.this.showKeyboard(view);
        }

        @Override
        public void showLogoutDialog() {
            ProfileActivity.this.showLogoutDialog();
        }

        @Override
        public void showUnsavedChangesDialog() {
            ProfileActivity.this.showUnsavedChangesDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProfileBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        initViewModel();
        binding.setViewModel(viewModel);
    }

    private void initViewModel(){
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(ProfileViewModel.class);
    }

    /**
     * With a model present, the model decides: it shows the unsaved-changes dialog when the fields
     * differ from the stored user, and otherwise it calls the view's navigateBack. The default
     * runs here directly only when no model exists.
     */
    @Override
    public void onBackPressed() {
        if (viewModel != null){
            viewModel.onBackRequested();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching may act at once: the model closes the screen if a request finished while it
        // was detached, resends a pending profile update, or shows the loading dialog again.
        if (viewModel != null) viewModel.attachView(viewCallback);
    }

    /**
     * Done starts the model's logout, which shows loading and closes the screen on success; cancel
     * only dismisses the dialog. Both log an analytics event.
     */
    private void showLogoutDialog(){
        final Dialog dialog = DialogHelper.createDialog(this, R.layout.dialog_logout);

        dialog.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.logout();
                analytics.logFirebaseEvent("logout_done");
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.logFirebaseEvent("logout_cancel");
                dialog.dismiss();
            }
        });

    }

    /**
     * Reuses the logout dialog layout and relabels its title, body and both buttons. Done saves
     * the edits, and the screen closes if the save succeeds; cancel finishes the activity and
     * drops the edits.
     */
    private void showUnsavedChangesDialog(){
        final Dialog dialog = DialogHelper.createDialog(this, R.layout.dialog_logout);

        ((TextView)dialog.findViewById(R.id.txt_title)).setText(R.string.sr_ignore_unsaved_dialog_title);
        ((TextView)dialog.findViewById(R.id.txt_description)).setText(R.string.sr_ignore_unsaved_dialog_body);
        ((TextView)dialog.findViewById(R.id.done_button)).setText(R.string.sr_ignore_unsaved_dialog_positive_btn);
        dialog.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.saveProfile();
                analytics.logFirebaseEvent("profile_change_save");
                dialog.dismiss();
            }
        });

        ((TextView)dialog.findViewById(R.id.cancel_button)).setText(R.string.sr_ignore_unsaved_dialog_negative_btn);
        dialog.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                analytics.logFirebaseEvent("profile_change_cancel");
                dialog.dismiss();
            }
        });

    }

    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's window token, so the keyboard is hidden whichever view
            // currently holds focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void showKeyboard(View view){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void showLoading(){
        if (loadingDialog == null){
            loadingDialog = DialogHelper.createLoadingDialog(this);
        }

        DialogHelper.showDialog(loadingDialog);
    }

    private void hideLoading(){
        // Hides the dialog rather than dismissing it, so showLoading can show the same dialog
        // again; nothing happens if it was never created or is not showing.
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.hide();
        }
    }

    @Override
    public void onStop() {
        // Detaching before super.onStop means that results arriving while the activity is stopped
        // are kept in the model's flags and replayed on the next attach.
        if (viewModel != null) viewModel.detachView(viewCallback);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroy();
    }
}
