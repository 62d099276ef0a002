// Stand-in for com.crashlytics.android.ndk.CrashlyticsNdk (Crashlytics NDK kit, not served here).
// A kit that does nothing.
package com.crashlytics.android.ndk;

import io.fabric.sdk.android.Kit;

public class CrashlyticsNdk extends Kit {
}
