/*
 * Horizontal progress bar drawn as two thick lines across the view's vertical centre. A dark part
 * runs from the right edge and a light part runs on to the left edge, split by progress as a
 * percentage of the width. Progress is saved and restored with the view's instance state.
 */
package ir.galnemex.daal.components.views.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import ir.galratix.app.R;
import ir.galnemex.daal.utils.ScreenUtils;

public class CustomProgressBar extends View {

    private Paint paint;

    private int progress;

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(attrs);
    }

    private void initPaint(AttributeSet attrs) {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        TypedArray typedArray = getContext()
                .getTheme()
                .obtainStyledAttributes(attrs, R.styleable.GoalProgressBar, 0, 0);

        typedArray.recycle();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putInt("progress", this.progress);
        bundle.putParcelable("superState", super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // setProgress also schedules a redraw. The nested superState is unwrapped so the base
            // class gets back its own state; a non-Bundle state passes straight through.
            setProgress(bundle.getInt("progress"));
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        // The split point moves leftwards as progress rises: width 400 and progress 25 give 300,
        // so the dark line covers 300 to 400. Progress is not clamped here.
        int recentWidth = getWidth() - (int) (getWidth() * progress / 100f);
        paint.setStrokeWidth(ScreenUtils.dpToPx(20.0));

        paint.setColor(ScreenUtils.getColor(getContext(), R.color.textColorBlueDark));
        canvas.drawLine(getWidth(), centerY, recentWidth, centerY, paint);

        paint.setColor(ScreenUtils.getColor(getContext(), R.color.textColorLightBlue));
        canvas.drawLine(recentWidth, centerY, 0, centerY, paint);
    }

    public void setProgress(int currentProgress) {
        progress = currentProgress;
        // postInvalidate may be called from any thread and schedules onDraw on the UI thread.
        postInvalidate();
    }
}
