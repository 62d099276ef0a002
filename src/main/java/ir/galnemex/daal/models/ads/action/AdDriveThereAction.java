/*
 * Ad action that carries a destination read from the JSON "location" key. Running it starts
 * navigation to that point through IntentFactory.
 */
package ir.galnemex.daal.models.ads.action;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.galratix.app.R;
import ir.galnemex.daal.components.intent.IntentFactory;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.models.ads.Takeover;
import ir.galnemex.geo.GeoPoint;

public class AdDriveThereAction extends AdAction {

    @Expose
    @SerializedName("location")
    private GeoPoint location;

    public GeoPoint getLocation() {
        return location;
    }

    public void setLocation(GeoPoint location) {
        this.location = location;
    }

    @Override
    public int getCallToActionTitle() {
        return R.string.ad_drive_there_action;
    }

    /**
     * The takeover argument is unused; only the stored location is passed, exactly as it was
     * deserialized.
     */
    @Override
    public void doIt(final BaseActivity baseActivity, Takeover takeover) {
        IntentFactory.startNavigation(baseActivity, this.getLocation());
    }
}
