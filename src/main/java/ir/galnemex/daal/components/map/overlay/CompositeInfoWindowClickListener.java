/*
 * Passes an info window click to each listener in the order they were added, and stops at the
 * first one that returns true. Adds and removes requested while a click is being delivered wait in
 * the two pending lists and are replayed once the loop ends, so the list is never changed during
 * iteration. All three public methods lock on the instance.
 */
package ir.galnemex.daal.components.map.overlay;

import ir.galratix.map.DaalMap;
import ir.galratix.map.annotations.Marker;

import java.util.ArrayList;

/**
 * Passes info window clicks to the registered listeners until one handles it.
 * Listeners added or removed while a click is being dispatched are applied afterwards.
 */
public class CompositeInfoWindowClickListener implements DaalMap.OnInfoWindowClickListener {
    private boolean dispatching = false;
    private ArrayList<DaalMap.OnInfoWindowClickListener> listeners = new ArrayList<>();
    private ArrayList<DaalMap.OnInfoWindowClickListener> pendingAdditions = new ArrayList<>();
    private ArrayList<DaalMap.OnInfoWindowClickListener> pendingRemovals = new ArrayList<>();

    public synchronized void addListener(DaalMap.OnInfoWindowClickListener listener) {
        if (dispatching) {
            pendingAdditions.add(listener);
            return;
        }
        // Duplicates are ignored, so a listener is held at most once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(DaalMap.OnInfoWindowClickListener listener) {
        if (dispatching) {
            pendingRemovals.add(listener);
            return;
        }
        listeners.remove(listener);
    }

    @Override
    public synchronized boolean onInfoWindowClick(Marker marker) {
        boolean handled = false;
        dispatching = true;
        for (DaalMap.OnInfoWindowClickListener listener : listeners) {
            if (listener.onInfoWindowClick(marker)) {
                handled = true;
                break;
            }
        }
        dispatching = false;
        // This runs after dispatching is cleared, so the replayed calls change the list directly.
        // Additions run before removals, so a listener both added and removed during one click
        // ends up absent.
        applyPendingChanges();
        return handled;
    }

    private void applyPendingChanges() {
        for (DaalMap.OnInfoWindowClickListener listener : pendingAdditions) {
            addListener(listener);
        }
        pendingAdditions.clear();
        for (DaalMap.OnInfoWindowClickListener listener : pendingRemovals) {
            removeListener(listener);
        }
        pendingRemovals.clear();
    }
}
