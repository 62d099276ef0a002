/*
 * Draws a filled speech-bubble shape in one colour: a box with a point at its bottom centre.
 * Static helpers inflate map info-window layouts and set a white bubble as their background. The
 * path is rebuilt from the bounds in onBoundsChange and painted in draw, so the shape follows the
 * drawable's current size.
 */
package ir.galnemex.daal.components.views.customViews;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.databinding.DashboardCardBaseBinding;
import ir.galnemex.daal.helper.ui.ViewUtils;
import ir.galnemex.daal.utils.ScreenUtils;

public class BubbleDrawable extends Drawable {

    /**
     * Empty until bounds are first set, so draw paints nothing before the first onBoundsChange.
     */
    private Path path = new Path();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleDrawable(int color) {

        this.paint.setColor(color);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        // The paint fills by default. The CornerPathEffect rounds every corner of the path with a
        // 12dp radius, including the tip and the box corners.
        this.paint.setPathEffect(new CornerPathEffect(ScreenUtils.dpToPx(12.0)));
    }

    public static View inflateInfoWindow(
            Activity activity, int action, String title, String description) {

        View infoWindow = ViewUtils.inflateView(
                activity,
                R.layout.layout_search_location_info_window);

        TextView actionView = (TextView) infoWindow.findViewById(R.id.cta_action_text);
        // setText(int) treats action as a string resource id and shows that string.
        actionView.setText(action);

        TextView titleView = (TextView) infoWindow.findViewById(R.id.info_window_title);
        titleView.setText(title);

        TextView descView = (TextView) infoWindow.findViewById(R.id.info_window_description);
        descView.setText(description);

        infoWindow.setBackgroundDrawable(
                new BubbleDrawable(ScreenUtils.getColor(activity, R.color.white)));

        return infoWindow;
    }

    public static View inflateActionWindow(Activity activity, int action) {

        View infoWindow = ViewUtils.inflateView(
                activity,
                R.layout.layout_search_location_info_window);

        TextView actionView = (TextView) infoWindow.findViewById(R.id.cta_action_text);
        actionView.setText(activity.getString(action));
        // For the remove-park-spot action, all compound drawables around the text are cleared.
        if (action == R.string.remove_park_spot) {
            actionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        View titleView = infoWindow.findViewById(R.id.info_window_title);
        // Only the action text remains. Title and description are set to GONE, so they take no
        // space in the layout.
        titleView.setVisibility(View.GONE);

        View descView = infoWindow.findViewById(R.id.info_window_description);
        descView.setVisibility(View.GONE);

        infoWindow.setBackgroundDrawable(
                new BubbleDrawable(ScreenUtils.getColor(activity, R.color.white)));

        return infoWindow;
    }

    public static DashboardCardBaseBinding inflateWantToGoWindow(Context context, LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the root view itself.
        DashboardCardBaseBinding bindingLayoutResponsiveWindow = DataBindingUtil.inflate(
                inflater,
                R.layout.layout_want_to_go_responsive_window, null, false);

        bindingLayoutResponsiveWindow.getRoot().setBackgroundDrawable(
                new BubbleDrawable(ScreenUtils.getColor(context, R.color.white)));

        return bindingLayoutResponsiveWindow;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because pixels outside the bubble stay unpainted and the fill
        // colour may carry alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updatePath(bounds);
        // invalidateSelf asks the host to redraw with the new path.
        invalidateSelf();
    }

    private void updatePath(Rect bounds) {
        path.reset();
        // The freshly built path replaces the field, so the reset only clears the discarded
        // object.
        path = buildBubblePath(bounds);
    }

    // Rectangle over the upper 80% of the bounds, narrowing to a point at the bottom centre.
    private Path buildBubblePath(Rect bounds) {
        Path path = new Path();
        path.moveTo(bounds.centerX(), bounds.bottom);
        // The shoulder y is bottom * 0.8 truncated to int, so bottom 200 gives 160. It is scaled
        // from 0, not from bounds.top.
        path.lineTo(bounds.left, (int) (bounds.bottom * 0.8));
        path.lineTo(bounds.left, bounds.top);
        path.lineTo(bounds.right, bounds.top);
        path.lineTo(bounds.right, (int) (bounds.bottom * 0.8));
        path.lineTo(bounds.centerX(), bounds.bottom);
        path.close();
        return path;
    }
}
