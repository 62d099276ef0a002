/*
 * Gson-mapped turn instruction pairing a command and a maneuver string with a free-form string
 * metadata map. create builds one in code, and getStreetName reads the street name out of the
 * metadata.
 */
package ir.galnemex.geo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Maneuver implements Serializable {
    @Expose
    @SerializedName("command")
    private String command;

    @Expose
    @SerializedName("maneuver")
    private String maneuver;

    @Expose
    @SerializedName("metadata")
    Map<String, String> metadata;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getManeuver() {
        return maneuver;
    }

    public void setManeuver(String maneuver) {
        this.maneuver = maneuver;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public void setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public String getStreetName() {
        // Returns null both when there is no metadata map and when the map has no streetName
        // entry.
        if (this.metadata != null && this.metadata.containsKey("streetName"))
            return this.metadata.get("streetName");
        else
            return null;
    }

    public static Maneuver create(String command, String maneuver) {
        Maneuver m = new Maneuver();

        m.setCommand(command);
        m.setManeuver(maneuver);
        // An empty map instead of null lets callers add entries through getMetadata straight away,
        // and getStreetName simply returns null.
        m.setMetadata(new HashMap<>());

        return m;
    }

    @Override
    public String toString() {
        return command;
    }
}
