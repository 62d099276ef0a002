/*
 * Returns the FirebaseAnalytics instance that the Firebase library keeps for the app, looked up
 * from the given context.
 */
package ir.galnemex.daal.di.provider.firebase;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseModule {

    static FirebaseAnalytics createFirebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

}
