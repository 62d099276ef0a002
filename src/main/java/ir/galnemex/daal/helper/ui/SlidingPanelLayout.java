/*
 * An overlay that slides a content panel up from the bottom over a tinted backdrop. Construction
 * builds both child views and leaves everything gone. showView can swap in new content; it then
 * makes the layout, panel and backdrop visible and starts the enter and fade-in animations. hide
 * runs the leave and fade-out animations and hides the views when they end. The shown flag guards
 * both methods, so repeated show or hide calls do nothing until the state changes. Tapping the
 * backdrop calls hide.
 */
package ir.galnemex.daal.helper.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ir.galratix.app.R;

public class SlidingPanelLayout extends RelativeLayout {

    private boolean shown = false;
    private LinearLayout panel = null;
    private LinearLayout backdrop = null;

    public SlidingPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlidingPanelLayout(Context context) {
        super(context);
        init();
    }

    public void init() {
        buildLayout(null);
    }

    /**
     * The backdrop is added before the panel, so the panel draws above it in the RelativeLayout.
     * The panel is pinned to the bottom and sized to its content.
     */
    public void buildLayout(View panelView) {
        // TODO set a proper layoutParams to avoid using FillParent
        backdrop = new LinearLayout(getContext());
        RelativeLayout.LayoutParams backdropParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        backdrop.setLayoutParams(backdropParams);
        backdrop.setBackgroundColor(0x40000000);
        addView(backdrop);
        backdrop.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                hide();
            }

        });
        panel = new LinearLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        panel.setLayoutParams(params);
        addView(panel);
        panel.setOnClickListener(null);
        // The layout starts hidden, and only show makes it visible.
        setVisibility(View.GONE);
        panel.setVisibility(View.GONE);
        panel.removeAllViews();
        // Content passed here gets full width and wrap-content height, the same as in showView.
        if (panelView != null) {
            panelView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            panel.addView(panelView);
        }
    }

    public boolean isPanelShown() {
        return shown;
    }

    public void hide() {
        if (!shown)
            return;
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_leave);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
                panel.setVisibility(View.GONE);
            }

        });
        panel.startAnimation(animation);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
                backdrop.setVisibility(View.GONE);
            }

        });
        backdrop.startAnimation(animation);
        // The flag is cleared at once, before the animations finish, so a show call during the
        // fade-out is accepted.
        shown = false;
    }

    public void show() {
        showView(null);
    }

    public void showView(View view) {
        if (shown)
            return;
        // A null view keeps whatever content the panel already holds, which is how show reuses it.
        if(view != null) {
            panel.removeAllViews();
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            panel.addView(view);
        }
        panel.setVisibility(View.VISIBLE);
        backdrop.setVisibility(View.VISIBLE);
        // Visibility is set before the animations start, because a gone view does not draw them.
        setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_enter);
        panel.startAnimation(animation);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        backdrop.startAnimation(animation);
        shown = true;
    }

}
