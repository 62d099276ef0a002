/*
 * Dagger factory whose get builds a new RouteState on every call; the factory itself is one shared
 * instance created on first getInstance call.
 */
package ir.galnemex.daal.components.directions;

import dagger.internal.Factory;

public final class RouteStateFactory implements Factory<RouteState> {
    private static final class InstanceHolder {
        private static final RouteStateFactory INSTANCE = new RouteStateFactory();
    }

    @Override public RouteState get() {
        return createRouteState();
    }

    public RouteState createRouteState() {
        return newRouteState();
    }

    public static RouteStateFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static RouteState newRouteState() {
        return new RouteState();
    }
}
