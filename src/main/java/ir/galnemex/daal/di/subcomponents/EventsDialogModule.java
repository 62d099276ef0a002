/*
 * Declares the AndroidInjector type for EventsDialogFragment and the nested factory that creates
 * such an injector from a fragment instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.screens.dashboard.dialog.events.EventsDialogFragment;

public abstract class EventsDialogModule {

    public interface EventsDialogSubcomponent extends AndroidInjector<EventsDialogFragment> {
        interface EventsDialogSubcomponentBuilder extends AndroidInjector.Factory<EventsDialogFragment> {
        }
    }


}
