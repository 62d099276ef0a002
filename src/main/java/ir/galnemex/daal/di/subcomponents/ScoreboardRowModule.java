/*
 * Declares the AndroidInjector type for ScoreBoardLevelFragment and the nested factory that
 * creates such an injector from a fragment instance passed in.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardLevelFragment;

public abstract class ScoreboardRowModule {

    public interface ScoreboardRowSubcomponent extends AndroidInjector<ScoreBoardLevelFragment> {
        interface ScoreboardRowSubcomponentBuilder extends AndroidInjector.Factory<ScoreBoardLevelFragment> {
        }
    }

}
