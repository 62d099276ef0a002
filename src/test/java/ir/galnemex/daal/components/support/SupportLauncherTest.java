/*
 * Calls SupportLauncher.openSupport twice on a Robolectric activity and reads the data URI of each
 * started activity. The first call is made with no messaging client installed. The second is made
 * after a package is registered with the shadow package manager, and it must switch the target
 * from a mail address to a channel link. InstalledPackagesOnly is registered as a shadow for the
 * whole class.
 */
package ir.galnemex.daal.components.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import ir.galnemex.daal.testing.InstalledPackagesOnly;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Support opens mail without Telegram and the Telegram channel once a client is installed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InstalledPackagesOnly.class)
public class SupportLauncherTest {

    @Test
    public void supportOpensMailOrTheTelegramChannel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        SupportLauncher.openSupport(activity);
        // Without the client installed, the support intent carries a mailto URI.
        assertEquals("mailto:support@company.example", shadowOf(activity).getNextStartedActivity().getDataString());

        PackageInfo telegram = new PackageInfo();
        // Registering this package name before the second call is what makes openSupport choose
        // the channel link.
        telegram.packageName = "org.telegram.plus";
        shadowOf(activity.getPackageManager()).installPackage(telegram);
        SupportLauncher.openSupport(activity);
        assertEquals("http://t.me/ExampleSupport", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
