/*
 * Static helpers shared across screens: launching external activities for links, store pages and
 * the dialer; checking device state such as Play Services, power saving, network and system
 * language; and small UI tweaks for lists, window brightness and sliding panels. No method keeps
 * state, and the only shared data is the language-code table read by the language check. Most
 * intent launchers catch the failure raised when no activity handles the intent, then log it and
 * report it to Crashlytics instead of throwing. Bitmap loading uses a drawable's own bitmap when
 * it has one and otherwise draws the drawable onto a new ARGB_8888 canvas.
 */
package ir.galnemex.daal.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ir.galratix.app.R;
import ir.galnemex.daal.components.intent.IntentFactory;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.permissions.PermissionManager;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.screens.dashboard.DashboardActivity;

public class AppUtils {
    /**
     * isPersianLanguage matches these substrings against the system language code, and a code
     * containing any one of them counts as a match.
     */
    private static String[] persianCodes = new String[]{"fa", "pe", "\u0641\u0627\u0631\u0633", "\u0627\u06cc\u0631\u0627\u0646",
            "\u0633\u0627\u0633\u0627\u0646"};

    /**
     * Checks whether Google Play Services are available on the device
     *
     * @param context          context
     * @param googleApiClient  googleApiClient to check play services
     * @return true if play services are not available or context is null
     */
    public static boolean isPlayServicesUnavailable(Context context, GoogleApiAvailability googleApiClient) {
        // A missing context is reported as unavailable, so callers treat it the same way as a
        // device without Play Services.
        if (context == null) {
            return true;
        }
        boolean playServicesUnavailable = true;
        // Only SUCCESS counts as available. Any other result, such as a required update or a
        // disabled service, leaves the flag true.
        if (googleApiClient.isGooglePlayServicesAvailable(context) ==
                ConnectionResult.SUCCESS) {
            playServicesUnavailable = false;
        }
        return playServicesUnavailable;
    }


    public static void openUrl(Activity activity, String url) {
        if (url != null && !url.contains("://")) {
            url = "http://" + url;
        }
        LogManager.logDebug("OpenUrl: " + url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the viewer open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The first attempt is pinned to one browser package. If that package has no matching
        // activity, ActivityNotFoundException drops to the catch, which clears the package and
        // lets the system choose any handler.
        intent.setPackage("com.android.chrome");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            try {
                intent.setPackage(null);
                activity.startActivity(intent);
            } catch (Exception e) {
                LogManager.logErrorWithError("can not open link", e);
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Unlike openUrl, the link is parsed exactly as given, with no scheme added and no browser
     * preference, and a missing handler is only logged.
     */
    public static void openLink(Activity activity, String link){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            LogManager.logErrorWithError("", anfe);
            Crashlytics.logException(anfe);
        }
    }

    public static void openPlayStore(Activity activity) {
        try {
            // The store intent for the Play Services package is tried first. If no activity
            // handles it, the user sees a toast and a second intent from createPlayStoreIntent is
            // launched instead.
            Intent intent = IntentFactory.createStoreIntent(activity.getApplicationContext(), "com.google.android.gms");
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Crashlytics.logException(anfe);
            LogManager.logErrorWithError("Play store Activity Not found", anfe);
            ToastUtils.showToastResource(activity, R.string.google_play_services_not_found);

            // This second launch is outside any try, so a failure here reaches the caller.
            Intent intent = IntentFactory.createPlayStoreIntent("com.google.android.gms");
            activity.startActivity(intent);
        }
    }

    public static void dialPhone(Activity activity, String phoneNumber) {
        try {
            // With no dialer present, the failure is logged and reported and nothing else happens.
            Intent intent = IntentFactory.createDialIntent(phoneNumber);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Crashlytics.logException(anfe);
            LogManager.logErrorWithError("Phone dial Activity Not found", anfe);
        }
    }

    public static boolean isNearlyEqual(double value, double anotherValue) {
        // Uses an absolute tolerance of 0.00001 that does not scale with magnitude. For example,
        // 1.000001 and 1.000009 differ by 0.000008 and count as equal, while 1.0 and 1.00002 do
        // not.
        return (Math.abs(value - anotherValue) < 0.00001);
    }


    /**
     * Check for battery power Save mode is on
     * @return false if APIs is not at least 21, context is null or power manager object is null
     */
    public static boolean isPowerSaveMode(Context context) {
        // PowerManager.isPowerSaveMode exists only from API 21, so older devices report false.
        if (Build.VERSION.SDK_INT < 21)
            return false;

        PowerManager powerManager;
        if (context == null )
            return false;

        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) return false;

        return powerManager.isPowerSaveMode();
    }

    /**
     * Check if the given language string is persian
     */
    private static boolean isPersianLanguage(String selectedLang) {
        for (String code : persianCodes) {
            // Uses contains rather than equality, so any language string that holds one of the
            // codes as a substring matches.
            if (selectedLang.contains(code))
                return true;
        }
        return false;
    }

    /**
     * Check to see if the default system language is persian
     */
    public static boolean isDeviceLanguagePersian() {
        boolean isFarsi = false;
        try {
            // Reads the system configuration rather than the app's, so a locale the app applies to
            // its own resources does not change the result.
            Configuration config = Resources.getSystem().getConfiguration();
            String currLang;
            // From Android N the configuration holds a locale list, and its first entry is the
            // primary language. Earlier versions expose a single locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                currLang = config.getLocales().get(0).getLanguage().trim();
            else
                currLang = config.locale.getLanguage().trim();
            isFarsi = isPersianLanguage(currLang);

        } catch (Exception e) {
            // Any failure is logged, and the method falls back to false.
            LogManager.logErrorWithError("cannot get system language", e);
        }
        return isFarsi;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null){
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as connected. No active network gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static void addDivider(Context context, RecyclerView recyclerView) {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // Replaces the default divider drawable with the app's settings divider, drawn between the
        // items of a vertical list.
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.settings_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
    }


    /**
     * Sets screen brightness, must range between 0(min) to 1(max)
     */
    public static void setScreenBrightness(Window window, float percent) {
        // A null window is ignored. The value goes into the layout params with no range check, so
        // values outside 0 to 1 reach the platform unchanged.
        if (window == null)
            return ;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = percent;
        window.setAttributes(layoutParams);
    }

    public static String getDashboardActivityName() {
        // Returns the fully qualified name, ir.galnemex.daal.screens.dashboard.DashboardActivity.
        return DashboardActivity.class.getName();
    }


    public static void openScreenIfEnabled(BaseActivity baseActivity, boolean enabled, boolean useLocation, PermissionManager permissionManager) {
        // The requirement screen opens only when the feature is enabled and location is not ready.
        // In every other case the method does nothing.
        if (!permissionManager.isLocationReady() && enabled) {
            IntentFactory.openRequirementSatisfier(baseActivity, useLocation);
        }
    }

    public static void setSlidingPanelState(SlidingUpPanelLayout slidingUpPanelLayout, SlidingUpPanelLayout.PanelState panelState){
        if (slidingUpPanelLayout == null)
            return;

        // Any state other than COLLAPSED first makes the panel visible so the change can be seen.
        // COLLAPSED keeps the current visibility.
        if (panelState != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            slidingUpPanelLayout.setVisibility(android.view.View.VISIBLE);
        }
        slidingUpPanelLayout.setPanelState(panelState);
    }

    /**
     * Adds or remove a panel listener
     * @param add is true if add listener, if false removes the listener
     */
    public static void setPanelListener(SlidingUpPanelLayout slidingUpPanelLayout, SlidingUpPanelLayout.PanelSlideListener panelSlideListener, boolean add) {
        // A null layout or a null listener makes the call a no-op.
        if (slidingUpPanelLayout != null &&
                panelSlideListener != null) {
            if (add)
                slidingUpPanelLayout.addPanelSlideListener(panelSlideListener);
            else
                slidingUpPanelLayout.removePanelSlideListener(panelSlideListener);
        }
    }

    /**
     * This method is used to create a bitmap for the given drawable resource id
     */
    public static Bitmap loadBitmapFromResource(Context applicationContext, int resId) {
        Bitmap bitmap = null;
        try {
            Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(applicationContext, resId);
            // A BitmapDrawable already wraps a bitmap, which is returned directly. Other drawable
            // kinds, such as shapes or vectors, are rendered through drawableToBitmap.
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                bitmap = drawableToBitmap(drawable);
            }
        } catch (Exception e) {
            // On any failure the error is reported and the method returns null.
            Crashlytics.logException(e);
            LogManager.logErrorWithError(" Can't create bitmap from drawable", e);
        }
        return bitmap;
    }

    /**
     * This method is used to create a bitmap for the given drawable obj
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable == null) {
            return null;
        }
        try {
            // The bitmap takes the drawable's intrinsic size. A drawable without one reports -1,
            // so createBitmap throws and the catch leaves the result null.
            bitmap = createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            Canvas canvas = new Canvas(bitmap);
            // Bounds must match the canvas before draw. Otherwise the drawable renders into
            // whatever bounds it had before, which by default are empty.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (Exception e) {
            Crashlytics.logException(e);
            LogManager.logDebugWithError(" Can't get bitmap from drawable", e);
        }
        return bitmap;
    }

    public static Bitmap createBitmap(int width, int height) {
        // ARGB_8888 uses four bytes per pixel, so a 100 by 50 bitmap takes 20,000 bytes. A zero or
        // negative size throws.
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
