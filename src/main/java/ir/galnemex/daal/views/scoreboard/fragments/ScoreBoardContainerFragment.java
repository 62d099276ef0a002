/*
 * Two-tab container, "me" and "everyone", that swaps child fragments in fl_scoreboard_container
 * through the activity's shared FragmentHelper. A tab click logs an event, moves the indicator
 * image and highlight colour to that tab, and navigates. The first tab follows the navigator's
 * current tag: the ranking tag opens the everyone list and any other value opens the me page. The
 * same choice is made again each time the fragment becomes visible. ScoreBoardContainerInjector
 * fills the analytics field.
 */
package ir.galnemex.daal.views.scoreboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.galratix.app.R;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.helper.fragment.FragmentCallbacks;
import ir.galnemex.daal.helper.fragment.FragmentHelper;

public class ScoreBoardContainerFragment extends dagger.android.support.DaggerFragment {
    protected AnalyticsTracker analytics;
    private FragmentHelper navigator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must implement FragmentCallbacks, or this cast throws
        // ClassCastException.
        navigator = ((FragmentCallbacks) getActivity()).getFragmentHelper();
        return inflater.inflate(R.layout.fragment_scoreboard_container, container, false);
    }

    @Override
    public void onViewCreated(View container, Bundle savedInstanceState) {
        super.onViewCreated(container, savedInstanceState);

        setupTabs(container);
    }

    private void setupTabs(final View root) {
        root.findViewById(R.id.ll_me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.logFirebaseEvent("my_daal_scoreboard_me");
                root.findViewById(R.id.img_me).setVisibility(View.VISIBLE);
                root.findViewById(R.id.img_everyone).setVisibility(View.INVISIBLE);
                // Highlighting swaps the light progress colour and white between the two tab
                // backgrounds.
                root.findViewById(R.id.ll_me).setBackgroundColor(getResources().getColor(R.color.progress_light));
                root.findViewById(R.id.ll_everyone).setBackgroundColor(getResources().getColor(R.color.white));
                navigator.navigate(ScoreBoardMeFragment.class, "ir.galnemex.daal.views.scoreboard.fragments.FragmentScoreBoardMe", R.id.fl_scoreboard_container, false, false);
            }
        });

        root.findViewById(R.id.ll_everyone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.logFirebaseEvent("my_daal_scoreboard_everyone");
                root.findViewById(R.id.img_me).setVisibility(View.INVISIBLE);
                root.findViewById(R.id.img_everyone).setVisibility(View.VISIBLE);
                root.findViewById(R.id.ll_me).setBackgroundColor(getResources().getColor(R.color.white));
                root.findViewById(R.id.ll_everyone).setBackgroundColor(getResources().getColor(R.color.progress_light));
                navigator.navigate(ScoreBoardEveryoneFragment.class, "ir.galnemex.daal.views.scoreboard.fragments.FragmentScoreBoardEveryOne", R.id.fl_scoreboard_container, false);
            }
        });

        selectInitialTab();
    }

    private void selectInitialTab() {
        // Determine selected tab based on tag
        if ("ir.galnemex.daal.views.scoreboard.RANKING_PAGE".equals(navigator.getCurrentTag())) {
            navigator.navigate(ScoreBoardEveryoneFragment.class, "ir.galnemex.daal.views.scoreboard.fragments.FragmentScoreBoardEveryOne", R.id.fl_scoreboard_container, false);
            // Called only on the ranking path, after the everyone fragment has been navigated to.
            navigator.markPriorityUsed();
        } else {
            navigator.navigate(ScoreBoardMeFragment.class, "ir.galnemex.daal.views.scoreboard.fragments.FragmentScoreBoardMe", R.id.fl_scoreboard_container, false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Select the tab again when the fragment is shown
        if (!hidden) {
            // On every re-show the tab is chosen again from the navigator's current tag.
            selectInitialTab();
        }
        super.onHiddenChanged(hidden);
    }
}
