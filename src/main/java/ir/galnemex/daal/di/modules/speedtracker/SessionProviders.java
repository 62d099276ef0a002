/*
 * Builds a new SpeedTracker on each provideSession call. The five arguments each have a distinct
 * type, so the compiler ties every value to its slot in the SpeedTracker constructor.
 */
package ir.galnemex.daal.di.modules.speedtracker;

import android.databinding.ObservableBoolean;

import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.map.NavigationCameraController;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.speed.SpeedTracker;

public class SessionProviders {

    static SpeedTracker provideSession(NavigationCameraController sessionSource, ActivityLocationSelector accountProvider, RouteState tokenProvider, ObservableBoolean reminderProvider, PowerSaveController settingsProvider) {
        return new SpeedTracker(sessionSource, accountProvider, tokenProvider, reminderProvider, settingsProvider);
    }

}
