// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/**
 * Where the map's own location comes from: the platform's GPS provider.
 */
public class LocationSource {

  private final Context context;

  LocationSource(Context context) {
    this.context = context;
  }

  /**
   * Whether the GPS provider is switched on.
   */
  public boolean isEnabled() {
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
  }

  /**
   * The last GPS fix, or null when there is none or the app may not read the location.
   */
  public Location getLastLocation() {
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    if (manager == null || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
      return null;
    }
    return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
  }
}
