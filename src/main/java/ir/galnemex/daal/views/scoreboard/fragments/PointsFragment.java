/*
 * Shows a list of achievements fetched from an injected ScoreApi in a vertical RecyclerView. Once
 * the view exists, the list gets its layout manager, the host's loading indicator is shown and the
 * request is sent. On success the callback installs an AchievementsAdapter and reveals the main
 * layout; on error it shows a toast and closes the host activity. The host activity must implement
 * FragmentCallbacks, since both paths cast getActivity() to it.
 */
package ir.galnemex.daal.views.scoreboard.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import ir.galratix.app.R;
import ir.galnemex.daal.api.endpoints.ScoreApi;
import ir.galnemex.daal.helper.adapter.AchievementsAdapter;
import ir.galnemex.daal.helper.fragment.FragmentCallbacks;
import ir.galnemex.daal.models.score.Achievements;

public class PointsFragment extends dagger.android.support.DaggerFragment {

    private RecyclerView pointsList;
    /**
     * Assigned from outside by PointsFragmentMembersInjector, and it must be set before
     * onViewCreated, which calls it.
     */
    protected ScoreApi api;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scoreboard_points, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager is set before the request goes out, so the adapter installed on
        // success already has one.
        setupRecycler(view);
        loadAchievements(view);
    }

    private void setupRecycler(View view) {
        pointsList = (RecyclerView) view.findViewById(R.id.rv_points);
        pointsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        reloadPoints();
    }

    private void reloadPoints() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            reloadPoints();
        }
        super.onHiddenChanged(hidden);
    }

    private void loadAchievements(View view) {
        ((FragmentCallbacks) getActivity()).showLoading();
        // The callback gets the activity as its context; success hides the loading indicator that
        // showLoading opened just above.
        api.getAchievements(new ScoreApi.ScoreCallback(getActivity()) {
            @Override
            public void onSuccess(Object result) {
                Achievements response = (Achievements) result;
                pointsList.setAdapter(new AchievementsAdapter(getActivity(), response));
                view.findViewById(R.id.ll_main).setVisibility(View.VISIBLE);
                ((FragmentCallbacks) getActivity()).hideLoading();
            }

            @Override
            public void onError(int err) {
                // Returns early once the fragment is detached, because getContext and getActivity
                // then return null and the toast and finish call below need them.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(PointsFragment.this.getContext(), R.string.some_thing_went_wrong_try_again, Toast.LENGTH_SHORT).show();
                ((FragmentCallbacks) getActivity()).hideLoading();
                // Finishing the host leaves the screen rather than showing an empty list.
                getActivity().finish();
            }
        });
    }
}
