package ir.galnemex.daal.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.components.views.dialog.DialogHelper;
import ir.galnemex.daal.models.action.DialogAction;
import ir.galnemex.daal.screens.poi.PoiItem;
import ir.galnemex.daal.screens.poi2.PoiAdapter;
import ir.galnemex.daal.testing.InjectingTestApplication;
import ir.galnemex.daal.views.validator.ActivityValidatorWebview;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Opens the screens and dialogs of the plain layouts through their own code and finds the views
 * that code looks up. (The home/work, favourites, My Daal and Play services pages wait until their
 * stores and APIs compile.)
 */
@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {

    @Test
    @Config(application = InjectingTestApplication.class)
    public void validatorPageClosesOnAFailedTitle() {
        Intent intent = new Intent().putExtra("validatorUrl", "http://localhost/validate");
        ActivityValidatorWebview page = Robolectric.buildActivity(ActivityValidatorWebview.class, intent).setup().get();

        assertTrue(page.findViewById(R.id.validator_webview) instanceof WebView);
        page.checkResult("validation failed");
        assertTrue(page.isFinishing());
    }

    @Test
    @Config(application = InjectingTestApplication.class)
    public void validatorPageWithoutAnUrlCloses() {
        ActivityValidatorWebview page = Robolectric.buildActivity(ActivityValidatorWebview.class, new Intent()).create().get();

        assertTrue(page.isFinishing());
    }

    @Test
    public void loadingDialogSpinsItsImage() {
        Activity activity = Robolectric.setupActivity(Activity.class);

        Dialog dialog = DialogHelper.createLoadingDialog(activity);

        assertNotNull(dialog.findViewById(R.id.loading_image).getAnimation());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void dialogActionWithoutCallsToActionShowsOnlyItsPositiveButton() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DialogAction action = new DialogAction("dialog", "body", null, new ArrayList<>());
        action.setTitle("title");

        action.doIt(activity);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("title", ((TextView) dialog.findViewById(R.id.dialog_action_title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_dialog_positive).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_dialog_negative).getVisibility());
    }

    @Test
    public void poiRowShowsTheTypeTitle() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PoiAdapter adapter = new PoiAdapter(new ArrayList<>(Collections.singletonList(new PoiItem("Fuel", "", "fuel"))), activity);

        View row = adapter.getView(0, null, new ListView(activity));

        assertEquals("Fuel", ((TextView) row.findViewById(R.id.poi_title)).getText().toString());
    }
}
