/*
 * Link ad action that only changes the call-to-action label to the visit-site string.
 */
package ir.galnemex.daal.models.ads.action;

import ir.galratix.app.R;

public class AdVisitSiteAction extends AdLinkAction {
    @Override
    public int getCallToActionTitle() {
        return R.string.ad_visit_site_action;
    }
}
