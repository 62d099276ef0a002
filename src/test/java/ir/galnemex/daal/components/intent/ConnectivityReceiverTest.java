package ir.galnemex.daal.components.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ir.galnemex.daal.start.Host;
import ir.galnemex.daal.start.HostRunner;
import ir.galnemex.daal.start.User;
import ir.galratix.app.R;

/**
 * A registered receiver puts the current connectivity into the shared state on each broadcast.
 * J9: the dashboard asks for a route online, is told offline while the network is down, and
 * routes once it is back.
 */
@RunWith(HostRunner.class)
public class ConnectivityReceiverTest {

    @Test
    @SuppressWarnings("deprecation")
    public void connectivityBroadcastsUpdateTheState() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        ObservableBoolean connected = new ObservableBoolean(true);
        ConnectivityReceiver.register(app, connected);

        shadowOf(manager).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertFalse(connected.get());

        shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(connected.get());
    }

    @Test
    @Config(application = ir.galnemex.daal.DaalApplication.class)
    @SuppressWarnings("deprecation")
    public void theDashboardRoutesOnceTheNetworkIsBack() throws Exception {
        Host.prepareDevice(true);
        Activity top = Host.launch();
        User.moveDevice(top);
        ConnectivityManager manager = (ConnectivityManager) top.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        top.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        User.longPressMap(top);
        User.tap(User.findText(top.getWindow().getDecorView(), "برو به آنجا"));
        assertEquals(top.getString(R.string.offline_route_toast_message), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();

        shadowOf(manager).setActiveNetworkInfo(network);
        top.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        User.waitFor(2000);
        // Back online, the place is routed to: its card gives way to the route, with no error.
        assertNull(User.findText(top.getWindow().getDecorView(), "برو به آنجا"));
        assertNull(ShadowToast.getLatestToast());
    }
}
