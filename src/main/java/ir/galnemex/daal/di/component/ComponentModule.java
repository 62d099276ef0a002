/*
 * Constructs a new HistoryStore on top of the given PlacesStore each time it is called.
 */
package ir.galnemex.daal.di.component;

import ir.galnemex.daal.components.bookmarks.HistoryStore;
import ir.galnemex.daal.components.bookmarks.PlacesStore;

public class ComponentModule {

    static HistoryStore createComponent(PlacesStore source) {
        return new HistoryStore(source);
    }

}
