package ir.galnemex.daal.models.action;

import android.app.Activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Something the server asks the app to do, such as a push's "data"; its "type" picks the subclass
 * (ActionAdapters).
 */
public abstract class Action implements Serializable {
    @Expose
    @SerializedName("type")
    private String type;

    public Action() {
    }

    public Action(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public abstract void doIt(Activity activity);
}
