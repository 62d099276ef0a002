/*
 * Base class for a takeover's button. Each subclass supplies the string resource for the button's
 * label and runs its action against the screen and the Takeover.
 */
package ir.galnemex.daal.models.ads.action;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.models.ads.Takeover;

import java.io.Serializable;

/**
 * The button of a takeover; its "type" picks the subclass (ActionAdapters).
 */
public abstract class AdAction implements Serializable {
    @Expose
    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }

    /**
     * Returns a string resource id, not the text itself.
     */
    public abstract int getCallToActionTitle();

    public abstract void doIt(BaseActivity baseActivity, Takeover takeover);
}
