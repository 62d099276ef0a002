/*
 * Callbacks the ETA view model calls to start route requests, refresh ETAs for step names and show
 * messages.
 */
package ir.galnemex.daal.screens.dashboard.layouts.eta_update;

import ir.galnemex.daal.components.directions.RouteRequestCallback;

import java.util.List;

public interface EtaUpdateView {
    void showEtaListener(RouteRequestCallback callback);
    void updateEta(RouteRequestCallback callback,List<String> etas);
    void showMessage(int messageTextId);
}
