/*
 * Declares the AndroidInjector type for ScoreBoardContainerFragment and the nested factory that
 * creates such an injector from a fragment instance passed in.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardContainerFragment;

public abstract class ScoreboardViewModule {

    public interface ScoreboardViewSubcomponent extends AndroidInjector<ScoreBoardContainerFragment> {
        interface ScoreboardViewSubcomponentBuilder extends AndroidInjector.Factory<ScoreBoardContainerFragment> {
        }
    }

}
