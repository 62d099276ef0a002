/*
 * Drives a two-step login: an 11-character phone number is entered and a code requested, then a
 * 5-digit code is verified. isPhoneStep selects the step. onSubmit and the keyboard Done action
 * route to requestCode or verifyCode, and the code watcher calls verifyCode directly. Both methods
 * reject overlapping calls with a flag, check their input, hand the work to the first registered
 * LoginNavigator and update state in its callback. isLoading and isLoggedIn are kept without a
 * navigator, so addListener can restore the progress indicator and move on to the profile when a
 * screen registers again.
 */
package ir.galnemex.daal.screens.login;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.components.account.TokenStore;
import ir.galnemex.daal.components.account.UserStore;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.models.user.User;
import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;

import java.util.regex.Pattern;

public class LoginViewModel extends LifeCycleAwareViewModel<LoginNavigator>
{
	public ObservableBoolean isPhoneStep = new ObservableBoolean(true);

	public ObservableField<String> code = new ObservableField<>();

	public ObservableBoolean isSubmitEnabled = new ObservableBoolean(false);

	private String normalizedPhone;

	private String inputPhone;

	private boolean isLoading = false;

	public TextWatcher phoneWatcher = new TextWatcher()
	{
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			inputPhone = s.toString();
			// Submit is enabled only at exactly 11 characters, for example "09123456789". The
			// number is only validated on submit.
			isSubmitEnabled.set(inputPhone.length() == 11);
		}
	};

	/**
	 * Set after a successful verification so that addListener can send a newly registered screen
	 * to the profile.
	 */
	private boolean isLoggedIn = false;

	private boolean isVerifying = false;

    private TokenStore sessionStore;

    private AnalyticsTracker analytics;

    private UserStore userRepository;

    public interface LoginCallback
    {
		void onSuccess(Object data);

		void onError(int code);
	}

	public TextWatcher codeWatcher = new TextWatcher()
	{
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{

		}

		@Override
		public void afterTextChanged(Editable s)
		{
			code.set(s.toString());
			// Reaching 5 characters submits the code at once, without waiting for the submit
			// button.
			if (code.get().length() == 5)
			{
				isSubmitEnabled.set(true);
				verifyCode();
			}
			else isSubmitEnabled.set(false);
		}
	};

	private boolean isRequesting = false;

    public LoginViewModel(TokenStore sessionStore, AnalyticsTracker analyticsTracker, UserStore userStore)
	{
		this.sessionStore = sessionStore;
        this.analytics = analyticsTracker;
        this.userRepository = userStore;
	}

    @Override
    public void addListener(LoginNavigator navigator)
	{
		super.addListener(navigator);

		// Replays state to getListeners().get(0), which is the navigator just added only when no
		// other is registered.
		if (isLoading) getListeners().get(0).showProgress();
		else getListeners().get(0).hideProgress();

		if (isLoggedIn) getListeners().get(0).goToProfile();
	}

	public void onBackPressed()
	{
		// On the code step, back returns to the phone step and keeps this screen. On the phone
		// step, it leaves through navigateBack.
		if (!isPhoneStep.get())
		{
			analytics.logFirebaseEvent("login_back_from_verify");
			isPhoneStep.set(true);
		}
		else
		{
			analytics.logFirebaseEvent("login_back_from_phone");
			if (getListeners().size() > 0) getListeners().get(0).navigateBack();
		}
	}

	public void onSubmit()
	{
		if (isPhoneStep.get()) requestCode();
		else verifyCode();
	}
	
	/**
	 * The lock and isRequesting make a second submit return while a request is pending. The flag
	 * is cleared on each early exit and in both callbacks.
	 */
	private synchronized void requestCode()
	{
		if (isRequesting) return;

		isRequesting = true;

		// With no navigator this returns silently. For an invalid phone, normalizePhone has
		// already shown an error.
		if (getListeners().size() == 0 || !normalizePhone(inputPhone))
		{
			isRequesting = false;
			return;
		}

		hideKeyboard();
		showLoading();

        getListeners().get(0).requestCode
		(
			normalizedPhone, new LoginCallback()
			{
				@Override
				public void onSuccess(Object data)
				{
                    // Takes the same lock as requestCode, so the step and flag changes cannot
                    // interleave with a new request.
                    synchronized (LoginViewModel.this)
                    {
                        hideLoading();
                        isPhoneStep.set(false);
                        isSubmitEnabled.set(false);
                        isRequesting = false;
                    }
				}

				@Override
				public void onError(int code)
				{
                    synchronized (LoginViewModel.this)
                    {
                        hideLoading();

                        // Error code 4 gets the "not valid" message. Every other code gets the
                        // generic one.
                        int error =
                                code == 4 ? R.string.entered_item_is_not_valid_try_again :
                                        R.string.some_thing_went_wrong_try_again;
                        showError(error);
                        isRequesting = false;
                    }
				}
			}
		);
	}

	private synchronized void verifyCode()
	{
        if (isVerifying) return;

        isVerifying = true;

		// isValidCode shows its own error when it rejects the code.
		if (!isValidCode(code.get())) 
        {
            isVerifying = false;
            return;
        }

        if (getListeners().size() == 0)
		{
            isVerifying = false;
            return;
        }
		hideKeyboard();
		showLoading();

		getListeners().get(0).verifyCode
		(
			normalizedPhone, code.get(), new LoginCallback()
			{
				@Override
				public void onSuccess(Object data)
				{
                    synchronized (LoginViewModel.this)
                    {
                        hideLoading();
                        analytics.logFirebaseEvent("login_success");

                        // The cast requires the navigator to pass a User on success.
                        User user = (User) data;
                        userRepository.setUser(user);
                        analytics.logAmplitudeEventUnchecked(user.getUid());
                        isLoggedIn = true;

                        // With no navigator this returns here. goToProfile then happens in
                        // addListener because isLoggedIn is already true.
                        if (getListeners().size() == 0) return;
                        getListeners().get(0).goToProfile();
                        isVerifying = false;
                    }
				}

				@Override
				public void onError(int code)
				{
                    synchronized (LoginViewModel.this)
                    {
                        hideLoading();
                        // A failed verification clears any stored token.
                        if (sessionStore.getToken() != null) sessionStore.clear();
                        analytics.logFirebaseEventWithString("login_failure", "error_code", String.valueOf(code));
                        showError(R.string.some_thing_went_wrong_try_again);
                        isVerifying = false;
                    }
                }
			}
		);
	}

	private boolean isValidCode(String code)
	{
		if (code == null || code.length() != 5)
		{
			showError(R.string.entered_item_is_not_valid_try_again);
			return false;
		}
		return true;
	}

	/**
	 * Drops the first character and prefixes "+98". For example, "09123456789" becomes
	 * "+989123456789", which is accepted. "9123456789" becomes "+98123456789", which fails. On
	 * failure it shows an error, logs, empties normalizedPhone and returns false.
	 */
	private boolean normalizePhone(String phone)
	{
		boolean isValid = true;
		if (phone != null && phone.length() > 2)
		{
			String _phone = "+98" + phone.substring(1);

			if (isValidPhone(_phone)) normalizedPhone = _phone;
			else isValid = false;
		}
		else isValid = false;

		if (!isValid)
		{
			showError(R.string.entered_item_is_not_valid_try_again);
			analytics.logFirebaseEvent("profile_change_cancel");
			normalizedPhone = "";
		}
		return isValid;
	}

	private boolean isValidPhone(String phone)
	{
		// Whole-string match: "+989" followed by exactly nine digits, 13 characters in all.
		Pattern PHONE_PATTERN = Pattern.compile("\\+989(\\d{9})");
		return PHONE_PATTERN.matcher(phone).matches();
	}
	
	private void showLoading()
	{
		// The flag is set even with no navigator, so addListener can show progress later.
		isLoading = true;
		if (getListeners().size() == 0) return;
		getListeners().get(0).showProgress();
	}

	private void hideLoading()
	{
		isLoading = false;
		if (getListeners().size() == 0) return;
		getListeners().get(0).hideProgress();
	}

	private void hideKeyboard()
	{
		if (getListeners().size() == 0) return;
		getListeners().get(0).hideKeyboard();
	}

	private void showError(int message)
	{
		if (getListeners().size() == 0) return;
		getListeners().get(0).showError(message);
	}

	public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) 
    {
        // Done is consumed by returning true. Other actions return false and keep their default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            if (isPhoneStep.get()) requestCode();
            else verifyCode();
            return true;
        }
        return false;
    }
}
