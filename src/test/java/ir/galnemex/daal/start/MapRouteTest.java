package ir.galnemex.daal.start;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * J13, J23: a long press on the dashboard's map leaves the selected place's card, and a tap on
 * the card asks the server stand-in for a route there, found online right after start: the card
 * gives way to the route and no offline or routing error is shown.
 */
@RunWith(HostRunner.class)
@Config(application = ir.galnemex.daal.DaalApplication.class)
public class MapRouteTest {

    @Test
    public void aLongPressedPlaceShowsItsCardWhoseTapRoutesThere() throws Exception {
        Host.prepareDevice(true);
        Activity top = Host.launch();
        User.moveDevice(top);

        User.longPressMap(top);
        View card = User.findText(top.getWindow().getDecorView(), "برو به آنجا");
        assertNotNull(Host.describe(top), card);
        User.tap(card);
        User.waitFor(2000);

        assertNull(Host.describe(top), User.findText(top.getWindow().getDecorView(), "برو به آنجا"));
        assertNull(ShadowToast.getTextOfLatestToast(), ShadowToast.getLatestToast());
    }
}
