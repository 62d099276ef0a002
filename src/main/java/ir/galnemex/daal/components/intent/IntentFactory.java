/*
 * Static helpers that build or launch intents for system settings, app store pages, sharing,
 * dialing and in-app screens. Store helpers check whether a store app is installed and fall back
 * to a web URL when it is not. Launch helpers catch and report failures only where the target
 * screen may be absent, as with the data-usage screen.
 */
package ir.galnemex.daal.components.intent;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.screens.dashboard.DashboardActivity;
import ir.galnemex.daal.screens.satisfier.RequirementSatisfierActivity;
import ir.galnemex.daal.views.general.PlacePickerActivity;
import ir.galnemex.daal.views.settings.GooglePlayServicesPage;
import ir.galnemex.geo.GeoPoint;

public class IntentFactory {

    public static void startLocationSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The request code lets the caller match the result in onActivityResult after the user
        // leaves settings.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openDataUsageSettings(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // An explicit component inside the system settings app. On devices without it,
            // startActivity throws, and the exception is caught and reported below.
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } catch (Exception e) {
            com.crashlytics.android.Crashlytics.logException(e);
        }
    }

    public static Intent createStoreIntent(Context context, String packageName) {
        if (isPackageInstalled(context, "com.android.vending")) {
            return createGooglePlayIntent(packageName);
        } else return createPlayStoreIntent(packageName);
    }

    public static Intent createPlayStoreIntent(String packageName) {
        return new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
    }

    private static Intent createGooglePlayIntent(String packageName) {
        return new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("market://details?id=" + packageName))
                .setPackage("com.android.vending");
    }

    private static Intent createMyketIntent(Context context, String packageName) {
        Intent myketIntent = new Intent(Intent.ACTION_VIEW);
        if (isPackageInstalled(context, "ir.mservices.market")) {
            myketIntent.setData(Uri.parse("myket://details?id=" + packageName));
            myketIntent.setPackage("ir.mservices.market");
        } else {
            myketIntent.setData(Uri.parse("http://myket.ir/app/" + packageName));
        }
        return myketIntent;
    }

    public static Intent createMyketStoreIntent(Context context, String packageName) {
        // Both branches end with the same intent that createMyketIntent would return for the same
        // install state.
        if (isPackageInstalled(context, "ir.mservices.market")) {
            Intent myketIntent = new Intent(Intent.ACTION_VIEW);
            myketIntent.setData(Uri.parse("myket://details?id=" + packageName));
            myketIntent.setPackage("ir.mservices.market");
            return myketIntent;
        } else return createMyketIntent(context, packageName);
    }

    public static Intent createSelfInstallIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Without Myket, this falls back to a direct APK download address instead of a store page.
        if (isPackageInstalled(context, "ir.mservices.market")) {
            intent.setData(Uri.parse("myket://details?id=" + context.getPackageName()));
            intent.setPackage("ir.mservices.market");
        } else {
            intent.setData(Uri.parse("http://dl.example/app.apk"));
        }
        return intent;
    }

    private static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            // getPackageGids throws NameNotFoundException for an unknown package, so reaching this
            // line with a non-null result counts as installed.
            installed = pm.getPackageGids(packageName) != null;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public static Intent createShareIntent(CharSequence subject, CharSequence text) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("text/plain");
        return shareIntent;
    }

    public static Intent createAppSettingsIntent(Context context) {
        Intent settingsIntent = new Intent();
        settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        settingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
        settingsIntent.setData(Uri.parse("package:" + context.getPackageName()));
        // Opens the app-details screen in its own task and keeps it out of the back stack and the
        // recents list.
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                  Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        return settingsIntent;
    }

    public static Intent createLocationSettingsIntent() {
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    public static Intent createDialIntent(String telephone) {
        // ACTION_DIAL only fills in the dialer and does not place the call. fromParts stores the
        // number as the opaque part of a tel: URI.
        return new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", telephone, null));
    }

    public static void startNavigation(BaseActivity activity, GeoPoint geoPoint) {
        // At least two coordinates are needed. A null point or a shorter list only logs a warning
        // and starts nothing.
        if (geoPoint!=null&&geoPoint.getCoordinates().size()>=2) {
            // The bundle is passed to DashboardActivity as extras, marked with
            // PlacePickerActivity.TYPE_DESTINATION.
            final Bundle bundle = new Bundle();
            bundle.putInt("type", PlacePickerActivity.TYPE_DESTINATION);
            bundle.putDouble("latitude",geoPoint.getLongitude());
            bundle.putDouble("longitude",geoPoint.getLatitude());
            Intent intent = new Intent(activity, DashboardActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }else{
            LogManager.logWarning("Can not start the Navigation Intent because location Argument is null");
        }
    }

    public static void openPlayServicesPage(BaseActivity activity, AnalyticsTracker analytics) {
        activity.startActivity(new Intent(activity, GooglePlayServicesPage.class));
        // The same event name is sent to both analytics backends.
        analytics.logFirebaseEvent("play_services_out_of_date");
        analytics.logAmplitudeEvent("play_services_out_of_date");
    }

    public static void openRequirementSatisfier(BaseActivity activity, boolean needToRaiseImmediately) {
        Intent intent = new Intent(activity, RequirementSatisfierActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing satisfier instance instead of stacking a
        // new one. Request code 1001 identifies the result for the caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("ir.galnemex.daal.screens.dashboard.REQUIREMENT_SATISFIER_NEED_TO_RAISE_IMMEDIATELY_ARGS",needToRaiseImmediately);
        activity.startActivityForResult(intent, 1001);
    }
}
