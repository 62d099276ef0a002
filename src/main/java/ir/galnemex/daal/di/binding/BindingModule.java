/*
 * Holds the construction steps for the battery objects, which form a chain. A Context yields a
 * BatteryMonitor, and the Context plus that monitor yield a PowerSaveModeMonitor. Both monitors
 * then yield a PowerSaveController, whose getPowerSaveMode value is exposed as an ObservableInt.
 */
package ir.galnemex.daal.di.binding;

import android.content.Context;
import android.databinding.ObservableInt;

import ir.galnemex.daal.components.battery.BatteryMonitor;
import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.battery.PowerSaveModeMonitor;

public class BindingModule {

    static ObservableInt provideBinding(PowerSaveController binding) {
        return binding.getPowerSaveMode();
    }

    static BatteryMonitor createHelper(Context context) {
        return new BatteryMonitor(context);
    }

    static PowerSaveModeMonitor createPowerSaveModeMonitor(Context context, BatteryMonitor helper) {
        return new PowerSaveModeMonitor(context, helper);
    }

    static PowerSaveController createPowerSaveController(BatteryMonitor helper, PowerSaveModeMonitor manager) {
        return new PowerSaveController(helper, manager);
    }

}
