/*
 * Callbacks through which the add-event view model reports submit outcomes and requirements to its
 * views.
 */
package ir.galnemex.daal.screens.dashboard.layouts.add_event;

public interface AddEventListener {

    void onSubmitted();

    void onError(int resourceId);

    void onLoginRequired();

    void onLocationRequired();

    void onAutoReport();

}
