/*
 * Creates a new PlacesStore with its no-argument constructor on every call.
 */
package ir.galnemex.daal.di.componentsource;

import ir.galnemex.daal.components.bookmarks.PlacesStore;

public class ComponentSourceModule {

    static PlacesStore createSource() {
        return new PlacesStore();
    }

}
