package ir.galnemex.daal.start;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * README's start command: starts the app the way a device would and prints what the screen shows.
 * Runs only when asked for (-Dtest=StartApp): its name is not one of surefire's test patterns.
 */
@RunWith(HostRunner.class)
@Config(application = ir.galnemex.daal.DaalApplication.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.prepareDevice(!Boolean.getBoolean("daal.start.noLocationPermission"));
        Activity top = Host.launch();
        System.out.println(Host.describe(top));
    }
}
