/*
 * Supplies SoundAlerts built from a SoundPlayer and a VoiceManager. get() reads each provider once
 * per call, in that order, and passes both to ProcessorModule.createProcessor through
 * proxyProvideProcessor. That method throws NullPointerException with the message below if the
 * module returns null. Every get() creates a new SoundAlerts, and the fields processor and config
 * hold the player and voice providers.
 */
package ir.galnemex.daal.di.processor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.components.sound.SoundAlerts;
import ir.galnemex.daal.components.sound.SoundPlayer;
import ir.galnemex.daal.components.voice.VoiceManager;

import javax.inject.Provider;

public final class ProcessorFactory implements Factory<SoundAlerts> {
  private final Provider<SoundPlayer> processor;
  private final Provider<VoiceManager> config;

  public ProcessorFactory(
          Provider<SoundPlayer> processor, Provider<VoiceManager> config) {
    this.processor = processor;
    this.config = config;
  }

  @Override
  public SoundAlerts get() {
    return proxyProvideProcessor(processor.get(), config.get());
  }

  public static ProcessorFactory create(
          Provider<SoundPlayer> processor, Provider<VoiceManager> config) {
    return new ProcessorFactory(processor, config);
  }

  public static SoundAlerts proxyProvideProcessor(
          SoundPlayer processor, VoiceManager config) {
    return Preconditions.checkNotNull(ProcessorModule.createProcessor(processor, config),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
