/*
 * Hosts the phone login screen and carries out the screen-side actions that LoginViewModel asks
 * for. onCreate binds the layout to a view model obtained through the injected factory. onStart
 * registers the navigator with it and onStop removes it, so the view model reaches the activity
 * only between those calls. The navigator turns requestCode and verifyCode into AuthApi calls and
 * chains a profile fetch after a successful login. It also handles the progress dialog, toasts,
 * the keyboard and navigation.
 */
package ir.galnemex.daal.screens.login;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import ir.galratix.app.R;
import ir.galnemex.daal.api.endpoints.AuthApi;
import ir.galnemex.daal.api.endpoints.UserService;
import ir.galnemex.daal.components.views.dialog.DialogHelper;
import ir.galnemex.daal.databinding.LoginBinding;
import ir.galnemex.daal.helper.MessageUtils;
import ir.galnemex.daal.helper.ViewModelFactory;
import ir.galnemex.daal.screens.profile.ProfileActivity;
import ir.galnemex.daal.views.general.PlacePickerActivity;

public class LoginActivity extends PlacePickerActivity
{
    /**
     * Assigned by LoginActivityInjector. Protected access lets that same-package class write these
     * fields.
     */
    protected AuthApi authApi;
    
    protected UserService profileApi;

    protected ViewModelFactory contextHelper;

    private LoginViewModel viewModel;

    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        LoginBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        initViewModel();
        binding.setViewModel(viewModel);
    }

    private void initViewModel()
    {
        // ViewModelProviders returns the instance already retained for this activity if there is
        // one, so login state survives recreation.
        viewModel = ViewModelProviders.of(this, contextHelper).get(LoginViewModel.class);
    }

    @Override
    public void onBackPressed()
    {
        // Back goes through the view model, which either returns to the phone step or calls
        // navigateBack. super is not called here.
        if (viewModel != null)
        {
            viewModel.onBackPressed();
        }
    }

    @Override
    public void onStop()
    {
        // Unregistering stops callbacks from reaching an activity that is no longer visible.
        if (viewModel != null)
            viewModel.removeListener(navigator);

        super.onStop();
    }

    private void showProgress()
    {
        // Creates one dialog on first use and reuses it for later requests.
        if (dialog == null)
            dialog = DialogHelper.createLoadingDialog(this);

        DialogHelper.showDialog(dialog);
    }

    private void hideProgress()
    {
        if (dialog != null && dialog.isShowing())
            dialog.hide();
    }

    /**
     * Created with the activity, before onCreate, so onStart can register it as soon as the view
     * model exists.
     */
    private LoginNavigator navigator = new LoginNavigator()
    {
        @Override
        public void requestCode(String phone, LoginViewModel.LoginCallback callback)
        {
            authApi.verify(phone, new AuthApi.AuthCallback(LoginActivity.this)
            {
                @Override
                public void onSuccess(Object item)
                {
                    callback.onSuccess(item);
                }

                @Override
                public void onError(int error)
                {
                    callback.onError(error);
                }
            });
        }

        @Override
        public void verifyCode(String phone, String code, LoginViewModel.LoginCallback callback)
        {
            // On login success the returned item is dropped and the user profile is fetched.
            // Errors from either request reach the same callback.
            authApi.login(phone, code, new AuthApi.AuthCallback(LoginActivity.this)
            {
                @Override
                public void onSuccess(Object item)
                {
                    profileApi.getUser(new AuthApi.AuthCallback(LoginActivity.this)
                    {
                        @Override
                        public void onSuccess(Object item)
                        {
                            // The view model casts this item to User, so getUser must supply one.
                            callback.onSuccess(item);
                        }

                        @Override
                        public void onError(int error)
                        {
                            callback.onError(error);
                        }
                    });
                }

                @Override
                public void onError(int error)
                {
                    callback.onError(error);
                }
            });
        }

        @Override
        public void showError(int message)
        {
            MessageUtils.showToast(LoginActivity.this, message);
        }

        @Override
        public void navigateBack()
        {
            // Calls the superclass directly, because this class's onBackPressed only forwards to
            // the view model.
            LoginActivity.super.onBackPressed();
        }

        @Override
        public void showProgress()
        {
            LoginActivity.this.showProgress();
        }

        @Override
        public void hideProgress()
        {
            LoginActivity.this.hideProgress();
        }

        @Override
        public void hideKeyboard()
        {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            if(inputMethodManager != null)   inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

        @Override
        public void goToProfile()
        {
            Intent intent = new Intent(LoginActivity.this, ProfileActivity.class);
            startActivity(intent);
            // finish removes the login screen, so back from the profile does not return here.
            finish();
        }
    };


    @Override public void onStart()
    {
        super.onStart();
        // addListener replays the loading state and, if login already succeeded, goes straight to
        // the profile.
        if (viewModel != null)
            viewModel.addListener(navigator);
    }

    @Override protected void onDestroy()
    {
        // Dismissing here, not hiding, releases the dialog's window before the activity is
        // destroyed.
        if (dialog != null)
            dialog.dismiss();
        super.onDestroy();
    }
}
