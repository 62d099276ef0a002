// Stand-in for com.crashlytics.android.core.CrashlyticsCore (Crashlytics SDK, not served here).
// Only its builder, as DaalApplication calls it; it reports nowhere.
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {

    public static class Builder {

        public Builder disabled(boolean isDisabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
