/*
 * Dagger factory for RetryCounter. get and provide both return a new counter on each call, while
 * getInstance shares a single factory that the holder class creates on first use.
 */
package ir.galnemex.daal.components.retry;

import dagger.internal.Factory;

public final class RetryCounterFactory implements Factory<RetryCounter> {

    @Override
    public RetryCounter get() {
        return provide();
    }

    public RetryCounter provide() {
        return createCounter();
    }

    public static RetryCounterFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static RetryCounter createCounter() {
        return new RetryCounter();
    }

    private static final class SingletonHolder {
        private static final RetryCounterFactory instance = new RetryCounterFactory();
    }
}
