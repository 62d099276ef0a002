/*
 * Declares the AndroidInjector type for GooglePlayServicesPage and the nested factory that creates
 * such an injector from a page instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.views.settings.GooglePlayServicesPage;

public abstract class GooglePlayServicesPageModule {

    public interface GooglePlayServicesPageSubcomponent extends AndroidInjector<GooglePlayServicesPage> {
        interface GooglePlayServicesPageSubcomponentBuilder extends AndroidInjector.Factory<GooglePlayServicesPage> {
        }
    }

}
