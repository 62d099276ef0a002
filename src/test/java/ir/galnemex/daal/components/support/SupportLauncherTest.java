package ir.galnemex.daal.components.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import ir.galnemex.daal.databinding.SideMenuHeaderBindingBase;
import ir.galnemex.daal.start.Host;
import ir.galnemex.daal.start.HostRunner;
import ir.galnemex.daal.start.User;
import ir.galnemex.daal.testing.InstalledPackagesOnly;
import ir.galratix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * J21: support opens mail without Telegram and the Telegram channel once a client is installed;
 * the dashboard's side menu opens it.
 */
@RunWith(HostRunner.class)
@Config(shadows = InstalledPackagesOnly.class)
public class SupportLauncherTest {

    @Test
    public void supportOpensMailOrTheTelegramChannel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        SupportLauncher.openSupport(activity);
        assertEquals("mailto:support@company.example", shadowOf(activity).getNextStartedActivity().getDataString());

        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.plus";
        shadowOf(activity.getPackageManager()).installPackage(telegram);
        SupportLauncher.openSupport(activity);
        assertEquals("http://t.me/ExampleSupport", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    @Config(application = ir.galnemex.daal.DaalApplication.class)
    public void theSideMenusSupportControlOpensSupport() throws Exception {
        Host.prepareDevice(true);
        Activity top = Host.launch();
        User.find(top.getWindow().getDecorView(), DrawerLayout.class).openDrawer(Gravity.START, false);
        User.waitFor(500);

        View header = top.findViewById(R.id.img_profile);
        while (!(DataBindingUtil.getBinding(header) instanceof SideMenuHeaderBindingBase)) {
            header = (View) header.getParent();
        }
        User.tap(((SideMenuHeaderBindingBase) DataBindingUtil.getBinding(header)).iconView);

        assertEquals("mailto:support@company.example", shadowOf(top).getNextStartedActivity().getDataString());
    }
}
