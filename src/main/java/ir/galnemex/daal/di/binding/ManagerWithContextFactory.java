/*
 * Produces a PowerSaveModeMonitor from a Context and a BatteryMonitor, both read from providers on
 * each get() and passed to BindingModule.createPowerSaveModeMonitor. The result then feeds
 * BindingManagerFactory, which pairs it with a BatteryMonitor to build the PowerSaveController.
 */
package ir.galnemex.daal.di.binding;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.components.battery.BatteryMonitor;
import ir.galnemex.daal.components.battery.PowerSaveModeMonitor;

import javax.inject.Provider;

public final class ManagerWithContextFactory implements Factory<PowerSaveModeMonitor> {
    private final Provider<Context> context;
    private final Provider<BatteryMonitor> helper;

    public ManagerWithContextFactory(Provider<Context> context, Provider<BatteryMonitor> helper) {
        this.context = context;
        this.helper = helper;
    }

    @Override
    public PowerSaveModeMonitor get() {
        return proxyProvideManager(context.get(), helper.get());
    }

    public static ManagerWithContextFactory create(Provider<Context> context, Provider<BatteryMonitor> helper) {
        return new ManagerWithContextFactory(context, helper);
    }

    /**
     * Static entry point that bypasses the providers; a null from the module triggers
     * NullPointerException with the message below.
     */
    public static PowerSaveModeMonitor proxyProvideManager(Context context, BatteryMonitor helper) {
        return Preconditions.checkNotNull(BindingModule.createPowerSaveModeMonitor(context, helper),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
