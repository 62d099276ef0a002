/*
 * Declares the AndroidInjector type for SearchFragment and the nested factory that creates one
 * from a fragment instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

public abstract class SearchScreenModule {

    public interface SearchScreenSubcomponent extends AndroidInjector<ir.galnemex.daal.screens.search.SearchFragment> {
        interface SearchScreenSubcomponentBuilder extends AndroidInjector.Factory<ir.galnemex.daal.screens.search.SearchFragment> {
        }
    }


}
