/*
 * Static setters that assign each injected dependency straight into the matching protected field
 * of an EventsDialogFragment.
 */
package ir.galnemex.daal.screens.dashboard.dialog.events;

import ir.galnemex.daal.api.endpoints.EventService;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.event.EventMarkers;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.helper.ViewModelFactory;

/**
 * Holds no state. Each setter overwrites the field on the given fragment, and viewModelFactory
 * must be set before onCreateView, where it is first read.
 */
public final class EventsDialogInjector {

    public static void setApi(EventsDialogFragment fragment, EventService api) {
        fragment.api = api;
    }

    public static void setViewModelFactory(EventsDialogFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    public static void setRepository(EventsDialogFragment fragment, EventMarkers repository) {
        fragment.repository = repository;
    }

    public static void setSession(EventsDialogFragment fragment, ActivityLocationSelector session) {
        fragment.session = session;
    }

    public static void setAnalytics(EventsDialogFragment fragment, AnalyticsTracker analytics) {
        fragment.analytics = analytics;
    }
}
