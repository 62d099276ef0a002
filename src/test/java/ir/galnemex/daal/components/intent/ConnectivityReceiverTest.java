/*
 * Registers ConnectivityReceiver on the application with an ObservableBoolean. It then sends
 * CONNECTIVITY_ACTION broadcasts while the shadow ConnectivityManager reports first no active
 * network and then a connected Wi-Fi network, and checks that the flag follows each one.
 */
package ir.galnemex.daal.components.intent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A registered receiver puts the current connectivity into the shared state on each broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {

    @Test
    @SuppressWarnings("deprecation")
    public void connectivityBroadcastsUpdateTheState() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // The flag starts at true, so the first assertion can pass only if the receiver actually
        // writes false.
        ObservableBoolean connected = new ObservableBoolean(true);
        ConnectivityReceiver.register(app, connected);

        // A null active network is the "no connection" case.
        shadowOf(manager).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts reach registered receivers through the main looper, so the looper must be
        // idled before onReceive has run and the flag can be read.
        ShadowLooper.idleMainLooper();
        assertFalse(connected.get());

        // The arguments give a detailed state of CONNECTED, the Wi-Fi type, subtype 0, available =
        // true and a state of CONNECTED.
        shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(connected.get());
    }
}
