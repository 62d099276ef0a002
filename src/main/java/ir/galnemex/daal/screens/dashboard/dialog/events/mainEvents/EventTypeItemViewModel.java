/*
 * Holds the observable title and count shown for one event type row, both computed through a
 * TypeInfoProvider given by the caller. setType stores the type and recomputes both fields
 * together. A null type gives a count of 0 and an empty title without calling the provider.
 */
package ir.galnemex.daal.screens.dashboard.dialog.events.mainEvents;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import ir.galnemex.daal.models.event.Type;

public class EventTypeItemViewModel {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableInt count = new ObservableInt();
    private TypeInfoProvider callback;
    private Type type;

    public interface TypeInfoProvider {
        int countOf(Type type);

        String titleOf(Type t);
    }

    public EventTypeItemViewModel(Type type, TypeInfoProvider callback) {
        this.callback = callback;
        setType(type);
    }

    public void setType(Type type) {
        this.type = type;
        count.set(resolveCount());
        title.set(resolveTitle());
    }

    private String resolveTitle() {
        return type == null ? "" : callback.titleOf(type);
    }

    private int resolveCount() {
        return type == null ? 0 : callback.countOf(type);
    }

    public Type getType() {
        return type;
    }
}
