/*
 * Base for models that render themselves as org.json objects. The static helpers convert any
 * object to and from a JSONObject by going through Gson's string form. Each call builds a fresh
 * Gson with underscore field naming, which applies only to fields without an explicit
 * @SerializedName.
 */
package ir.galnemex.daal.models;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.galnemex.daal.helper.JsonUtils;

import org.json.JSONObject;

public abstract class BaseModel {

    public abstract JSONObject toJsonForm();
    private static Gson buildGson() {
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    }

    public static <T> JSONObject createJson(T object) {
        return JsonUtils.parseJsonObject(buildGson().toJson(object));
    }

    /**
     * Works on the JSONObject's string form, so a null jsonObject throws before Gson is reached.
     */
    public static <T> T createFromJson(JSONObject jsonObject, Class<T> classType) {
        return buildGson().fromJson(jsonObject.toString(), classType);
    }

}
