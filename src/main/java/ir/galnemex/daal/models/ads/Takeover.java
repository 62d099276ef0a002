/*
 * Groups an ad's banner, contact details, Brand and AdAction as they are read from JSON. Because
 * the nested Brand and AdAction are Serializable too, the whole object serializes together.
 * AdCallAction dials getPhone, so a call button relies on the phone value being present.
 */
package ir.galnemex.daal.models.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.galnemex.daal.models.ads.action.AdAction;

import java.io.Serializable;

/**
 * The full-screen ad a pin opens: its banner, the brand and the action its button runs.
 */
public class Takeover implements Serializable {
    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("banner")
    private String banner;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("brand")
    private Brand brand;
    @Expose
    @SerializedName("action")
    private AdAction action;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getBanner() {
        return banner;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public Brand getBrand() {
        return brand;
    }

    /**
     * Which concrete AdAction subclass this is depends on the "type" key of the JSON.
     */
    public AdAction getAction() {
        return action;
    }
}
