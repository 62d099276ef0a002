package ir.galnemex.daal.components.analytics;

/**
 * The push service's part of analytics: its token names this device to analytics. This build
 * carries no push service, so there is no token and getFbToken gives null (DeviceKeys then asks
 * again on its next call).
 */
public class OneSignalManager {

    public String getFbToken() {
        return null;
    }
}
