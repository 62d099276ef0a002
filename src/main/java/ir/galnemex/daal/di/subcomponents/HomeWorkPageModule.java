/*
 * Declares the AndroidInjector type for HomeWorkPage and the nested factory that creates one from
 * a page instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.views.favorite.HomeWorkPage;

public abstract class HomeWorkPageModule {

    public interface HomeWorkPageSubcomponent extends AndroidInjector<HomeWorkPage> {
        interface HomeWorkPageSubcomponentBuilder extends AndroidInjector.Factory<HomeWorkPage> {
        }
    }

}
