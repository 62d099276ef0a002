/*
 * Hosts a WebView in which a UrlValidator loads the URL passed in the validatorUrl intent extra.
 * Results go to a static ResultListener, which other code registers with setListener before
 * starting the activity. checkResult maps a page title containing undefined or failed to
 * onUndefined or onFailed and closes the screen, and Back counts as a failure. Validation runs
 * again each time the activity restarts.
 */
package ir.galnemex.daal.views.validator;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import ir.galratix.app.R;
import ir.galnemex.daal.helper.ui.base.BaseActivity;

public class ActivityValidatorWebview extends BaseActivity {

    public interface ResultListener {

        /**
         * Called when validation failed or the page was left with back.
         */
        public void onFailed();

        /**
         * Called when the validation result is undefined.
         */
        public void onUndefined();
    }

    /**
     * Static, so it is shared by all instances and outlives them; while it is null, every report
     * is silently dropped.
     */
    private static ResultListener listener = null;
    private WebView webView;
    private String validatorUrl;
    /**
     * Always a DefaultUrlValidator, created in setupViews.
     */
    private UrlValidator urlValidator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validator_webview);

        setupViews();
        startValidation();
    }

    @Override
    protected void onRestart() {
        Log.d("myLog", validatorUrl);
        // Validation starts over whenever the activity returns from being stopped.
        startValidation();
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        if (listener != null)
            listener.onFailed();
        super.onBackPressed();
    }

    /**
     * A null title, or one containing neither word, leaves the activity open. undefined is tested
     * first, so a title with both words reports onUndefined.
     */
    public void checkResult(String title) {
        if (title != null) {
            if (title.contains("undefined")) {
                if (listener != null) {
                    listener.onUndefined();
                }
                finish();
            } else if (title.contains("failed")) {
                if (listener != null) {
                    listener.onFailed();
                }
                finish();
            }
        }
    }

    private void setupViews() {
        webView = (WebView) findViewById(R.id.validator_webview);
        urlValidator = new DefaultUrlValidator();

        Intent intent = getIntent();
        validatorUrl = intent.getStringExtra("validatorUrl");
        if (validatorUrl == null) finish();
    }

    private void startValidation() {
        urlValidator.validate(validatorUrl, webView, this);
    }

    public static void setListener(ResultListener newListener) {
        listener = newListener;
    }
}
