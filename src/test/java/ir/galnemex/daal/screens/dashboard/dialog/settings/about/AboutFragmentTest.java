/*
 * Attaches AboutFragment to a bare FragmentActivity under InjectingTestApplication, then counts
 * the rows its connection list shows.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.about;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import ir.galnemex.daal.testing.InjectingTestApplication;
import ir.galratix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The about page lists the four ways to reach the makers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingTestApplication.class)
public class AboutFragmentTest {

    @Test
    public void listsTheFourContacts() {
        // setup() takes the host activity through create, start and resume, so the fragment can be
        // added at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AboutFragment about = new AboutFragment();
        // commitNow attaches the fragment synchronously. Idling the main looper then runs any work
        // the fragment posted before its list is read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, about).commitNow();
        ShadowLooper.idleMainLooper();

        ListView list = about.getView().findViewById(R.id.connection_list);
        assertEquals(4, list.getAdapter().getCount());
    }
}
