package ir.galnemex.daal.di.binding2;

import android.content.Context;
import android.databinding.k;

import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.intent.GpsStatusReceiver;
import ir.galnemex.daal.helper.LocationUtils;

public class BindingModule {

    private static void attachIntent(Context context, k binding, ActivityLocationSelector component) {
        GpsStatusReceiver.register(context, binding, component);
    }

    /**
     * The binding must be built before registering, because GpsStatusReceiver.register takes that
     * same instance along with the component.
     */
    static k createBinding(Context context, ActivityLocationSelector component) {
        k binding = new k(LocationUtils.isLocationEnabled(context));
        attachIntent(context, binding, component);
        return binding;
    }

}
