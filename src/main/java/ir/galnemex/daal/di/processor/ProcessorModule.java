/*
 * Combines a SoundPlayer and a VoiceManager into a new SoundAlerts; it is package-private static
 * so ProcessorFactory can reach it.
 */
package ir.galnemex.daal.di.processor;

import ir.galnemex.daal.components.sound.SoundAlerts;
import ir.galnemex.daal.components.sound.SoundPlayer;
import ir.galnemex.daal.components.voice.VoiceManager;

public class ProcessorModule {

    static SoundAlerts createProcessor(SoundPlayer processor, VoiceManager config) {
        return new SoundAlerts(processor, config);
    }

}
