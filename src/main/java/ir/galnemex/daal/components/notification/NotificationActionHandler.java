/*
 * Decides whether an intent's extras carry a notification action and runs the generic ones. The
 * action is a JSON string under the "data" extra, and its "type" field picks the route.
 * handleIntent checks that data is present, then checks the type, and only then lets executeAction
 * parse the whole JSON into an Action and call doIt on the activity.
 */
package ir.galnemex.daal.components.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ir.galnemex.daal.api.ApiClientFactory;
import ir.galnemex.daal.models.action.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActionHandler {

    public static boolean isNotificationBundle(Bundle extras) {
        if (extras == null) {
            return false;
        }
        String data = extras.getString("data");
        return data != null && !data.isEmpty();
    }

    public static boolean isGenericAction(Bundle extras) {
        if (!isNotificationBundle(extras)) {
            throw new IllegalArgumentException("Check the Intent with isNotificationExtras function before check its priority");
        }
        // parseActionType yields null for malformed JSON, so bad JSON surfaces here as an
        // IllegalArgumentException.
        String type1 = parseActionType(extras.getString("data"));
        if (type1 == null || type1.isEmpty()) {
            throw new IllegalArgumentException("Type can not be null in Action Object");
        }
        // Only "app_dialog" and "point" are left to other code; every other type counts as
        // generic.
        switch (type1) {
            case "app_dialog":
            case "point":
                return false;
            default:
                return true;
        }
    }

    public static boolean handleIntent(Intent intent, Activity activity) {
        Bundle extras2 = intent.getExtras();
        // The order matters because isGenericAction throws on a bundle without data, so the
        // presence check must run first.
        if (isNotificationBundle(extras2) && isGenericAction(extras2)) {
            executeAction(activity, extras2);
            return true;
        }
        return false;
    }

    public static void executeAction(Activity activity, Bundle extras) {
        final String data = extras.getString("data");
        final String type = parseActionType(data);
        if (type == null || type.isEmpty()) {
            throw new IllegalArgumentException();
        }
        ApiClientFactory.createGson().fromJson(data, Action.class).doIt(activity);
    }

    /**
     * Returns null when data is not JSON or has no "type" key, since JSONObject.getString throws
     * in both cases.
     */
    private static String parseActionType(String data) {
        try {
            final JSONObject json = new JSONObject(data);
            return json.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
