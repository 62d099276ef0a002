/*
 * Holds the construction logic behind the passed-way factories. createActivityWay and
 * createPassedWay build the two history managers, and createPassedWayComponent combines them with
 * an ObservableInt into a LocationDispatcher. findOrCreatePassedWay loads the single aggregated
 * record. The factories null-check what these methods return, so each must return a non-null
 * object.
 */
package ir.galnemex.daal.di.passedway;

import android.databinding.ObservableInt;

import ir.galnemex.daal.api.endpoints.RoutingApi;
import ir.galnemex.daal.api.endpoints.ScoreApi;
import ir.galnemex.daal.components.configuration.ConfigurationManager;
import ir.galnemex.daal.components.location.dispatch.LocationDispatcher;
import ir.galnemex.daal.components.locationhistory.aggregated.AggregatedLocationHistoryManager;
import ir.galnemex.daal.components.locationhistory.bulk.BulkLocationHistoryManager;
import ir.galnemex.daal.models.location.activity.LastActivity;
import ir.galnemex.daal.models.location.history.AggregatedPassedWay;

public class PassedWayModule {

    static BulkLocationHistoryManager createActivityWay(RoutingApi routingApi, ConfigurationManager configurationManager,
                                                        LastActivity lastActivity) {
        return new BulkLocationHistoryManager(routingApi, configurationManager, lastActivity);
    }

    /**
     * The dispatcher receives both history managers plus the ObservableInt instance, with bulk first and
     * aggregated second.
     */
    static LocationDispatcher createPassedWayComponent(BulkLocationHistoryManager bulkLocationHistory,
                                                       AggregatedLocationHistoryManager aggregatedLocationHistory,
                                                       ObservableInt databinding) {
        return new LocationDispatcher(bulkLocationHistory, aggregatedLocationHistory, databinding);
    }

    static AggregatedLocationHistoryManager createPassedWay(ScoreApi scoreApi,
                                                            AggregatedPassedWay aggregatedPassedWay) {
        return new AggregatedLocationHistoryManager(scoreApi, aggregatedPassedWay);
    }

    static AggregatedPassedWay findOrCreatePassedWay() {
        // Only the row with id 1 is read, so the aggregated passed way is treated as a single
        // record.
        AggregatedPassedWay aggregatedPassedWay = AggregatedPassedWay.findById(AggregatedPassedWay.class, 1L);
        if (aggregatedPassedWay == null) {
            // A missing record is replaced by one with passedWay 0 and id 1, matching the id
            // looked up above. Nothing saves it here, so the lookup keeps missing until something
            // else stores it.
            aggregatedPassedWay = new AggregatedPassedWay();
            aggregatedPassedWay.setPassedWay(0L);
            aggregatedPassedWay.setId(1L);
        }
        return aggregatedPassedWay;
    }

}
