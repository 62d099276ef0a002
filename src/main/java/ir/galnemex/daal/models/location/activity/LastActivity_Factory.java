/*
 * Dagger Factory whose get builds a new LastActivity on every call. create hands out one shared
 * factory kept in a nested holder class, which the JVM initialises on first use.
 */
package ir.galnemex.daal.models.location.activity;

import dagger.internal.Factory;

public final class LastActivity_Factory implements Factory<LastActivity> {
  @Override
  public LastActivity get() {
    return newInstance();
  }

  public static LastActivity_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LastActivity newInstance() {
    return new LastActivity();
  }

  private static final class InstanceHolder {
    private static final LastActivity_Factory INSTANCE = new LastActivity_Factory();
  }
}
