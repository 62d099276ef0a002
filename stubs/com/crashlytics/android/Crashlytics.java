// Stand-in for com.crashlytics.android.Crashlytics (Crashlytics SDK, not served here).
// logException reports nowhere: it writes a log line.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import java.util.logging.Level;
import java.util.logging.Logger;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final Logger LOG = Logger.getLogger("Crashlytics");

    public static void logException(Throwable throwable) {
        LOG.log(Level.WARNING, "logException", throwable);
    }

    public static class Builder {

        public Builder core(CrashlyticsCore core) {
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics();
        }
    }
}
