/*
 * Callbacks the add-event view model calls on its view. By extending TypeInfoProvider, the view
 * also supplies the count and title shown for the selected type, and acceptsSubType decides which
 * sub types become selectable.
 */
package ir.galnemex.daal.screens.dashboard.dialog.events.subEvents;

import ir.galnemex.daal.screens.dashboard.dialog.events.mainEvents.EventTypeItemViewModel;

import java.util.List;

public interface AddEventsView extends EventTypeItemViewModel.TypeInfoProvider {
    void onItemSelected(int position);

    void onItemDeselected(int position);

    void close();

    void submitReport(String eventType, AddEventsViewModel.SubmitCallback callback);

    void showProgress();

    void hideProgress();

    void dismiss();

    void showErrorMessage(int message);

    void showSubTypes(int numberOfItems, boolean hasSubTypes, List<String> items);

    boolean acceptsSubType(String type);

    void logEvent(String event, String param, String value);

    void logAction(String action);
}
