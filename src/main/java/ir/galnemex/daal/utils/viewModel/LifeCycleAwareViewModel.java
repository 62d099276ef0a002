/*
 * A ViewModel base holding one ObservableArrayList of registered items; every add, attach, bind
 * and on-attached method appends to that same list, and every remove, detach, unbind and
 * on-detached method removes from it, so the method names differ only in wording. The getters
 * return the live list itself, except getCallbacks, which returns a copy.
 */
package ir.galnemex.daal.utils.viewModel;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableArrayList;

import java.util.ArrayList;
import java.util.List;

public abstract class LifeCycleAwareViewModel<T> extends ViewModel {
    private ObservableArrayList<T> items;

    public LifeCycleAwareViewModel() {
        items = new ObservableArrayList<>();
    }

    public ObservableArrayList<T> getItems() {
        return items;
    }

    public void addItem(T item) {
        // Duplicates are not rejected: adding the same item twice stores it twice.
        items.add(item);
    }

    public void removeItem(T item) {
        // Removes only the first equal occurrence, so an item added twice needs two removals.
        items.remove(item);
    }

    /**
     * The attached views or listeners, under the names the view models use for them.
     */
    public ObservableArrayList<T> getViews() {
        return items;
    }

    public ObservableArrayList<T> getListeners() {
        return items;
    }

    public void addView(T view) {
        addItem(view);
    }

    public void removeView(T view) {
        removeItem(view);
    }

    public void addListener(T listener) {
        addItem(listener);
    }

    public void removeListener(T listener) {
        removeItem(listener);
    }

    /**
     * A copy, so that a callback may unbind itself while the list is walked.
     */
    public List<T> getCallbacks() {
        return new ArrayList<>(items);
    }

    public void attach(T view) {
        addItem(view);
    }

    public void detach(T view) {
        removeItem(view);
    }

    public void attachView(T view) {
        addItem(view);
    }

    public void detachView(T view) {
        removeItem(view);
    }

    public void attachListener(T listener) {
        addItem(listener);
    }

    public void detachListener(T listener) {
        removeItem(listener);
    }

    public void bind(T callback) {
        addItem(callback);
    }

    public void unbind(T callback) {
        removeItem(callback);
    }

    public void onViewAttached(T view) {
        addItem(view);
    }

    public void onViewDetached(T view) {
        removeItem(view);
    }
}
