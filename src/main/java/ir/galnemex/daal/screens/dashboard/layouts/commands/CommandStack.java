package ir.galnemex.daal.screens.dashboard.layouts.commands;

import android.databinding.ObservableField;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * This class prioritizes command types.
 * It also ensures the safety of this process.
 */
public class CommandStack {
    private final ObservableField<Integer> top;
    private final PriorityBlockingQueue<Integer> priorities;

    public CommandStack() {
        this.top = new ObservableField<>(4);
        this.priorities = new PriorityBlockingQueue<>();
    }

    /**
     * The smallest queued type is on top, and 4 means empty. A type equal to the top is not queued
     * again, but a lower one can be queued twice. remove drops one copy.
     */
    public void push(int type) {
        if (type == getTopValue()) {
            return;
        }
        priorities.add(type);
        top.set(priorities.peek());
    }

    public void remove(int value) {
        priorities.remove(value);
        top.set(priorities.isEmpty() ? 4 : priorities.peek());
    }

    /**
     * @return the top order command in stack
     */
    public ObservableField<Integer> getTop() {
        return top;
    }

    public int getTopValue() {
        return top.get();
    }
}
