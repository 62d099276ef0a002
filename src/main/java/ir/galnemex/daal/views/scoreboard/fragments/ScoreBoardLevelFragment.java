/*
 * Describes five score levels using values from the server's level list. onViewCreated shows the
 * activity's loading dialog and sends a single getScore request. On success the five texts are
 * filled, the main layout is revealed and the loader hidden; on error the loader is hidden, the
 * activity finishes and a toast is shown.
 */
package ir.galnemex.daal.views.scoreboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import ir.galratix.app.R;
import ir.galnemex.daal.api.endpoints.ScoreApi;
import ir.galnemex.daal.helper.fragment.FragmentCallbacks;
import ir.galnemex.daal.models.score.Score;

public class ScoreBoardLevelFragment extends dagger.android.support.DaggerFragment {
    protected ScoreApi api;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scoreboard_level, container, false);
    }

    @Override
    public void onViewCreated(View container, Bundle savedInstanceState) {
        super.onViewCreated(container, savedInstanceState);
        ((FragmentCallbacks) getActivity()).showLoading();
        setupView(container);
    }

    private void setupView(View container) {
        loadLevels(container);
    }

    private void loadLevels(final View root) {
        api.getScore(new ScoreApi.ScoreCallback(getActivity()) {
            @Override
            public void onSuccess(Object response) {
                // Levels are read by fixed index: levels 0 and 1 supply upper bound points, 3 and
                // 4 supply hit percents, and the level 2 text takes no value. A list shorter than
                // five makes get throw IndexOutOfBoundsException.
                Score score = (Score) response;

                ((TextView) root.findViewById(R.id.txt_daal_baby_description)).setText(getActivity().getResources().getString(R.string.daal_baby_description, "" + score.getLevels().get(0).getUpperBoundPoint()));
                ((TextView) root.findViewById(R.id.txt_daal_grownup_description)).setText(getActivity().getResources().getString(R.string.daal_grownup_description, "" + score.getLevels().get(1).getUpperBoundPoint()));
                ((TextView) root.findViewById(R.id.txt_daal_warrior_description)).setText(getActivity().getResources().getString(R.string.daal_warrior_description));
                ((TextView) root.findViewById(R.id.txt_daal_knight_description)).setText(getActivity().getResources().getString(R.string.daal_knight_description, "" + score.getLevels().get(3).getHitPercent()));
                ((TextView) root.findViewById(R.id.txt_daal_royalty_description)).setText(getActivity().getResources().getString(R.string.daal_royalty_description, "" + score.getLevels().get(4).getHitPercent()));
                root.findViewById(R.id.ll_main).setVisibility(View.VISIBLE);
                ((FragmentCallbacks) getActivity()).hideLoading();
            }

            @Override
            public void onError(int errorCode) {
                // A request that fails after the fragment is detached is ignored.
                if (!isAdded()) {
                    return;
                }
                ((FragmentCallbacks) getActivity()).hideLoading();
                getActivity().finish();
                Toast.makeText(getContext(), R.string.some_thing_went_wrong_try_again, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
