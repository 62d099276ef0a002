/*
 * Ad action with no fields of its own, labelled with the see-info string. Running it shows the ads
 * dialog fragment for the takeover it is given.
 */
package ir.galnemex.daal.models.ads.action;

import ir.galratix.app.R;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.models.ads.Takeover;
import ir.galnemex.daal.screens.ads.AdsDialogFragment;

public class AdSeeInfoAction extends AdAction {

    @Override
    public int getCallToActionTitle() {
        return R.string.ad_see_info_action;
    }

    @Override
    public void doIt(final BaseActivity baseActivity, Takeover takeover) {
        AdsDialogFragment.show(baseActivity, takeover);
    }
}
