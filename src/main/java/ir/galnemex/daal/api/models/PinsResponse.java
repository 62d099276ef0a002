/*
 * Gson model reading the "items" array into Pin objects; getItems returns null when that key is
 * absent.
 */
package ir.galnemex.daal.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.galnemex.daal.models.ads.Pin;

import java.util.List;

public class PinsResponse {
    @SerializedName("items")
    @Expose
    private List<Pin> items;

    public List<Pin> getItems() {
        return items;
    }
}
