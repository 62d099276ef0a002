package ir.galnemex.daal.views.validator;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads the validator page with JavaScript on and hands each finished page's title to the
 * activity, which decides from it.
 */
public class DefaultUrlValidator implements UrlValidator {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void validate(String url, WebView webView, final ActivityValidatorWebview context) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                context.checkResult(view.getTitle());
            }
        });
        webView.loadUrl(url);
    }
}
