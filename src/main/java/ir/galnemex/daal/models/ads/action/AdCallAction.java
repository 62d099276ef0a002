/*
 * Labels the button with the ad_call_action string and opens the dialer with the takeover's phone
 * number filled in.
 */
package ir.galnemex.daal.models.ads.action;

import android.content.Intent;
import android.net.Uri;

import ir.galratix.app.R;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.models.ads.Takeover;

/**
 * Opens the dialer with the takeover's phone number.
 */
public class AdCallAction extends AdAction {
    @Override
    public int getCallToActionTitle() {
        return R.string.ad_call_action;
    }

    @Override
    public void doIt(BaseActivity baseActivity, Takeover takeover) {
        // ACTION_DIAL only fills in the number; the user still places the call.
        baseActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + takeover.getPhone())));
    }
}
