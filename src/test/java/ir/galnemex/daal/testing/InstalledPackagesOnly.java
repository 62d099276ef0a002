package ir.galnemex.daal.testing;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Package manager shadow whose getPackageGids throws NameNotFoundException for a package that is
 * not installed, as the device does (Robolectric answers for any name).
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class InstalledPackagesOnly extends ShadowApplicationPackageManager {
    @Implementation
    @Override
    protected int[] getPackageGids(String packageName) throws PackageManager.NameNotFoundException {
        getPackageInfo(packageName, 0);
        return new int[0];
    }
}
