package ir.galnemex.daal.di.intentbinding;

import android.content.Context;
import android.databinding.k;

import ir.galnemex.daal.components.intent.ConnectivityReceiver;
import ir.galnemex.daal.utils.AppUtils;

public class IntentBindingModule {

    private  static void attachIntentBinding(Context context, k binding) {
        ConnectivityReceiver.register(context, binding);
    }

    /**
     * Starts from the current network state, then hands this same binding to
     * ConnectivityReceiver.register.
     */
    static k createBinding(Context context) {
        k binding = new k(AppUtils.isNetworkConnected(context));
        attachIntentBinding(context, binding);
        return binding;
    }
}
