/*
 * Assembles a PowerSaveController from a BatteryMonitor and a PowerSaveModeMonitor, each fetched
 * from its provider on every get() call and passed to BindingModule.createPowerSaveController.
 * ManagerWithContextFactory also feeds a BatteryMonitor into the PowerSaveModeMonitor. Whether
 * both objects receive one instance depends on the providers handed in, because this factory
 * caches nothing.
 */
package ir.galnemex.daal.di.binding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.components.battery.BatteryMonitor;
import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.battery.PowerSaveModeMonitor;

import javax.inject.Provider;

public final class BindingManagerFactory implements Factory<PowerSaveController> {
    private final Provider<BatteryMonitor> helper;
    private final Provider<PowerSaveModeMonitor> manager;

    public BindingManagerFactory(Provider<BatteryMonitor> helper, Provider<PowerSaveModeMonitor> manager) {
        this.helper = helper;
        this.manager = manager;
    }

    @Override
    public PowerSaveController get() {
        return proxyProvideBindingManager(helper.get(), manager.get());
    }

    public static BindingManagerFactory create(Provider<BatteryMonitor> helper, Provider<PowerSaveModeMonitor> manager) {
        return new BindingManagerFactory(helper, manager);
    }

    public static PowerSaveController proxyProvideBindingManager(BatteryMonitor helper, PowerSaveModeMonitor manager) {
        return Preconditions.checkNotNull(BindingModule.createPowerSaveController(helper, manager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
