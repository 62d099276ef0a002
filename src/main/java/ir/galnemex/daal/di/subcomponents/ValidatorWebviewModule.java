/*
 * Declares the AndroidInjector type for ActivityValidatorWebview and the nested factory that
 * creates such an injector from an activity instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

public abstract class ValidatorWebviewModule {

    public interface ValidatorWebviewSubcomponent extends AndroidInjector<ir.galnemex.daal.views.validator.ActivityValidatorWebview> {
        interface ValidatorWebviewSubcomponentBuilder extends AndroidInjector.Factory<ir.galnemex.daal.views.validator.ActivityValidatorWebview> {
        }
    }
}
