package ir.galnemex.daal.di.provider.googleapi;

import android.content.Context;

import com.google.a.a.a.l;

public class GoogleApiModule {

    /**
     * Returns whatever l.a gives for this context. The factory rejects null.
     */
    static l createGoogleApi(Context context) {
        return l.a(context);
    }

}
