/*
 * Gson payload that reports whether the item named by uid is valid, under the keys uid and
 * isValid. It has no accessors, so both values are fixed at construction.
 */
package ir.galnemex.daal.models.event.autoFeedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoFeedbackValidate {
    @Expose
    @SerializedName(value = "uid")
    private String mUid;

    @Expose
    @SerializedName(value = "isValid")
    private boolean mIsValid;

    public AutoFeedbackValidate(String uId, boolean isValid) {
        mUid = uId;
        mIsValid = isValid;
    }
}
