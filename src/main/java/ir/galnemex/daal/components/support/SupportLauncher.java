/*
 * Opens a support contact from an activity. If any package from a fixed list of Telegram clients
 * is installed, it views a Telegram channel link. Otherwise it views a mailto link so that an
 * email app can handle it. A failed email launch shows a toast and reports the exception to
 * Crashlytics.
 */
package ir.galnemex.daal.components.support;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.crashlytics.android.Crashlytics;

import ir.galratix.app.R;
import ir.galnemex.daal.utils.ToastUtils;

public class SupportLauncher {
    // Packages of Telegram and its known clients
    private static final String[] knownClonePackages = new String[]{
            "org.telegram.messenger", "org.thunderdog.challegram", "com.telegram.hame.example",
            "com.telnew.alpha", "org.telegram.plus", "mk.telegram",
            "com.orangegram", "com.meseenger.anaari", "com.moboTG.mTg",
            "org.tlgm.goldmobo", "com.telnew.alphaplus", "com.farsitel.vtenflt",
            "com.filtershekanha.teledr", "org.tlg.talaeitl", "com.farsitel.velevenflt",
            "com.talgram.sample", "com.eshghi2.tel", "com.mtimili.jettele1",
            "ir.sabagram.messenger", "io.messenger.hamrahgram", "com.farsitel.vtwelveflt",
            "com.telegram.farsi", "com.telegrampiw.talaei",
            "com.w_4985301", "com.aminsoft.amingram", "ir.andronice.parsgram",
            "jetgram.aftabhashtom.ir", "com.w_4621927", "com.w_6175212",
            "org.mygram", "org.telegram.igram", "ir.hotgram.mobile.android",
            "ir.powergram.messenger", "ir.silvertele.irtele", "uz.usoft.blackgram",
            "com.wProxygramPlus_7017402", "com.baranakco.supergram", "org.telegram.multi",
            "telegram.messenger.telex", "telegram.multigram.mobogram.messenger", "ir.telegram.irangram",
            "com.mtimili.jettele1", "com.farsitel.vtwelveflt", "ir.avageram.com"};

    public static void openSupport(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        PackageManager pm = activity.getPackageManager();
        boolean hasClone = isAnyCloneInstalled(pm);
        if (hasClone) {
            // The intent already carries ACTION_VIEW; openTelegramChannel only adds the data URI
            // and launches it.
            openTelegramChannel(activity, intent);
        } else {
            // Clearing the package lets the system pick any app that handles the mailto scheme.
            intent.setPackage(null);
            intent.setData(Uri.parse("mailto:support@company.example"));
            try {
                activity.startActivity(intent);
            } catch (Throwable t) {
                ToastUtils.showToastResource(activity, R.string.call_support_not_supported);
                t.printStackTrace();
                Crashlytics.logException(t);
            }
        }
    }

    private static void openTelegramChannel(Activity activity, Intent intent) {
        intent.setData(Uri.parse("http://t.me/ExampleSupport"));
        activity.startActivity(intent);
    }

    /**
     * Returns true at the first listed package the package manager knows. getPackageGids throws
     * for a package that is not installed, and the loop treats that as absent and moves on.
     */
    private static boolean isAnyCloneInstalled(PackageManager pm) {
        for (String clonePackage : knownClonePackages) {
            try {
                pm.getPackageGids(clonePackage);
                return true;
            } catch (Throwable e) {
                // not installed
            }
        }
        return false;
    }
}
