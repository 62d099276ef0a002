/*
 * Supplies the Amplitude client to Dagger by delegating to AmplitudeModule and throwing if the
 * module returns null. The factory holds no state, so a single shared instance is handed out.
 */
package ir.galnemex.daal.di.amplitude;

import com.amplitude.api.AmplitudeClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmplitudeFactory implements Factory<AmplitudeClient> {
  @Override
  public AmplitudeClient get() {
    return provideAmplitude();
  }

  public static AmplitudeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AmplitudeClient provideAmplitude() {
    return Preconditions.checkNotNull(AmplitudeModule.createAmplitude(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM loads this holder only on the first create() call, so the shared factory is built
   * lazily and without locking.
   */
  private static final class InstanceHolder {
    private static final AmplitudeFactory INSTANCE = new AmplitudeFactory();
  }
}
