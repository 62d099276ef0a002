/*
 * Shows the user's current level, total points and an animated progress bar, plus links to the
 * points and levels pages. onViewCreated shows the activity's loading dialog, wires the clicks and
 * requests the score. On success it fills the texts, hides the loader and animates the bar to the
 * value from calculateProgress; on error it hides the loader, finishes the activity and toasts.
 * ScoreBoardMeInjector sets api and analytics.
 */
package ir.galnemex.daal.views.scoreboard.fragments;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import ir.galratix.app.R;
import ir.galnemex.daal.api.endpoints.ScoreApi;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.helper.fragment.FragmentCallbacks;
import ir.galnemex.daal.helper.fragment.FragmentHelper;
import ir.galnemex.daal.models.score.Level;
import ir.galnemex.daal.models.score.Score;

import java.util.List;

public class ScoreBoardMeFragment extends dagger.android.support.DaggerFragment {
    protected ScoreApi api;
    protected AnalyticsTracker analytics;
    private FragmentHelper navigator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        navigator = ((FragmentCallbacks) getActivity()).getFragmentHelper();
        return inflater.inflate(R.layout.fragment_scoreboard_me, container, false);
    }

    @Override
    public void onViewCreated(View container, Bundle savedInstanceState) {
        super.onViewCreated(container, savedInstanceState);
        ((FragmentCallbacks) getActivity()).showLoading();
        setupClicks(container);
    }

    private void setupClicks(View container) {
        container.findViewById(R.id.ll_point).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.logFirebaseEvent("my_daal_scoreboard_points");
                // Both links target fl_scoreboard, the activity's container, rather than the tab
                // container fl_scoreboard_container.
                navigator.navigate(PointsFragment.class, "ir.galnemex.daal.views.scoreboard.fragments.FragmentScoreBoardPoints", R.id.fl_scoreboard, true);
            }
        });

        container.findViewById(R.id.ll_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.logFirebaseEvent("my_daal_scoreboard_levels");
                navigator.navigate(ScoreBoardLevelFragment.class, "ir.galnemex.daal.views.scoreboard.fragments.FragmentScoreBoardLevel", R.id.fl_scoreboard, true);
            }
        });

        // the seek bar only displays progress, so consume all touches
        ((SeekBar) container.findViewById(R.id.wb_seekbar)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        loadScore(container);
    }

    private void loadScore(final View root) {
        api.getScore(new ScoreApi.ScoreCallback(getActivity()) {
            @Override
            public void onSuccess(Object response) {
                if(!isAdded()) return;
                Score score = (Score) response;
                ((TextView) root.findViewById(R.id.txt_level)).setText(getActivity().getResources().getString(R.string.your_level, getResources().getString(getResources().getIdentifier(score.getCurrentLevelKey().toLowerCase(), "string", getActivity().getPackageName()))));
                ((TextView) root.findViewById(R.id.txt_your_point)).setText(getActivity().getResources().getString(R.string.your_points, score.getTotalPoints() + ""));
                root.findViewById(R.id.ll_main).setVisibility(View.VISIBLE);
                ((FragmentCallbacks) getActivity()).hideLoading();
                // The bar animates only after the texts are set and the loader hidden.
                animateProgress((SeekBar) root.findViewById(R.id.wb_seekbar), calculateProgress(score));
            }

            @Override
            public void onError(int errorCode) {
                if(!isAdded()) return;
                ((FragmentCallbacks) getActivity()).hideLoading();
                getActivity().finish();
                Toast.makeText(getContext(), R.string.some_thing_went_wrong_try_again, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void animateProgress(final SeekBar seekBar, int progress) {
        // Counts from 0 up to the target over 1300 ms, setting the bar on every frame.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, progress);
        valueAnimator.setDuration(1300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                seekBar.setProgress((Integer) valueAnimator.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

    /**
     * The bar is split into sixths of about 16.67 each: one base sixth, plus one per level before
     * the current one, plus the fraction completed within a point-based current level. A key
     * matching no level leaves progress 0, which gives floor(1 × 16.666666) = 16.
     */
    private int calculateProgress(Score score) {
        String currentLevelKey = score.getCurrentLevelKey();
        List<Level> levels = score.getLevels();
        float progress = 0f;
        for (int i = 0; i < levels.size(); i++) {
            Level level = levels.get(i);
            if (currentLevelKey.equals(level.getKey())) {
                if ("point".equals(level.getType())) {
                    Integer minBound = null;
                    // For the first level, or when the previous level has no upper bound, the
                    // range starts at 0.
                    if (i > 0) {
                        minBound = levels.get(i - 1).getUpperBoundPoint();
                    }
                    if (minBound == null) {
                        minBound = 0;
                    }
                    // Example: previous upper bound 100, this level's bound 300, 200 points at
                    // index 1. That gives (200 − 100) / (300 − 100) = 0.5, plus 1 = 1.5.
                    progress = (float) (score.getTotalPoints() - minBound) / (float) (level.getUpperBoundPoint() - minBound);
                    progress += i;
                } else {
                    // Levels that are not point-based count only their index. At index 3 that
                    // gives floor(4 × 16.666666) = 66.
                    progress = i;
                }
                break;
            }
        }
        // Shifts by one base sixth and scales. For the example above, floor(2.5 × 16.666666) = 41.
        return (int) Math.floor((progress + 1) * 16.666666f);
    }
}
