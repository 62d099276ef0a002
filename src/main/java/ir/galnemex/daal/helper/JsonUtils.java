/*
 * Builds and parses org.json objects and arrays without throwing: on any exception, the error is
 * reported to Crashlytics and an empty object or array is returned instead.
 */
package ir.galnemex.daal.helper;

import com.crashlytics.android.Crashlytics;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

    public static JSONObject newJsonObject() {
        // Stays null only if building the empty object throws.
        JSONObject emptyJson = null;
        try {
            emptyJson = new JSONObject("{}");
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
        return emptyJson;
    }

    public static JSONObject parseJsonObject(final String jsonString) {
        try {
            return new JSONObject(jsonString);
        } catch (Exception ex) {
            // Any exception, including a runtime one, lands here and the caller receives an empty
            // object, so malformed input looks the same as the input "{}".
            Crashlytics.logException(ex);
        }

        // return empty json
        return newJsonObject();
    }

    public static JSONArray newJsonArray() {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray();
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }

        return jsonArray;
    }

    public static JSONArray parseJsonArray(String jsonStringArray) {
        try {
            return new JSONArray(jsonStringArray);
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }

        // return empty json array
        return newJsonArray();
    }

}
