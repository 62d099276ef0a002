/*
 * Loads and checks a URL in the given WebView on behalf of an ActivityValidatorWebview.
 */
package ir.galnemex.daal.views.validator;

import android.webkit.WebView;

public interface UrlValidator {
    void validate(String url, WebView webView, ActivityValidatorWebview context);
}
