/*
 * Declares the AndroidInjector type for FavoritesPage and the nested factory that creates such an
 * injector from a page instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.views.favorite.FavoritesPage;

public abstract class FavoritesPageModule {

    public interface FavoritesPageSubcomponent extends AndroidInjector<FavoritesPage> {
        interface FavoritesPageSubcomponentBuilder extends AndroidInjector.Factory<FavoritesPage> {
        }
    }

}
