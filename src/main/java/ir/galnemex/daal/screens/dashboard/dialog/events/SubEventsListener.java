/*
 * Implements the sub-type view for the dialog by forwarding each call into the owning
 * EventsDialogFragment: resource lookups, grid building, item highlighting, the loading dialog,
 * toasts and closing. Its one piece of logic is submitReport, which sends the chosen sub-type
 * through EventReporter and logs a start, success or error event to analytics around it.
 */
package ir.galnemex.daal.screens.dashboard.dialog.events;

import ir.galratix.app.R;
import ir.galnemex.daal.components.event.EventReporter;
import ir.galnemex.daal.components.views.dialog.DialogHelper;
import ir.galnemex.daal.helper.MessageUtils;
import ir.galnemex.daal.models.event.Type;
import ir.galnemex.daal.screens.dashboard.dialog.events.subEvents.AddEventsView;
import ir.galnemex.daal.screens.dashboard.dialog.events.subEvents.AddEventsViewModel;

import java.util.List;

class SubEventsListener implements AddEventsView {
    /**
     * Package-private fields and methods of the fragment are reached directly through this
     * reference.
     */
    final EventsDialogFragment fragment;

    SubEventsListener(EventsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int countOf(Type type) {
        // Returns the drawable resource id for the type, or 0 if none matches.
        return fragment.getDrawableRes(type);
    }

    @Override
    public String titleOf(Type type) {
        return fragment.getTitleString(type);
    }

    @Override
    public void logEvent(String name, String key, String value) {
        fragment.analytics.logFirebaseEventWithString(name, key, value);
    }

    @Override
    public void dismiss() {
        // resetMediator sets the flag to false, and that change's callback runs resetAddEvent in
        // the fragment.
        fragment.resetMediator();
    }

    @Override
    public void onItemSelected(int position) {
        // position indexes the list's attached child views; subRecycler is set by showSubEvents
        // and nulled when the sub grid is cleared.
        fragment.subRecycler.getChildAt(position).setBackgroundResource(R.drawable.divider_selected);
    }

    @Override
    public void onItemDeselected(int position) {
        fragment.subRecycler.getChildAt(position).setBackgroundResource(R.drawable.divider);
    }

    @Override
    public boolean acceptsSubType(String type) {
        return fragment.hasSubEventResources(type);
    }

    @Override
    public void submitReport(String subType, AddEventsViewModel.SubmitCallback submitCallback) {
        // Firebase and Amplitude each get a start entry before the request. In both outcomes the
        // caller's callback runs before the matching success or error entry is logged.
        logEvent("event_add", "event_type", subType);
        fragment.analytics.logAmplitudeEventWithStrings("event_add", new String[]{"event_type", "state"},
                new String[]{subType, "start"});
        // The callback is given hostActivity, and the request uses the fragment's injected api,
        // repository and session.
        EventReporter.reportEvent(subType, new EventReporter.RequestCallback(fragment.hostActivity) {
            @Override
            public void onSuccess() {
                submitCallback.onSuccess();
                logEvent("event_add", "event_type", subType);
                fragment.analytics.logAmplitudeEventWithStrings("event_add", new String[]{"event_type", "state"},
                        new String[]{subType, "success"});
            }

            @Override
            public void onError(int errorResId) {
                submitCallback.onError(errorResId);
                logEvent("event_add", "event_type", subType);
                fragment.analytics.logAmplitudeEventWithStrings("event_add", new String[]{"event_type", "state"},
                        new String[]{subType, "error"});
            }
        }, fragment.api, fragment.repository, fragment.session);
    }

    @Override
    public void showSubTypes(int columns, boolean isSub, List<String> subTypes) {
        fragment.showSubEvents(columns, isSub, subTypes);
    }

    @Override
    public void logAction(String eventName) {
        fragment.analytics.logFirebaseEvent(eventName);
    }

    @Override
    public void showProgress() {
        // The first call only builds and keeps the dialog through DialogHelper; later calls show
        // that same instance again.
        if (fragment.loadingDialog == null) {
            fragment.loadingDialog = DialogHelper.createLoadingDialog(fragment.hostActivity);
        } else {
            fragment.loadingDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        // hide keeps the dialog for reuse by showProgress; onDestroyView dismisses it.
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.hide();
        }
    }

    @Override
    public void close() {
        fragment.dismiss();
    }

    @Override
    public void showErrorMessage(int messageResId) {
        // The message text is resolved through the fragment, and the toast uses hostActivity as
        // its context.
        MessageUtils.showToast(fragment.hostActivity, fragment.getString(messageResId));
    }
}
