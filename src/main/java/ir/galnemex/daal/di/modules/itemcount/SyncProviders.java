/*
 * Creates a new ItemCountWatcher on every provideSync call, passing the RouteState and
 * BooleanStateHolder through in that order.
 */
package ir.galnemex.daal.di.modules.itemcount;

import ir.galnemex.daal.components.watcher.ItemCountWatcher;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.state.BooleanStateHolder;

public class SyncProviders {
    static ItemCountWatcher provideSync(RouteState sessionProvider, BooleanStateHolder syncClientProvider) {
        return new ItemCountWatcher(sessionProvider, syncClientProvider);
    }
}
