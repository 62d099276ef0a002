package ir.galnemex.daal.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;
import java.util.Map;

import ir.galratix.app.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app, as a device does it: permissions, a GPS fix, Play services, a battery,
 * and starting the MAIN/LAUNCHER activity and each activity and service the app then starts. No step of the
 * app's own flow is done here.
 */
public final class Host {

    private Host() {
    }

    /**
     * A device with location on (GPS and network providers), a GPS fix (central Tehran), Play services, media playback and a
     * battery at 80% on no charger; with or without the location permission granted to the app.
     */
    public static void prepareDevice(boolean grantLocation) {
        Application app = RuntimeEnvironment.getApplication();
        if (grantLocation) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.6997);
        fix.setLongitude(51.3380);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);

        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.versionCode = Integer.MAX_VALUE;
        gms.versionName = "host";
        shadowOf(app.getPackageManager()).installPackage(gms);

        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 80);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, 0);
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);
        app.sendStickyBroadcast(battery);

        // The media player plays any clip of the app, a second each. Robolectric's player posts its
        // events anew on each loop of a looping clip, so the silence that loops is made too long to end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + R.raw.ten_seconds_silence), new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE / 2, 0));
    }

    /**
     * Starts the manifest's MAIN/LAUNCHER activity, then every activity the app starts in turn,
     * and returns the one on top. An intent for the system (the permission dialog) ends the walk.
     * From then on, whenever the main looper runs dry, the services the app started run and those it stopped end.
     */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = null;
        for (int i = 0; intent != null && intent.getComponent() != null && i < 5; i++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            top = controller.get();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            intent = next;
        }
        Map<String, ServiceController<? extends Service>> services = new HashMap<>();
        Looper.myQueue().addIdleHandler(() -> {
            if (RuntimeEnvironment.getApplication() != app) {
                return false; // a later test's device
            }
            for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
                Intent command = start;
                services.computeIfAbsent(command.getComponent().getClassName(), name -> {
                    try {
                        return Robolectric.buildService(Class.forName(name).asSubclass(Service.class), command).create();
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                }).withIntent(command).startCommand(0, services.size());
            }
            for (Intent stop; (stop = shadowOf(app).getNextStoppedService()) != null; ) {
                ServiceController<? extends Service> service = services.remove(stop.getComponent().getClassName());
                if (service != null) {
                    service.destroy();
                }
            }
            return true;
        });
        // The device keeps sending fixes: its next one, from where it stands, reaches the screens that now listen.
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(lm.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        return top;
    }

    /**
     * The visible views of the activity's window, one a line: class, id and text.
     */
    static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        describe(activity.getWindow().getDecorView(), 1, out);
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
