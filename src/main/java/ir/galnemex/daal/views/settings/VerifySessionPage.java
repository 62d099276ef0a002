/*
 * Plain activity that shows a WebView with JavaScript enabled and loads one fixed verification
 * page into it when created.
 */
package ir.galnemex.daal.views.settings;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import ir.galratix.app.R;

public class VerifySessionPage extends Activity {
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWebView();
    }

    private void setupWebView() {
        setContentView(R.layout.activity_verify_session);
        // webView1 lives in activity_verify_session, so setContentView must come first.
        webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://verify.example/LBS/verify");
    }
}
