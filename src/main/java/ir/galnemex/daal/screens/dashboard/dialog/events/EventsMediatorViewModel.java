/*
 * Keeps the dialog's single selected flag and fans each change out to every registered
 * EventsDialogListener.
 */
package ir.galnemex.daal.screens.dashboard.dialog.events;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;

import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;

public class EventsMediatorViewModel extends LifeCycleAwareViewModel<EventsDialogListener> {

    /**
     * Adding a listener also replays the current state to it, through dispatchState.
     */
    @Override
    public void addListener(EventsDialogListener listener) {
        dispatchState(listener);
    }

    /**
     * Public for the layout binding; it starts false, so a new listener first receives
     * onDeselected.
     */
    public ObservableBoolean selected = new ObservableBoolean(false);

    public EventsMediatorViewModel() {
        // Notify every registered listener whenever the selection state changes
        selected.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                for (EventsDialogListener e : getListeners()) {
                    if(selected.get()){
                        e.onSelected();
                    }else {
                        e.onDeselected();
                    }
                }
            }
        });
    }

    /**
     * Registers the listener through the base class, then calls exactly one of its two methods to
     * match the current flag, so late listeners catch up.
     */
    public void dispatchState(EventsDialogListener listener) {
        super.addListener(listener);
        if(selected.get()){
            listener.onSelected();
        }else{
            listener.onDeselected();
        }
    }

    public void setSelected(boolean state) {
        this.selected.set(state);
    }
}
