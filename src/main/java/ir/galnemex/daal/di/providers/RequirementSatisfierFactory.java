/*
 * Produces a BubbleTipManager on each get() by taking a RouteState from requirementProvider,
 * handing it to ProviderFactories.createRequirementSatisfier and null-checking the result.
 */
package ir.galnemex.daal.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.bubbleTips.BubbleTipManager;

public final class RequirementSatisfierFactory implements Factory<BubbleTipManager> {
    private final Provider<RouteState> requirementProvider;

    @Override
    public BubbleTipManager get() {
        return provideRequirementSatisfier();
    }

    public RequirementSatisfierFactory(Provider<RouteState> requirementProvider) {
        this.requirementProvider = requirementProvider;
    }

    public BubbleTipManager provideRequirementSatisfier() {
        // The RouteState is fetched fresh on each call; whether managers share one depends on the
        // provider's scoping.
        return createChecked(requirementProvider.get());
    }

    public static RequirementSatisfierFactory create(Provider<RouteState> requirementProvider) {
        return new RequirementSatisfierFactory(requirementProvider);
    }

    public static BubbleTipManager createChecked(RouteState state) {
        // Throws NullPointerException carrying this message if the helper returns null.
        return Preconditions.checkNotNull(ProviderFactories.createRequirementSatisfier(state), "Cannot return null from a non-@Nullable @Provides method");
    }
}
