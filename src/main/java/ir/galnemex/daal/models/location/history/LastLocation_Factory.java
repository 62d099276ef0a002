package ir.galnemex.daal.models.location.history;

import dagger.internal.Factory;

/**
 * Every get builds a LastLocation, which saves the placeholder only while row 1 is not stored.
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
