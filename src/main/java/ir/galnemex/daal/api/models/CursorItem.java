/*
 * Gson model for one cursor option: a key, a title and a list of type strings, plus a built-in
 * fallback list used when no other items are at hand.
 */
package ir.galnemex.daal.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CursorItem {
    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("types")
    @Expose
    private List<String> types;

    public CursorItem(String key, String title, List<String> types) {
        this.key = key;
        this.title = title;
        this.types = types;
    }

    @Override
    public String toString() {
        return "\n CursorItem{" +
                "\n key='" + key + '\'' +
                ",\n title='" + title + '\'' +
                ",\n types=" + types +
                '}';
    }

    /**
     * A one-item fallback with key "arrow" and types 2D and 2.5D. The outer list is immutable and
     * the inner one fixed-size, so callers must copy before changing either.
     */
    public static List<CursorItem> defaultItems() {
        return Collections.singletonList(new CursorItem("arrow", "فلش",
                Arrays.asList("2D", "2.5D")));
    }
}
