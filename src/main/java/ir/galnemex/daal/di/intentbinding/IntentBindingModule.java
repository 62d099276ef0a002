/*
 * Creates an ObservableBoolean seeded with the current network-connected state from AppUtils. It
 * then hands the binding with the context to ConnectivityReceiver.register before returning it, so
 * every binding leaves this method already registered.
 */
package ir.galnemex.daal.di.intentbinding;

import android.content.Context;
import android.databinding.ObservableBoolean;

import ir.galnemex.daal.components.intent.ConnectivityReceiver;
import ir.galnemex.daal.utils.AppUtils;

public class IntentBindingModule {

    private  static void attachIntentBinding(Context context, ObservableBoolean binding) {
        ConnectivityReceiver.register(context, binding);
    }

    static ObservableBoolean createBinding(Context context) {
        ObservableBoolean binding = new ObservableBoolean(AppUtils.isNetworkConnected(context));
        attachIntentBinding(context, binding);
        return binding;
    }
}
