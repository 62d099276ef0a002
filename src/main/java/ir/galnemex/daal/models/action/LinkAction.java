/*
 * Opens the url that Gson reads from the "url" key with an ACTION_VIEW intent and lets the system
 * choose the handler. DeepLinkAction reuses this url but tries the app's own package first.
 */
package ir.galnemex.daal.models.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Opens a web address outside the app.
 */
public class LinkAction extends Action {
    @Expose
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public void doIt(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
