package ir.galnemex.daal.di.provider.googleapi;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;

public class GoogleApiModule {

    /**
     * Returns whatever GoogleAnalytics.getInstance gives for this context. The factory rejects null.
     */
    static GoogleAnalytics createGoogleApi(Context context) {
        return GoogleAnalytics.getInstance(context);
    }

}
