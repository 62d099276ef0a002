/*
 * Gson model for the cursor catalog: a list of CursorItem entries, a base address string and a
 * default value, filled by deserialization or by the constructor.
 */
package ir.galnemex.daal.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CursorResponse {
    /**
     * No getter exists for this list, so outside code sees it only through toString.
     */
    @SerializedName("cursors")
    @Expose
    private List<CursorItem> cursors;

    @SerializedName("base_address")
    @Expose
    private String baseAddress;

    /**
     * Mapped to the JSON key "default", because default is a Java keyword and cannot be a field
     * name.
     */
    @SerializedName("default")
    @Expose
    private String defaultValue;

    public CursorResponse(List<CursorItem> cursors, String baseAddress,
                          String defaultValue) {
        this.cursors = cursors;
        this.baseAddress = baseAddress;
        this.defaultValue = defaultValue;
    }

    public String getBaseAddress() {
        return baseAddress;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return "\n Cursor{" +
                "\n cursorsItemList=" + cursors +
                ",\n baseAddress='" + baseAddress + '\'' +
                ",\n defaultValue='" + defaultValue + '\'' +
                '}';
    }
}
