/*
 * Drives LoginViewModel through its phone step and code step. A LoginNavigator records requests,
 * keeps the latest callback in pending and keeps the last error message. So each test decides
 * itself when and how the server answers.
 */
package ir.galnemex.daal.screens.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;

import com.google.firebase.analytics.FirebaseAnalytics;

import ir.galratix.app.R;
import ir.galnemex.daal.components.account.TokenStore;
import ir.galnemex.daal.components.account.UserStore;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The two login steps of LoginViewModel, with a recording navigator in place of the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {
    private LoginViewModel viewModel;
    private final List<String> calls = new ArrayList<>();
    /**
     * Only the most recent request's callback is kept. Tests answer it by calling onSuccess or
     * onError on it.
     */
    private LoginViewModel.LoginCallback pending;
    private Integer error;

    @Before
    public void setUp() {
        // The tracker gets null for every collaborator except FirebaseAnalytics and the
        // application.
        AnalyticsTracker analytics = new AnalyticsTracker(null,
                FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()), null, RuntimeEnvironment.getApplication(), null);
        viewModel = new LoginViewModel(new TokenStore(), analytics, new UserStore());
        // Progress and keyboard calls are ignored. Requests, verifications, back and profile are
        // recorded in calls.
        viewModel.addListener(new LoginNavigator() {
            @Override public void requestCode(String phone, LoginViewModel.LoginCallback callback) { calls.add("code " + phone); pending = callback; }
            @Override public void verifyCode(String phone, String code, LoginViewModel.LoginCallback callback) { calls.add("verify " + phone + " " + code); pending = callback; }
            @Override public void showError(int message) { error = message; }
            @Override public void navigateBack() { calls.add("back"); }
            @Override public void showProgress() { }
            @Override public void hideProgress() { }
            @Override public void hideKeyboard() { }
            @Override public void goToProfile() { calls.add("profile"); }
        });
    }

    @Test
    public void aPhoneIsSentInInternationalFormAndTheFifthDigitOfTheCodeVerifies() {
        // An 11-digit number starting with 09 enables submit. Submitting drops the leading 0 and
        // prefixes +98, so 09121234567 becomes +989121234567.
        viewModel.phoneWatcher.afterTextChanged(new SpannableStringBuilder("09121234567"));
        assertTrue(viewModel.isSubmitEnabled.get());
        viewModel.onSubmit();
        assertEquals("code +989121234567", calls.get(calls.size() - 1));

        // A successful code request switches the view model to the code step.
        pending.onSuccess(null);
        assertFalse(viewModel.isPhoneStep.get());

        // Four digits send nothing, so calls holds only the code request. The fifth digit triggers
        // verification with the number in the same +98 form.
        viewModel.codeWatcher.afterTextChanged(new SpannableStringBuilder("1234"));
        assertEquals(1, calls.size());
        viewModel.codeWatcher.afterTextChanged(new SpannableStringBuilder("12345"));
        assertEquals("verify +989121234567 12345", calls.get(1));
    }

    @Test
    public void aMalformedPhoneIsRefusedWithoutARequest() {
        // A number starting with 08 is rejected before any request: calls stays empty and the
        // invalid-entry message is shown.
        viewModel.phoneWatcher.afterTextChanged(new SpannableStringBuilder("08121234567"));
        viewModel.onSubmit();

        assertTrue(calls.isEmpty());
        assertEquals(Integer.valueOf(R.string.entered_item_is_not_valid_try_again), error);
    }

    @Test
    public void aRefusedPhoneShowsTheInvalidEntryMessageAndAllowsARetry() {
        viewModel.phoneWatcher.afterTextChanged(new SpannableStringBuilder("09121234567"));
        viewModel.onSubmit();
        // A failed request with error code 4 shows the same invalid-entry message. A second submit
        // is still accepted and sends a new request, which makes two calls.
        pending.onError(4);
        assertEquals(Integer.valueOf(R.string.entered_item_is_not_valid_try_again), error);

        viewModel.onSubmit();
        assertEquals(2, calls.size());
    }

    @Test
    public void backFromTheCodeStepReturnsToThePhoneStep() {
        viewModel.phoneWatcher.afterTextChanged(new SpannableStringBuilder("09121234567"));
        viewModel.onSubmit();
        pending.onSuccess(null);

        // The first back only returns to the phone step and shows no error. The second back, from
        // the phone step, asks the navigator to leave.
        viewModel.onBackPressed();
        assertTrue(viewModel.isPhoneStep.get());
        assertNull(error);
        viewModel.onBackPressed();
        assertEquals("back", calls.get(calls.size() - 1));
    }
}
