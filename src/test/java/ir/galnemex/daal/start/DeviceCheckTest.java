package ir.galnemex.daal.start;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import ir.galratix.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * With the stand-in's device check on the search call (daal.server.deviceCheck), a search
 * typed on the dashboard is answered 433 JSPW: the app evaluates the stand-in's script, the
 * stand-in checks its answer and the retried search shows its places. A search answered 432 shows
 * the proxy dialog.
 */
@RunWith(HostRunner.class)
@Config(application = ir.galnemex.daal.DaalApplication.class, instrumentedPackages = "ir.galnemex.daal.start.check")
public class DeviceCheckTest {

    @After
    public void tearDown() {
        System.clearProperty("daal.server.deviceCheck");
    }

    @Test
    public void aChallengedSearchIsAnsweredAndShowsItsPlaces() throws Exception {
        System.setProperty("daal.server.deviceCheck", "433:JSPW@geo/place");
        Activity top = search("رستوران");

        assertNotNull(Host.describe(top), User.waitForText(top.getWindow().getDecorView(), "رستوران نایب"));
    }

    @Test
    public void aSearchAnswered432ShowsTheProxyDialog() throws Exception {
        System.setProperty("daal.server.deviceCheck", "432@geo/place");
        Activity top = search("رستوران");
        TextView text = null;
        for (int i = 0; i < 600 && text == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.exception_text) != null) {
                    text = dialog.findViewById(R.id.exception_text);
                }
            }
        }

        assertEquals(top.getString(R.string.proxy_detected), text.getText().toString());
    }

    private static Activity search(String text) throws Exception {
        Host.prepareDevice(true);
        Activity top = Host.launch();
        User.search(top, text);
        return top;
    }
}
