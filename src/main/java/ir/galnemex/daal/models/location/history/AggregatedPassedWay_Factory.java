/*
 * Dagger Factory whose get returns a new AggregatedPassedWay on each call, so callers never share
 * an instance. create returns one factory object kept in a holder class that the JVM initialises
 * on first use.
 */
package ir.galnemex.daal.models.location.history;

import dagger.internal.Factory;

public final class AggregatedPassedWay_Factory implements Factory<AggregatedPassedWay> {
  @Override
  public AggregatedPassedWay get() {
    return newInstance();
  }

  public static AggregatedPassedWay_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AggregatedPassedWay newInstance() {
    return new AggregatedPassedWay();
  }

  private static final class InstanceHolder {
    private static final AggregatedPassedWay_Factory INSTANCE = new AggregatedPassedWay_Factory();
  }
}
