/*
 * Checks how NotificationActionHandler handles push data stored as JSON under the "data" extra. A
 * "point" action must start DashboardActivity with the point's latitude and longitude. An
 * "app_dialog" action with no buttons must show a dialog whose positive button is visible. The
 * Gson from ApiClientFactory must reject an unknown action type.
 */
package ir.galnemex.daal.components.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonParseException;

import ir.galratix.app.R;
import ir.galnemex.daal.api.ApiClientFactory;
import ir.galnemex.daal.models.action.Action;
import ir.galnemex.daal.screens.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A push's "point" action opens the dashboard at the point; an unknown action type is rejected. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActionHandlerTest {

    @Test
    public void aPointActionOpensTheDashboardAtThePoint() {
        // A bare Activity is enough as the context; its shadow records any intent the handler
        // starts.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Bundle extras = new Bundle();
        // The coordinates are [35.7, 51.42]. The assertions below read the first as latitude and
        // the second as longitude.
        extras.putString("data", "{\"type\":\"point\",\"point\":{\"type\":\"point\",\"coordinates\":[35.7,51.42]}}");
        assertFalse(NotificationActionHandler.isGenericAction(extras));

        NotificationActionHandler.executeAction(activity, extras);

        // Returns the intent the handler started, so its target class and extras can be checked.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(35.7, started.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(51.42, started.getDoubleExtra("longitude", 0), 1e-9);
    }

    @Test
    public void aDialogActionWithoutButtonsShowsItsOkButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Bundle extras = new Bundle();
        // The JSON has a title and a message but no buttons.
        extras.putString("data", "{\"type\":\"app_dialog\",\"title\":\"Hi\",\"message\":\"Welcome\"}");

        NotificationActionHandler.executeAction(activity, extras);

        // Returns the dialog most recently created under Robolectric, which here is the one the
        // handler showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button is visible even though the JSON listed no buttons.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_dialog_positive).getVisibility());
    }

    @Test
    public void anUnknownActionTypeIsRejected() {
        // Gson is expected to throw JsonParseException for an unknown "type"; returning an Action
        // or null would fail the test.
        assertThrows(JsonParseException.class,
                () -> ApiClientFactory.createGson().fromJson("{\"type\":\"launch_rocket\"}", Action.class));
    }
}
