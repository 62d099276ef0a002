package ir.galnemex.daal.utils.viewModel;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableArrayList;

/**
 * The list lives as long as the ViewModel, so bound views find the same items after being
 * recreated.
 */
public abstract class LifeCycleAwareViewModel<T> extends ViewModel {
    private ObservableArrayList<T> items;

    public LifeCycleAwareViewModel() {
        items = new ObservableArrayList<>();
    }

    public ObservableArrayList<T> getItems() {
        return items;
    }

    public void addItem(T item) {
        items.add(item);
    }

    /**
     * Removes only the first equal occurrence.
     */
    public void removeItem(T item) {
        items.remove(item);
    }
}
