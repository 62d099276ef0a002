/*
 * Declares the AndroidInjector type for PointsFragment and the nested factory that creates such an
 * injector from a fragment instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.views.scoreboard.fragments.PointsFragment;

public abstract class ScoreboardFooterModule {

    public interface ScoreboardFooterSubcomponent extends AndroidInjector<PointsFragment> {
        interface ScoreboardFooterSubcomponentBuilder extends AndroidInjector.Factory<PointsFragment> {
        }
    }

}
