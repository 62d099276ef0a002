/*
 * Opens the url read from the "url" key with ACTION_VIEW and does not use the takeover. The class
 * is abstract because it leaves getCallToActionTitle to its subclasses.
 */
package ir.galnemex.daal.models.ads.action;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.models.ads.Takeover;

/**
 * Opens the ad's link outside the app.
 */
public abstract class AdLinkAction extends AdAction {
    @Expose
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public void doIt(BaseActivity baseActivity, Takeover takeover) {
        // The system picks the handler; if no app can handle the url, startActivity throws
        // ActivityNotFoundException.
        baseActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
