package ir.galratix.map;

import android.content.Context;

import ir.galratix.map.internal.NativeConfig;

public class Config {

    /**
     * Set only after NativeConfig.initialize returns, so if that call throws, getContext keeps
     * reporting an uninitialized configuration.
     */
    private static boolean initialized;

    /**
     * Initializes the Daalmap configuration
     *
     * @param context application context
     * @param client daal client id
     * @param key daal api key
     */
    public static void initialize(Context context, String client, String key) {
        NativeConfig.initialize(context, "daalmap://styles/daalmap_default.json", client, key);
        initialized = true;
    }

    /**
     * Returns the context passed to the configuration
     *
     * @return context
     */
    public static Context getContext() {
        // There are two separate failures: initialize was never called, or it was called but the
        // native side still holds no context.
        if (!initialized) {
            throw new ContextAbsenceException("please initialize configuration first");
        }
        Context context = NativeConfig.getContext();
        if (context == null) {
            throw new ContextAbsenceException("context is not initialized");
        }
        return context;
    }

    /**
     * Custom exception class to throw while context getter has an issue.
     */
    public static class ContextAbsenceException extends RuntimeException {
        public ContextAbsenceException(String message) {
            super(message);
        }
    }
}
