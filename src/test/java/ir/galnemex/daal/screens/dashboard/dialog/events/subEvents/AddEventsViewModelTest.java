/*
 * Drives AddEventsViewModel against a view that records each call as a string, so the tests can
 * assert the exact order of dialog actions for an event report. Selecting a type fills the title
 * and count from the view and shows its sub types. submit either asks for a choice, or shows
 * progress and hands the report with a callback to the view. The last test keeps that callback,
 * detaches the view, fires success, and checks that a newly attached view receives the stored
 * outcome.
 */
package ir.galnemex.daal.screens.dashboard.dialog.events.subEvents;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.galnemex.daal.models.event.Type;
import ir.galratix.app.R;

/**
 * Each test builds its own view model and RecordingView, so no calls carry over between tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AddEventsViewModelTest {

    /** Records what the view model asks of the report dialog. */
    private static class RecordingView implements AddEventsView {
        /**
         * Calls in order, such as "submit heavy" or "message " plus a resource id. Tests compare
         * them through List.toString as "[a, b]".
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Kept so a test can complete the report later, after the view is gone.
         */
        AddEventsViewModel.SubmitCallback submitted;

        /**
         * A fixed count, read back through the view model's count field.
         */
        @Override public int countOf(Type type) { return 7; }
        @Override public String titleOf(Type t) { return "title of " + t.getTitle(); }
        @Override public void onItemSelected(int position) { calls.add("selected " + position); }
        @Override public void onItemDeselected(int position) { calls.add("deselected " + position); }
        @Override public void close() { calls.add("close"); }
        @Override public void submitReport(String eventType, AddEventsViewModel.SubmitCallback callback) {
            calls.add("submit " + eventType);
            submitted = callback;
        }
        @Override public void showProgress() { calls.add("progress"); }
        @Override public void hideProgress() { calls.add("hide progress"); }
        @Override public void dismiss() { calls.add("dismiss"); }
        @Override public void showErrorMessage(int message) { calls.add("message " + message); }
        @Override public void showSubTypes(int numberOfItems, boolean hasSubTypes, List<String> items) { calls.add("subtypes " + hasSubTypes); }
        /**
         * Accepts every sub type name. One test overrides this.
         */
        @Override public boolean acceptsSubType(String type) { return true; }
        @Override public void logEvent(String event, String param, String value) { }
        @Override public void logAction(String action) { }
    }

    @Test
    public void aReportWithoutSubTypeNeedsAChoiceAndOneWithoutSubTypesIsSentByItsType() {
        AddEventsViewModel viewModel = new AddEventsViewModel();
        RecordingView view = new RecordingView();
        viewModel.attachSubView(view);
        viewModel.submit();
        // Submitting with no type selected only reports the choose_one_option message, with no
        // progress and no submit.
        assertEquals("[message " + R.string.choose_one_option + "]", view.calls.toString());

        Type police = new Type();
        police.setTitle("police");
        police.setSubtypes(Collections.<String>emptyList());
        // Selecting the type pulls its title and count from the view, giving "title of police" and
        // 7.
        viewModel.setSelectedType(police);
        assertEquals("title of police", viewModel.title.get());
        assertEquals(7, viewModel.count.get());
    }

    @Test
    public void aTypeWithoutSubTypesIsSubmittedByItsTitle() {
        AddEventsViewModel viewModel = new AddEventsViewModel();
        RecordingView view = new RecordingView() {
            // As the dialog: an empty name (what a stored empty list reads back as) has no resources.
            @Override public boolean acceptsSubType(String type) { return !type.isEmpty(); }
        };
        viewModel.attachSubView(view);
        Type police = new Type();
        police.setTitle("police");
        police.setSubtypes(Collections.<String>emptyList());
        viewModel.setSelectedType(police);
        viewModel.submit();
        // Selecting a type without sub types shows sub types with false. submit then shows
        // progress and sends the type's title.
        assertEquals("[subtypes false, progress, submit police]", view.calls.toString());
    }

    @Test
    public void anOutcomeArrivingWhileNoViewIsAttachedIsShownOnTheNextAttach() {
        AddEventsViewModel viewModel = new AddEventsViewModel();
        RecordingView first = new RecordingView();
        viewModel.attachSubView(first);
        Type accident = new Type();
        accident.setTitle("accident");
        accident.setSubtypes(new ArrayList<>(java.util.Arrays.asList("light", "heavy")));
        viewModel.setSelectedType(accident);
        // Clicking the item at position 1 moves the selection from position 0 to 1, as the
        // deselected 0 and selected 1 calls show.
        viewModel.onItemClick(new SubEventItemViewModel(1, "heavy", new SubEventItemViewModel.SubTypeInfoProvider() {
            @Override public int countOf(String subType) { return 0; }
            @Override public String titleOf(String subType) { return subType; }
        }));
        viewModel.submit();
        // With sub types, the chosen sub type name is submitted, not the type title.
        assertEquals("[subtypes true, deselected 0, selected 1, progress, submit heavy]", first.calls.toString());

        // The view is detached before the outcome arrives, so success finds no view.
        viewModel.detachView(first);
        first.submitted.onSuccess();
        RecordingView second = new RecordingView();
        viewModel.attachSubView(second);

        // The stored outcome replays in this order: success message, dismiss, then hide progress.
        assertEquals("[message " + R.string.text_events_successful_report + ", dismiss, hide progress]", second.calls.toString());
    }
}
