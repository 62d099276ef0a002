/*
 * Builds a RateAppDialog on a Robolectric activity with real preferences and analytics, sets five
 * stars on its rating bar and presses the rate button. The test then checks three effects of that
 * one click: the user_rated preference is set, the store page is opened from the activity, and the
 * dialog is no longer showing.
 */
package ir.galnemex.daal.components.views.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.RatingBar;

import com.google.firebase.analytics.FirebaseAnalytics;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.preferences.PreferencesStore;
import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galratix.app.R;

import ir.galnemex.daal.testing.InstalledPackagesOnly;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Five stars mark the app as rated and open its store page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InstalledPackagesOnly.class)
public class RateAppDialogTest {

    @Test
    public void fiveStarsStoreUserRatedAndOpenTheStore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = activity.getApplicationContext();
        PreferencesHelper preferences = new PreferencesHelper(
                new PreferencesStore(PreferenceManager.getDefaultSharedPreferences(context), context));
        // Null is passed for three of AnalyticsTracker's arguments; only the analytics instance
        // and the application are real.
        AnalyticsTracker analytics = new AnalyticsTracker(null, FirebaseAnalytics.getInstance(context), null, activity.getApplication(), null);

        // The constructor shows the dialog itself. That is why the instance is not kept and the
        // dialog is taken from ShadowDialog as the latest one.
        new RateAppDialog(activity, analytics, preferences);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(5);
        dialog.findViewById(R.id.rate_button).performClick();

        // getBoolean2 reads the flag that the click stored.
        assertTrue(preferences.getBoolean2("user_rated"));
        // The store link ends with the activity's package name.
        assertEquals("http://myket.ir/app/" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(!dialog.isShowing());
    }
}
