/*
 * Lazily computes and caches four device identifiers: a persisted device key, an analytics token,
 * the Android ID and the app version code. Each getter uses double-checked locking on the class
 * object over a volatile field, so each value is loaded once across threads.
 */
package ir.galnemex.daal.components.keys;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import ir.galnemex.daal.components.analytics.OneSignalManager;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.keygen.KeyPrefixer;
import ir.galnemex.daal.helper.PreferencesHelper;

public class DeviceKeys {

    private PreferencesHelper preferences;
    private Context context;
    private OneSignalManager analytics;

    /**
     * A volatile field is needed so a thread that skips the lock still sees a fully published
     * value.
     */
    private volatile String deviceKey;
    private volatile String analyticsId;
    private volatile String androidId;
    private volatile String appVersion;

    public DeviceKeys(PreferencesHelper preferences, OneSignalManager analytics, Context context) {
        this.preferences = preferences;
        this.analytics = analytics;
        this.context = context;
    }

    public String getDeviceKey() {
        if (deviceKey == null) {
            // All four getters share the class-wide lock, so they serialize against each other and
            // against every instance.
            synchronized (DeviceKeys.class) {
                if (deviceKey == null)
                    deviceKey = loadDeviceKey();
            }
        }
        return deviceKey;
    }

    private String loadDeviceKey() {
        // Stored under "dk", so the same key survives restarts. A new prefixed key is generated
        // and saved only when none exists.
        String lKey = preferences.getStringOrDefault("dk", null);
        if (lKey == null) {
            lKey = KeyPrefixer.prefixedKey();
            preferences.putString2("dk", lKey);
        }
        return lKey;
    }

    public String getAnalyticsId() {
        if (analyticsId == null) {
            synchronized (DeviceKeys.class) {
                if (analyticsId == null)
                    analyticsId = analytics.getFbToken();
            }
        }
        return analyticsId;
    }

    public String getAndroidId() {
        if (androidId == null) {
            synchronized (DeviceKeys.class) {
                if (androidId == null)
                    androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        return androidId;
    }

    public String getAppVersion() {
        if (appVersion == null) {
            synchronized (DeviceKeys.class) {
                if (appVersion == null)
                    appVersion = loadAppVersion();
            }
        }
        return appVersion;
    }

    private String loadAppVersion() {
        String appVersionValue = "unknown";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Reports the numeric versionCode as a string. "unknown" remains if the package lookup
            // fails.
            appVersionValue = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            com.crashlytics.android.Crashlytics.logException(e);
            LogManager.logErrorWithError("Key Manager can't get App Version", e);
        }
        return appVersionValue;
    }
}
