package ir.galnemex.daal.start;

import android.app.Activity;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * README's start command: starts the app the way a device would and prints what the screen shows.
 * Runs only when asked for (-Ddaal.start=true).
 */
@RunWith(HostRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Assume.assumeTrue(Boolean.getBoolean("daal.start"));
        Host.prepareDevice(!Boolean.getBoolean("daal.start.noLocationPermission"));
        Activity top = Host.launch();
        System.out.println(Host.describe(top));
    }
}
