/*
 * Declares the AndroidInjector type for ScoreBoardMeFragment and the nested factory that creates
 * such an injector from a fragment instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardMeFragment;

public abstract class ScoreboardCellModule {

    public interface ScoreboardCellSubcomponent extends AndroidInjector<ScoreBoardMeFragment> {
        interface ScoreboardCellSubcomponentBuilder extends AndroidInjector.Factory<ScoreBoardMeFragment> {
        }
    }

}
