// Stand-in for io.fabric.sdk.android.Kit (Fabric SDK, not served here): the type of the kits that
// Fabric.with takes. Nothing is started.
package io.fabric.sdk.android;

public abstract class Kit {
}
