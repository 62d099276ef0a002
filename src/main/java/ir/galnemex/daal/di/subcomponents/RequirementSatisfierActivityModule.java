/*
 * Declares the AndroidInjector type for RequirementSatisfierActivity and the nested factory that
 * creates such an injector from an activity instance passed in.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.screens.satisfier.RequirementSatisfierActivity;

public abstract class RequirementSatisfierActivityModule {

    public interface RequirementSatisfierActivitySubcomponent extends AndroidInjector<RequirementSatisfierActivity> {
        interface RequirementSatisfierActivitySubcomponentBuilder extends AndroidInjector.Factory<RequirementSatisfierActivity> {
        }
    }

}
