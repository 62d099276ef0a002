/*
 * Declares the AndroidInjector type for ScoreBoardEveryoneFragment and the nested factory that
 * creates such an injector from a fragment instance passed in.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardEveryoneFragment;

public abstract class ScoreboardItemViewModule {

    public interface ScoreboardItemViewSubcomponent extends AndroidInjector<ScoreBoardEveryoneFragment> {
        interface ScoreboardItemViewSubcomponentBuilder extends AndroidInjector.Factory<ScoreBoardEveryoneFragment> {
        }
    }

}
