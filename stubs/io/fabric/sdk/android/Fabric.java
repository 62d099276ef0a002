// Stand-in for io.fabric.sdk.android.Fabric (Fabric SDK, not served here). with() takes the kits
// and reports nowhere: it writes one log line.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.logging.Logger;

public class Fabric {

    private static Fabric singleton;

    public static Fabric with(Context context, Kit... kits) {
        synchronized (Fabric.class) {
            if (singleton == null) {
                singleton = new Fabric();
                Logger.getLogger("Fabric").info("Fabric stand-in: " + kits.length + " kit(s), reporting nowhere");
            }
            return singleton;
        }
    }
}
