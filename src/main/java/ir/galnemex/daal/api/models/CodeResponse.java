/*
 * Gson model that reads a single string from the JSON key "code"; only deserialization fills it.
 */
package ir.galnemex.daal.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CodeResponse {
    @SerializedName("code")
    @Expose
    private String code;

    public String getCode() {
        return code;
    }
}
