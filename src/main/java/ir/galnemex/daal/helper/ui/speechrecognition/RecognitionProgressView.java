/*
 * Draws a centered row of rounded bars and animates them from SpeechRecognizer callbacks; the
 * number of bars is the shorter length of the colour and height arrays. setSpeechRecognizer makes
 * this view the recognizer's listener. Every callback is passed on to the optional listener, and
 * onRmsChanged also stores a level from 0 to 1 and redraws. play and stop switch between
 * level-driven bars and still idle dots, and both reset the level to 0. The InDp setters convert
 * to pixels with the density read in the constructor, while bar heights stay in dp until they are
 * drawn.
 */
package ir.galnemex.daal.helper.ui.speechrecognition;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the voice search as a row of coloured bars: idle dots while waiting, bars that follow the
 * speech's loudness while listening. It listens to the recognizer itself and hands every event on
 * to the listener it is given.
 */
public class RecognitionProgressView extends View implements android.speech.RecognitionListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * The display density, read once; each dp-to-pixel conversion in this class multiplies by it.
     */
    private final float density;
    private int[] colors = new int[]{0xFF3366CC, 0xFFCC3333, 0xFFFFCC33, 0xFF339933, 0xFF3366CC};
    /**
     * Maximum bar heights in dp, matched by index to colors; a bar reaches its full height only
     * when level is 1.
     */
    private int[] barMaxHeights = new int[]{60, 76, 58, 80, 55};
    private float circleRadius;
    private float spacing;
    private float idleAmplitude;
    private float rotationRadius;
    /**
     * Always between 0 and 1, because onRmsChanged clamps it and play and stop set it to 0.
     */
    private float level;
    private boolean playing;
    private RecognitionListener listener;

    public RecognitionProgressView(Context context) {
        this(context, null);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        circleRadius = 5 * density;
        spacing = 11 * density;
        idleAmplitude = 3 * density;
        rotationRadius = 25 * density;
    }

    public void setSpeechRecognizer(SpeechRecognizer recognizer) {
        // This replaces any listener the recognizer had, so callers get the events through
        // setRecognitionListener instead.
        recognizer.setRecognitionListener(this);
    }

    public void setRecognitionListener(RecognitionListener listener) {
        this.listener = listener;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setBarMaxHeightsInDp(int[] heights) {
        this.barMaxHeights = heights;
    }

    public void setCircleRadiusInDp(int radius) {
        circleRadius = radius * density;
    }

    public void setSpacingInDp(int spacing) {
        this.spacing = spacing * density;
    }

    public void setIdleStateAmplitudeInDp(int amplitude) {
        idleAmplitude = amplitude * density;
    }

    public void setRotationRadiusInDp(int radius) {
        rotationRadius = radius * density;
    }

    public void play() {
        playing = true;
        level = 0;
        invalidate();
    }

    public void stop() {
        playing = false;
        level = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = Math.min(colors.length, barMaxHeights.length);
        // Total row width in pixels, for example 5 bars of radius 5 dp with spacing 11 dp: 5*10 +
        // 4*11 = 94 dp, which left then centers.
        float width = count * 2 * circleRadius + (count - 1) * spacing;
        float left = (getWidth() - width) / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // While playing, with level 0.5, a height of 76 and density 2, half = 0.5*76*2/2 = 38
            // px, so the bar is 76 px of its 152 px maximum; it never shrinks below a dot. When
            // idle, odd-indexed bars get idleAmplitude of extra half-height.
            float half = playing ? Math.max(circleRadius, level * barMaxHeights[i] * density / 2f) : circleRadius + idleAmplitude * (i % 2);
            float x = left + i * (2 * circleRadius + spacing);
            rect.set(x, centerY - half, x + 2 * circleRadius, centerY + half);
            paint.setColor(colors[i]);
            canvas.drawRoundRect(rect, circleRadius, circleRadius, paint);
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        // With no listener set, the events only drive the drawing.
        if (listener != null) listener.onReadyForSpeech(params);
    }

    @Override
    public void onBeginningOfSpeech() {
        if (listener != null) listener.onBeginningOfSpeech();
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        // The recognizer reports roughly -2 to 10 dB; that range becomes 0 to 1 of each bar.
        level = Math.max(0f, Math.min(1f, (rmsdB + 2f) / 12f));
        // Redraws with the new level, while the listener still gets the raw dB value.
        invalidate();
        if (listener != null) listener.onRmsChanged(rmsdB);
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        if (listener != null) listener.onBufferReceived(buffer);
    }

    @Override
    public void onEndOfSpeech() {
        if (listener != null) listener.onEndOfSpeech();
    }

    @Override
    public void onError(int error) {
        if (listener != null) listener.onError(error);
    }

    @Override
    public void onResults(Bundle results) {
        if (listener != null) listener.onResults(results);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        if (listener != null) listener.onPartialResults(partialResults);
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        if (listener != null) listener.onEvent(eventType, params);
    }

    /**
     * The recognizer's callbacks, each doing nothing unless overridden.
     */
    public static abstract class RecognitionListener implements android.speech.RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onError(int error) {
        }

        @Override
        public void onResults(Bundle results) {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
