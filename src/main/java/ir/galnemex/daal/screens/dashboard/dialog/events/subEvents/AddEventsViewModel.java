/*
 * Drives the add-event step: it tracks the chosen type, the accepted sub types as selectable pairs
 * and one selected sub type, then submits a report through the view. Nearly every call goes to the
 * first attached view, so a view must be attached before setSelectedType, onItemClick, submit or
 * cancel run. If a submit result arrives while no view is attached, the outcome is held in
 * pendingMessage and errorCode and replayed on the next attach.
 */
package ir.galnemex.daal.screens.dashboard.dialog.events.subEvents;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import ir.galratix.app.R;
import ir.galnemex.daal.models.event.Type;
import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;
import ir.galnemex.navigation.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class AddEventsViewModel extends LifeCycleAwareViewModel<AddEventsView> {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableInt count = new ObservableInt();

    private Type selectedType;
    private String selectedSubType;
    /**
     * Each pair is a sub type name and whether it is selected; after a click, only one pair is
     * true.
     */
    private List<Pair<String, Boolean>> subTypeItems;
    private boolean submitting = false;
    private boolean pendingMessage = false;
    /**
     * Remembers the last outcome for replay: 0 for success, 1 for the location error and 2 for any
     * other error.
     */
    private int errorCode = 0;

    public AddEventsViewModel() {
        subTypeItems = new ArrayList<>();
    }

    @Override
    public void attachView(AddEventsView view) {
        attachSubView(view);
    }

    public void attachSubView(AddEventsView view) {
        super.attachView(view);
        // Re-attaching while a submit is running restores the progress indicator. Re-attaching
        // after a submit that finished while detached shows the held message.
        dispatchPending(view);
    }

    private void dispatchPending(AddEventsView view) {
        if (submitting) {
            view.showProgress();
        } else if (pendingMessage) {
            showPendingMessage();
        }
    }

    private void showPendingMessage() {
        // Replays the outcome through the same paths as the live callback; only the success case
        // also hides progress.
        switch (errorCode) {
            case 0:
                finishWithMessage(R.string.text_events_successful_report);
                break;
            case 1:
                finishSubmit(R.string.get_my_location_error_message);
                break;
            case 2:
                finishSubmit(R.string.some_thing_went_wrong_try_again);
                break;
        }
    }

    private int visibleCount(List<String> subTypes) {
        // Caps the value at three; for example, five sub types give 3 and two give 2.
        return subTypes.size() < 3 ? subTypes.size() : 3;
    }

    public void submit() {
        // Based on the accepted sub type pairs, not on the type's raw sub type list.
        boolean hasSubTypes = hasSubTypes();
        // A null or empty sub type is rejected only when the type has sub types.
        if (selectedType == null || isMissingSubType(hasSubTypes, selectedSubType)) {
            showMessageResource(R.string.choose_one_option);
            return;
        }
        // Progress is shown before the flag is set and the report is sent. The callback below
        // clears the flag through finishSubmit.
        getViews().get(0).showProgress();
        submitting = true;
        getViews().get(0).submitReport(
                resolveSubmitType(hasSubTypes, selectedType, selectedSubType),
                new SubmitCallback() {
                    @Override
                    public void onSuccess() {
                        finishWithMessage(R.string.text_events_successful_report);
                        // errorCode is set after finishing, so it only matters when the message
                        // was held for a later replay.
                        errorCode = 0;
                    }

                    @Override
                    public void onError(int type) {
                        switch (type) {
                            // Error type 14 maps to the location message and errorCode 1. Every
                            // other type maps to the generic message and errorCode 2.
                            case 14:
                                finishSubmit(R.string.get_my_location_error_message);
                                errorCode = 1;
                                break;
                            default:
                                finishSubmit(R.string.some_thing_went_wrong_try_again);
                                errorCode = 2;
                                break;
                        }
                    }
                });
    }

    private String resolveSubmitType(boolean hasSubTypes, Type selectedType, String selectedSubType) {
        // A type without sub types is reported by its title; otherwise the selected sub type name
        // is sent.
        return !hasSubTypes ? selectedType.getTitle() : selectedSubType;
    }

    private boolean isMissingSubType(boolean hasSubTypes, String selectedSubType) {
        return hasSubTypes && (selectedSubType == null || selectedSubType.isEmpty());
    }

    private void finishWithMessage(int message) {
        finishSubmit(message);
        if (getViews().size() > 0) {
            getViews().get(0).hideProgress();
        }
    }

    /**
     * With a view attached, the message is shown and the dialog dismissed. Without one, the
     * message is held until attachSubView.
     */
    private void finishSubmit(int message) {
        submitting = false;
        if (getViews().size() > 0) {
            showMessageResource(message);
            getViews().get(0).dismiss();
            pendingMessage = false;
        } else {
            pendingMessage = true;
        }
    }

    public void onItemClick(SubEventItemViewModel item) {
        final int index = item.getIndex();
        // An empty list means the sub types were not loaded yet, so they are loaded before the
        // index is used.
        if (subTypeItems.size() == 0) {
            loadSubTypes();
        }
        // Clicking the item that is already selected does nothing, so the event is logged only
        // when the selection changes.
        if (!subTypeItems.get(index).getSecond()) {
            updateSelection(index);
            getViews().get(0).logEvent("event_select_type", "event_type", selectedSubType);
        }
    }

    private void updateSelection(int index) {
        // Walks every pair so that only the clicked index ends up selected, and the view is told
        // about each change.
        for (int i = 0; i < subTypeItems.size(); i++) {
            if (i == index) // we need select it
                selectItem(i);
            else // else set to deselected
                deselectItem(i);
        }
    }

    private void selectItem(int index) {
        final Pair<String, Boolean> selectedModel = subTypeItems.get(index);
        selectedModel.setSecond(true);
        getViews().get(0).onItemSelected(index);
        selectedSubType = selectedModel.getFirst();
    }

    private boolean hasSubTypes() {
        return subTypeItems != null && subTypeItems.size() > 0;
    }

    public void cancel() {
        getViews().get(0).logAction("event_cancel");
        getViews().get(0).close();
    }

    private void deselectItem(int index) {
        subTypeItems.get(index).setSecond(false);
        getViews().get(0).onItemDeselected(index);
    }

    private void loadSubTypes() {
        if (selectedType == null) {
            return;
        }

        // Clears and refills the list in place, so the reference returned by getSubTypeItems stays
        // current. Every accepted sub type starts unselected.
        subTypeItems.clear();
        final List<String> subTypes = selectedType.getSubtypes();
        for (int i = 0; i < subTypes.size(); i++) {
            final String type = subTypes.get(i);
            if (getViews().get(0).acceptsSubType(type))
                subTypeItems.add(new Pair<>(type, false));
        }
    }

    public List<Pair<String, Boolean>> getSubTypeItems() {
        return subTypeItems;
    }

    public Type getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(Type type) {
        if (type == null) {
            clearSelectedType();
            return;
        }
        // Choosing the same type again keeps its sub type selection and list. Only a different
        // type resets them and refreshes the labels. The sub type list is shown in both cases.
        if (!type.equals(selectedType)) {
            this.selectedType = type;
            selectedSubType = null;
            refreshLabels();
            loadSubTypes();
        }
        showSubTypes();
    }

    private void refreshLabels() {
        count.set(resolveCount());
        title.set(resolveTitle());
    }

    private String resolveTitle() {
        return selectedType == null ? "" : getViews().get(0).titleOf(selectedType);
    }

    private int resolveCount() {
        return selectedType == null ? 0 : getViews().get(0).countOf(selectedType);
    }

    private void showSubTypes() {
        // The view receives up to three visible rows and the full raw list, while hasSubTypes
        // reflects only the accepted ones.
        List<String> subTypes = selectedType.getSubtypes();
        getViews().get(0).showSubTypes(visibleCount(subTypes), hasSubTypes(), subTypes);
    }

    private void clearSelectedType() {
        selectedType = null;
        selectedSubType = null;
        // A new list is created here instead of clearing the old one, so references already taken
        // from getSubTypeItems keep the old pairs.
        subTypeItems = new ArrayList<>();
    }

    private void showMessageResource(int message) {
        getViews().get(0).showErrorMessage(message);
    }

    public interface SubmitCallback {
        /**
         * report sent successfully
         */
        void onSuccess();

        /**
         * report failed to send
         */
        void onError(int errorCode);
    }
}
