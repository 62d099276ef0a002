package ir.galnemex.daal.models.location.history;

import dagger.internal.Factory;

/**
 * Every get builds a LastLocation, which saves the placeholder over row 1 as a side effect.
 */
public final class LastLocation_Factory implements Factory<LastLocation> {
  @Override
  public LastLocation get() {
    return newInstance();
  }

  public static LastLocation_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LastLocation newInstance() {
    return new LastLocation();
  }

  private static final class InstanceHolder {
    private static final LastLocation_Factory INSTANCE = new LastLocation_Factory();
  }
}
