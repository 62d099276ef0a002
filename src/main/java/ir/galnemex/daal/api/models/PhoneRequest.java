/*
 * Gson request body that serializes one phone number under the JSON key "phoneNumber".
 */
package ir.galnemex.daal.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneRequest {
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    public PhoneRequest(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
