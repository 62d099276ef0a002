/*
 * Dagger factory whose get builds a new SynchronizedInt on every call, so each injection gets its
 * own counter rather than a shared one.
 */
package ir.galnemex.daal.components.directions;

import dagger.internal.Factory;

public final class SynchronizedIntFactory implements Factory<SynchronizedInt> {
    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * factory instance once.
     */
    private static final class InstanceHolder {
        private static final SynchronizedIntFactory INSTANCE = new SynchronizedIntFactory();
    }

    @Override public SynchronizedInt get() {
        return createSynchronizedInt();
    }

    public SynchronizedInt createSynchronizedInt() {
        return newSynchronizedInt();
    }

    public static SynchronizedIntFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SynchronizedInt newSynchronizedInt() {
        return new SynchronizedInt();
    }
}
