/*
 * Link ad action that only changes the call-to-action label to the download-app string.
 */
package ir.galnemex.daal.models.ads.action;

import ir.galratix.app.R;

public class AdDownloadAppAction extends AdLinkAction {

    @Override
    public int getCallToActionTitle() {
        return R.string.ad_download_app_action;
    }
}
