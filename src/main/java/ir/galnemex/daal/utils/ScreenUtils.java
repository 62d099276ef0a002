/*
 * Static helpers that read the system display metrics, resolve colours through the support library
 * and check the context's orientation; nothing is cached, so each call reads current values.
 */
package ir.galnemex.daal.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Screen size, density and colour helpers for views.
 */
public class ScreenUtils {

    /**
     * Scales by the system density and rounds to the nearest pixel: 10.5 dp at density 2 gives 21
     * px, while 0.3 dp at density 1.5 gives 0.45, which rounds to 0.
     */
    public static int dpToPx(double dp) {
        return (int) Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The context is not used; every call returns the platform's default bold typeface.
     */
    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }
}
