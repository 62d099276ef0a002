package ir.galnemex.daal.api.endpoints;

import ir.galnemex.daal.components.keys.DeviceKeys;

/**
 * The identifiers every request carries. They come from the DeviceKeys that ApiServiceInjector
 * hands to the API services; before that each getter gives null, which Retrofit leaves out.
 */
public final class ApiParams {

    private static volatile DeviceKeys keys;

    private ApiParams() {
    }

    static void setKeys(DeviceKeys deviceKeys) {
        keys = deviceKeys;
    }

    public static String getClientId() {
        return keys == null ? null : keys.getDeviceKey();
    }

    public static String getUserId() {
        return keys == null ? null : keys.getAnalyticsId();
    }

    public static String getDeviceId() {
        return keys == null ? null : keys.getAndroidId();
    }

    public static String getAppVersion() {
        return keys == null ? null : keys.getAppVersion();
    }

    public static String getPlatform() {
        return "android";
    }
}
