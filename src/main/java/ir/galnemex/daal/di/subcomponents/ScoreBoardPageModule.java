/*
 * Declares the AndroidInjector type for ScoreBoardPage and the nested factory that creates one
 * from a page instance.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.views.scoreboard.ScoreBoardPage;

public abstract class ScoreBoardPageModule {

    public interface ScoreBoardPageSubcomponent extends AndroidInjector<ScoreBoardPage> {
        interface ScoreBoardPageSubcomponentBuilder extends AndroidInjector.Factory<ScoreBoardPage> {
        }
    }

}
