/*
 * Holds the observable title and count for one sub type row, computed once at construction through
 * a SubTypeInfoProvider. A null sub type gives 0 and an empty title. The stored index is the row
 * position, which AddEventsViewModel.onItemClick uses to find the matching selection pair.
 */
package ir.galnemex.daal.screens.dashboard.dialog.events.subEvents;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

public class SubEventItemViewModel {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableInt count = new ObservableInt();

    private int index;
    private String subType;
    private SubTypeInfoProvider callback;

    public interface SubTypeInfoProvider {
        public int countOf(String subType);

        public String titleOf(String subType);
    }

    public SubEventItemViewModel(int index, String subType, SubTypeInfoProvider callback) {
        this.index = index;
        this.subType = subType;
        this.callback = callback;
        refresh();
    }

    private void refresh() {
        count.set(resolveCount());
        title.set(resolveTitle());
    }

    private String resolveTitle() {
        return subType == null ? "" : callback.titleOf(subType);
    }

    private int resolveCount() {
        return subType == null ? 0 : callback.countOf(subType);
    }

    public int getIndex() {
        return index;
    }
}
