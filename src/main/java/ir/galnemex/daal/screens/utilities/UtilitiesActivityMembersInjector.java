/*
 * Static setters that fill the activity's three dependency fields. They must run before onCreate,
 * because onCreate registers on binding and onStart reads modeSwitcher and sensorsState.
 */
package ir.galnemex.daal.screens.utilities;

import android.databinding.ObservableBoolean;

import ir.galnemex.daal.components.permissions.PermissionManager;
import ir.galnemex.daal.components.directions.RouteState;

public final class UtilitiesActivityMembersInjector {
  public static void injectBinding(UtilitiesActivity instance, ObservableBoolean binding) {
    instance.binding = binding;
  }

  public static void injectModeSwitcher(UtilitiesActivity instance, RouteState modeSwitcher) {
    instance.modeSwitcher = modeSwitcher;
  }

  public static void injectSensorsState(UtilitiesActivity instance, PermissionManager sensorsState) {
    instance.sensorsState = sensorsState;
  }
}
