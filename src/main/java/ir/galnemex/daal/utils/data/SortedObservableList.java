package ir.galnemex.daal.utils.data;

import android.databinding.ListChangeRegistry;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * SortedObservableList is used for keeping the view list items arranged. Please use this instead of view arrayList whenever order in view is required.
 * Only items which are inserted with the add, addAll methods are taken into account for sorting.
 *
 * in set method we replace new data with old data without changing items sort. (This method also keeps list size fixed!)
 * */

public class SortedObservableList<T> extends AbstractList<T> implements ObservableList<T> , Serializable , Cloneable , List<T> , RandomAccess {

    /**
     * Transient, so it is null after deserialization; addOnListChangedCallback recreates it and
     * every notify checks for null first.
     */
    private transient ListChangeRegistry callbacks;

    private ArrayList<T> items;
    private Comparator<T> comparator;

    /**
     * The comparator must be non-null for add, addAll and replace, which all call compare.
     */
    public SortedObservableList( Comparator<T> comparator) {
        this.comparator = comparator;
        this.callbacks = new ListChangeRegistry();
        this.items = new ArrayList<>();
    }

    @Override
    public void addOnListChangedCallback(ObservableList.OnListChangedCallback callback) {
        if (this.callbacks == null) {
            this.callbacks = new ListChangeRegistry();
        }
        this.callbacks.add(callback);
    }

    @Override
    public void removeOnListChangedCallback(ObservableList.OnListChangedCallback callback) {
        if (this.callbacks != null) {
            this.callbacks.remove(callback);
        }
    }


    @Override
    public int size() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public boolean contains( Object o) {
        return items.contains(o);
    }

    @NonNull
    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    @NonNull
    @Override
    public Object[] toArray() {
        return items.toArray();
    }

    @NonNull
    @Override
    public <N> N[] toArray(@NonNull N[] a) {
        return items.toArray(a);
    }

    /**
     * Inserts the specified element at its sorted position according to the comparator.
     */
    @Override
    public boolean add( T o) {
        insertSorted(o);
        // The whole list is reported as changed because insertSorted does not return the index it
        // used.
        notifyChanged();
        return true;
    }

    /**
     * Linear scan that inserts before the first element greater than data, so equal elements keep
     * their arrival order. For example, adding 3 to [1,3,3,5] lands at index 3.
     */
    private void insertSorted(T data) {
        boolean isAdded = false;
        for (int i = 0; i < items.size(); i++) {
            if (comparator.compare(items.get(i), data) > 0) {
                items.add(i, data);
                isAdded = true;
                break;
            }
        }
        if (!isAdded)
            items.add(data);
    }

    /**
     * Positional add skips the comparator; the caller is responsible for keeping the order.
     */
    @Override
    public void add(int position, T data) {
        items.add(position, data);
        notifyInserted(position, 1);
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends T> c) {
        addAllSorted(c);
        notifyChanged();
        return true;
    }

    private void addAllSorted(@NonNull Collection<? extends T> c)
    {
        for (T data : c)
            insertSorted(data);
    }

    /**
     * Inserts the block at index without sorting and reports c.size() insertions there.
     */
    @Override
    public boolean addAll(int index, @NonNull Collection<? extends T> c) {
        boolean result = items.addAll(index, c);
        if (result) {
            notifyInserted(index, c.size());
        }
        return result;
    }


    @Override
    public boolean retainAll(@NonNull Collection<?> c) {
        boolean result = items.retainAll(c);
        if (result) {
            notifyChanged();
        }
        return result;
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> c) {
        int oldSize = items.size();
        boolean result = items.removeAll(c);
        if (result) {
            notifyChanged();
        }
        return result;
    }

    @Override
    public void clear() {
        int oldSize = size();
        items.clear();
        // No notification is sent when the list was already empty.
        if (oldSize != 0) {
            notifyRemoved(0, oldSize);
        }
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    /**
     * Removes the element at the specified position in this list.
     * Shifts any subsequent elements to the left (subtracts one from their indices).
     *
     * @param index the index of the element to be removed
     * @return the element that was removed from the list
     * @throws IndexOutOfBoundsException {@inheritDoc}
     */
    @Override
    public T remove(int index) {
        T result = items.remove(index);
        notifyRemoved(index, 1);
        return result;
    }

    @Override
    public int indexOf( Object o) {
        return items.indexOf(o);
    }

    @Override
    public int lastIndexOf( Object o) {
        return items.lastIndexOf(o);
    }

    @NonNull
    @Override
    public ListIterator<T> listIterator() {
        return items.listIterator();
    }

    @NonNull
    @Override
    public ListIterator<T> listIterator(int index) {
        return items.listIterator(index);
    }

    @NonNull
    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        return items.subList(fromIndex, toIndex);
    }


    /**
     * Removes the first equal element through remove(int), so listeners get its exact index.
     */
    @Override
    public boolean remove(final Object o) {
        int indexOf = indexOf(o);

        if (indexOf >= 0) {
            remove(indexOf);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean containsAll(@NonNull Collection<?> c) {
        return items.containsAll(c);
    }

    /**
     * The element stays at index and is not re-sorted; listeners see a single-item change.
     */
    @Override
    public T set(int index, T element) {
        T old = items.set(index, element);
        if (callbacks != null) {
            callbacks.notifyChanged(SortedObservableList.this, index, 1);
        }
        return old;
    }

    private void notifyInserted(int positionStart, int itemCount) {
        if (callbacks != null) {
            callbacks.notifyInserted(SortedObservableList.this, positionStart, itemCount);
        }
    }

    private void notifyRemoved(int positionStart, int itemCount) {
        if (callbacks != null) {
            callbacks.notifyRemoved(SortedObservableList.this, positionStart, itemCount);
        }
    }

    private void notifyChanged() {
        if (callbacks != null) {
            callbacks.notifyChanged(SortedObservableList.this);
        }
    }


    /**
     * Reorders with c, but the comparator field is unchanged, so later adds still use it. A null c
     * sorts by natural order and needs Comparable elements.
     */
    @Override
    public void sort(@Nullable Comparator<? super T> c) {
        Collections.sort(items, c);
        notifyChanged();
    }

    /**
     * Removes the first element equal to oldItem, then inserts newItem in sorted position. If
     * oldItem is absent or null, the list grows by one.
     */
    public void replace(T oldItem, T newItem)
    {
        if (oldItem != null)
            items.remove(oldItem);
        insertSorted(newItem);
        notifyChanged();
    }

}
