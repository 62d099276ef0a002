/*
 * Static setter that writes HomeWorkPage's place store, which must be set before onCreate reads
 * it.
 */
package ir.galnemex.daal.views.favorite;

import ir.galnemex.daal.components.bookmarks.PlacesStore;

public final class HomeWorkPageInjector {

    public static void injectHomeWorkStore(HomeWorkPage page, PlacesStore homeWorkStore) {
        page.homeWorkStore = homeWorkStore;
    }
}
