/*
 * Holds fallback integer values for setting keys whose default is not zero; SettingsStore consults
 * it when a key is read without an explicit default.
 */
package ir.galnemex.daal.components.settings;

import java.util.HashMap;
import java.util.Map;

public class DefaultSettings {

    public static final Map<String, Integer> DEFAULTS = new HashMap<String, Integer>();
    static {
        DEFAULTS.put("DAAL.OFFLINE_REGION.NOTIFY_EXPIRED_setting", 1);
        DEFAULTS.put("auto_zoom_setting", 1);
    }

}
