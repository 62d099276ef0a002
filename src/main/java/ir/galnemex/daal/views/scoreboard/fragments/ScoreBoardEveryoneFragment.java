/*
 * Ranking list for one of three terms picked with radio buttons, starting with the total term.
 * Each load shows the activity's loading dialog and calls ScoreApi.getUserRanks. On success it
 * installs a fresh RankingAdapter and reveals the main layout; on error it toasts, pops the whole
 * back stack and finishes the activity. ScoreBoardEveryoneInjector sets the api field.
 */
package ir.galnemex.daal.views.scoreboard.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import ir.galratix.app.R;
import ir.galnemex.daal.api.endpoints.ScoreApi;
import ir.galnemex.daal.helper.adapter.RankingAdapter;
import ir.galnemex.daal.helper.fragment.FragmentCallbacks;
import ir.galnemex.daal.helper.ui.base.BaseActivity;

import java.util.List;

public class ScoreBoardEveryoneFragment extends dagger.android.support.DaggerFragment {
    protected ScoreApi api;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scoreboard_everyone, container, false);
    }

    @Override
    public void onViewCreated(View container, Bundle savedInstanceState) {
        super.onViewCreated(container, savedInstanceState);

        setupFilters(container);
        // Loads term 2 directly, so this path does not change the checked state of rb_total.
        loadRanking(container, 2);
    }

    private void setupFilters(final View root) {
        recyclerView = (RecyclerView) root.findViewById(R.id.rv_everyone);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // 0: weekly, 1: monthly, 2: total
        ((RadioButton) root.findViewById(R.id.rb_weekly)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The other buttons are unchecked by hand, so they need not share a RadioGroup.
                // Unchecking fires their listeners with isChecked false, which they ignore, so
                // each selection triggers exactly one load.
                if (isChecked) {
                    ((RadioButton) root.findViewById(R.id.rb_total)).setChecked(false);
                    ((RadioButton) root.findViewById(R.id.rb_monthly)).setChecked(false);
                    loadRanking(root, 0);
                }
            }
        });

        ((RadioButton) root.findViewById(R.id.rb_monthly)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    ((RadioButton) root.findViewById(R.id.rb_total)).setChecked(false);
                    ((RadioButton) root.findViewById(R.id.rb_weekly)).setChecked(false);
                    loadRanking(root, 1);
                }
            }
        });

        ((RadioButton) root.findViewById(R.id.rb_total)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    ((RadioButton) root.findViewById(R.id.rb_weekly)).setChecked(false);
                    ((RadioButton) root.findViewById(R.id.rb_monthly)).setChecked(false);
                    loadRanking(root, 2);
                }
            }
        });
    }

    /**
     * If the activity is null or not a FragmentCallbacks, the exception is logged and no request
     * is sent.
     */
    private void loadRanking(final View root, int term) {
        try {
            ((FragmentCallbacks) getActivity()).showLoading();
        } catch (Exception ex) {
            Crashlytics.logException(ex);
            return;
        }

        api.getUserRanks(term, new ScoreApi.ScoreCallback(getActivity()) {
            @Override
            public void onSuccess(Object response) {
                BaseActivity activity = getActivity();
                // With no activity the response is dropped, and the loading dialog is left as it
                // is.
                if (activity == null) return;
                List ranks = (List) response;
                // Each success replaces the adapter, so the last response to arrive decides what
                // is shown.
                recyclerView.setAdapter(new RankingAdapter(activity, ranks));
                root.findViewById(R.id.ll_main).setVisibility(View.VISIBLE);
                try {
                    ((FragmentCallbacks) activity).hideLoading();
                } catch (Exception ex) {
                    Crashlytics.logException(ex);
                }
            }

            @Override
            public void onError(int errorCode) {
                // Any error clears the fragment host and closes the whole scoreboard activity.
                // An error arriving after detach is dropped.
                if (!isAdded()) return;
                // The toast is shown before the dialog is hidden and the activity is closed.
                Toast.makeText(getContext(), R.string.some_thing_went_wrong_try_again, Toast.LENGTH_SHORT).show();
                ((FragmentCallbacks) getActivity()).hideLoading();
                getActivity().getFragmentHost().popBackStack(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().finish();
            }
        });
    }
}
