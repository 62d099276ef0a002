/*
 * Checks that the resources RouteIconResolver gives for a "TURN_LEFT" maneuver are usable under
 * Robolectric. Its two voice clips must be distinct raw resources that decode as 8000 Hz audio
 * with at least one frame, its icon must load as a bitmap, and the spinner built by
 * RotateAnimationFactory must repeat without end.
 */
package ir.galnemex.daal.components.directions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import java.io.BufferedInputStream;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ir.galnemex.daal.components.views.animation.RotateAnimationFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteIconResolverResourcesTest {

    @Test
    public void turnLeftHasAPlayableClipPerVoiceAnIconAndTheSpinnerRotatesForever() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();

        // The only difference between the two lookups is the boolean, so the assertNotEquals below
        // fails if both values of the flag resolve to the same clip id.
        int man = RouteIconResolver.getSound(true, "TURN_LEFT");
        int woman = RouteIconResolver.getSound(false, "TURN_LEFT");
        assertNotEquals(man, woman);
        for (int clip : new int[]{man, woman}) {
            // AudioSystem.getAudioInputStream may need mark/reset on its stream, which a raw
            // resource stream need not support, so the stream is wrapped in a BufferedInputStream;
            // try-with-resources closes both streams after each clip.
            try (InputStream in = res.openRawResource(clip);
                 AudioInputStream audio = AudioSystem.getAudioInputStream(new BufferedInputStream(in))) {
                // The delta is 0, so the rate must be exactly 8000 Hz. getFrameLength returns -1
                // (NOT_SPECIFIED) when the length is unknown, so requiring a value above 0 rejects
                // both empty clips and clips whose length can't be read.
                assertEquals(8000f, audio.getFormat().getSampleRate(), 0f);
                assertTrue(audio.getFrameLength() > 0);
            }
        }

        // Passes if the icon id resolves to a bitmap-based drawable; a vector or shape resource
        // under the same id fails here.
        assertTrue(res.getDrawable(RouteIconResolver.getIcon("TURN_LEFT")) instanceof BitmapDrawable);

        Animation spin = RotateAnimationFactory.createRotateAnimation(RuntimeEnvironment.getApplication());
        assertTrue(spin instanceof RotateAnimation);
        // Animation.INFINITE is -1, so a factory that sets a finite repeat count fails this check.
        assertEquals(Animation.INFINITE, spin.getRepeatCount());
    }
}
