/*
 * Declares the AndroidInjector type for ActivityRecognizedService and the nested factory that
 * creates such an injector from a service instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.helper.activity.ActivityRecognizedService;

public abstract class ActivityRecognizedServiceModule {

    public interface ActivityRecognizedServiceSubcomponent extends AndroidInjector<ActivityRecognizedService> {
        interface ActivityRecognizedServiceSubcomponentBuilder extends AndroidInjector.Factory<ActivityRecognizedService> {
        }
    }

}
