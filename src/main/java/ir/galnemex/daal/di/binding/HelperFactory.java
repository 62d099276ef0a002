/*
 * Creates a BatteryMonitor from a Context taken from its provider on each get() call, through
 * BindingModule.createHelper. It is the first link of the battery chain, since
 * ManagerWithContextFactory and BindingManagerFactory both consume a BatteryMonitor.
 */
package ir.galnemex.daal.di.binding;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.components.battery.BatteryMonitor;

import javax.inject.Provider;

public final class HelperFactory implements Factory<BatteryMonitor> {
    private final Provider<Context> context;

    public HelperFactory(Provider<Context> context) {
        this.context = context;
    }

    @Override
    public BatteryMonitor get() {
        return proxyProvideHelper(context.get());
    }

    public static HelperFactory create(Provider<Context> context) {
        return new HelperFactory(context);
    }

    /**
     * A null from the module fails here with NullPointerException rather than reaching a consumer.
     */
    public static BatteryMonitor proxyProvideHelper(Context context) {
        return Preconditions.checkNotNull(BindingModule.createHelper(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
