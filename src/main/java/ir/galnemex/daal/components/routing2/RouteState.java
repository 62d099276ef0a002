/*
 * Derives routing choices from the restriction modes of a route's first leg. Each mode is 0, 1 or
 * 2, parsed from a text code, or -1 for anything unknown. setRoute and updateRoute parse the
 * start, end and leg modes, check them against a requested mode and store them. They then
 * recompute, in a fixed order, the selectable options, the reroute mode, the modes not acceptable
 * for the route and the first of those as the correcting mode. setRoute also rebuilds offer codes
 * from the not-acceptable modes; callers attach routes to those codes through a map that setRoute
 * and reset empty.
 */
package ir.galnemex.daal.components.routing2;

import ir.galnemex.geo.Route;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteState {

    /**
     * Every mode loop runs over these in ascending order, so options, notAcceptables and the
     * offers built from them stay sorted.
     */
    private final int[] modes = {0, 1, 2};

    /**
     * The stored source, destination and leg modes and the requested mode; storeRestrictions
     * writes all four only after they pass validation.
     */
    private int sourceRestriction = 0;
    private int destinationRestriction = 0;
    private int routeRestriction = 0;
    private int requestedRestriction = 0;
    /**
     * Modes a user may pick, recomputed on every refresh; left empty rather than holding a single
     * mode.
     */
    private List<Integer> options = new ArrayList<>();

    /**
     * Copied from the requested mode; any nonzero value leaves notAcceptables empty.
     */
    private int rerouteRestriction = 0;
    private List<Integer> notAcceptables = new ArrayList<>();
    /**
     * First entry of notAcceptables, or -1 when that list is empty.
     */
    private int correctingRouteRestriction = -1;

    /**
     * Offer codes from mapOfferCode, one per not-acceptable mode, plus a flag set only by
     * markOffersAvailable and a map from offer code to a caller-supplied route; computeOffers
     * clears all three.
     */
    private List<Integer> offers = new ArrayList<>();
    private boolean offersAvailable = false;
    private Map<Integer, Route> offerRouteMap = new HashMap<>();

    static int parseMode(String code) {
        if (code == null)
            return -1;
        switch (code) {
            case "normal":
                return 0;
            case "even_odd":
                return 1;
            case "traffic":
                return 2;
            default:
                return -1;
        }
    }

    private static void validateRoute(int source, int destination, int route, int requested) {
        if (isInvalidRestriction(source, destination, route, requested))
            throw new IllegalStateException("Route properties are not valid");
    }

    /**
     * A set is valid when the leg mode is at least both endpoint modes and either no mode is
     * requested (0) or the leg mode is strictly below the requested one. Example: source 1,
     * destination 0, leg 1, requested 2 is valid; leg 0 with source 1, or leg 2 with requested 2,
     * is invalid.
     */
    private static boolean isInvalidRestriction(int source, int destination, int route, int requested) {
        return !(route >= Math.max(source, destination) && (requested == 0 || route < requested));
    }

    /**
     * True when the route's first-leg start or end mode is higher than the given source or
     * destination mode.
     */
    static boolean isExceeding(Route route, int source, int destination) {
        int firstSourceRestriction = parseMode(route.getFirstLeg().getStartRestriction());
        int firstDestinationRestriction = parseMode(route.getFirstLeg().getEndRestriction());
        return firstSourceRestriction > source || firstDestinationRestriction > destination;
    }

    /**
     * Applies the same validity rule to the route's own first-leg modes, so a caller can test a
     * route that setRoute would reject with an exception.
     */
    static boolean hasInvalidRoute(Route route, int requested) {
        return isInvalidRestriction(
                parseMode(route.getFirstLeg().getStartRestriction()),
                parseMode(route.getFirstLeg().getEndRestriction()),
                parseMode(route.getFirstLeg().getLegRestriction()),
                requested
        );
    }

    /**
     * Restores every field to its initial value, including -1 for the correcting mode and an empty
     * offer map.
     */
    public void reset() {
        sourceRestriction = 0;
        destinationRestriction = 0;
        routeRestriction = 0;

        requestedRestriction = 0;

        options.clear();

        rerouteRestriction = 0;
        notAcceptables.clear();
        correctingRouteRestriction = -1;

        offers.clear();
        offersAvailable = false;
        offerRouteMap.clear();
    }

    /**
     * Stores the modes, refreshes the derived lists and rebuilds the offers, which also drops any
     * offer routes and the available flag.
     */
    void setRoute(Route route, int requestedMode) {
        int source = parseMode(route.getFirstLeg().getStartRestriction());
        int destination = parseMode(route.getFirstLeg().getEndRestriction());
        int routing = parseMode(route.getFirstLeg().getLegRestriction());

        applyRoute(source, destination, routing, requestedMode);
    }

    /**
     * Like setRoute, but leaves the offers, the flag and the offer map untouched, so they keep
     * reflecting the previous notAcceptables until the next setRoute.
     */
    void updateRoute(Route route, int requestedMode) {
        int source = parseMode(route.getFirstLeg().getStartRestriction());
        int destination = parseMode(route.getFirstLeg().getEndRestriction());
        int routing = parseMode(route.getFirstLeg().getLegRestriction());

        applyState(source, destination, routing, requestedMode);
    }

    private void applyRoute(int source, int destination, int routing,
                            int suggestedMode) {
        applyState(source, destination, routing, suggestedMode);
        computeOffers();
    }

    private void applyState(int source, int destination, int routing,
                            int requestedMode) {
        storeRestrictions(source, destination, routing, requestedMode);
        refresh();
    }

    /**
     * Validation runs before any assignment, so an invalid set throws IllegalStateException and
     * leaves the previous state fully in place.
     */
    private void storeRestrictions(
            int source,
            int destination,
            int routing,
            int requestedMode) {
        validateRoute(source, destination, routing, requestedMode);
        sourceRestriction = source;
        destinationRestriction = destination;
        routeRestriction = routing;
        requestedRestriction = requestedMode;
    }

    /**
     * The order matters: notAcceptables reads rerouteRestriction, and the correcting mode reads
     * notAcceptables.
     */
    private void refresh() {
        computeOptions();
        computeRerouteRestriction();
        computeNotAcceptables();
        selectCorrectingRoute();
    }

    private void selectCorrectingRoute() {
        correctingRouteRestriction = notAcceptables.size() > 0 ? notAcceptables.get(0) : -1;
    }

    /**
     * A mode qualifies if it is no higher than the larger of the leg and requested modes and is
     * either 0 or above both endpoint modes. Example: endpoints 0 and 0, leg 1, requested 2 give
     * [0, 1, 2]; endpoints 1 and 0, leg 1, requested 0 give only [0], which is then cleared.
     */
    private void computeOptions() {
        int maxRestriction = Math.max(sourceRestriction, destinationRestriction);
        int maxEndpoint = Math.max(routeRestriction, requestedRestriction);

        options.clear();
        for (int mode : modes) {
            if (mode <= maxEndpoint && (mode == 0 || mode > maxRestriction))
                options.add(mode);
        }
        if (options.size() == 1)
            options.clear();
    }

    private void computeRerouteRestriction() {
        rerouteRestriction = requestedRestriction;
    }

    /**
     * Lists nonzero modes above the highest of the source, destination and leg modes, but only
     * when no mode was requested. Example: all modes 0 with requested 0 give [1, 2] and a
     * correcting mode of 1; any requested mode gives an empty list.
     */
    private void computeNotAcceptables() {
        notAcceptables.clear();
        int exact = Math.max(Math.max(sourceRestriction, destinationRestriction), routeRestriction);
        for (int mode : modes) {
            if (rerouteRestriction != 0 || mode == 0)
                continue;

            if (mode > exact)
                notAcceptables.add(mode);
        }
    }

    /**
     * Turns each not-acceptable mode into an offer code in the same order, so [1, 2] becomes [2,
     * 0].
     */
    private void computeOffers() {
        offers.clear();
        offersAvailable = false;
        offerRouteMap.clear();

        for (Integer current : notAcceptables)
            offers.add(mapOfferCode(current));
    }

    public int getSourceRestriction() {
        return sourceRestriction;
    }

    public int getDestinationRestriction() {
        return destinationRestriction;
    }

    public int getRouteRestriction() {
        return routeRestriction;
    }

    public int getRequestedRestriction() {
        return requestedRestriction;
    }

    /**
     * Returns the live list, which the next refresh clears and refills in place.
     */
    public List<Integer> getOptions() {
        return options;
    }

    int getRerouteRestriction() {
        return rerouteRestriction;
    }

    int getCorrectingRouteRestriction() {
        return correctingRouteRestriction;
    }

    List<Integer> getOffers() {
        return offers;
    }

    void markOffersAvailable() {
        this.offersAvailable = true;
    }

    boolean isOffersAvailable() {
        return offersAvailable;
    }

    /**
     * An unknown leg mode (-1) never matches, since the list only ever holds 1 or 2.
     */
    boolean isNotAcceptable(Route route) {
        if (notAcceptables.isEmpty())
            return false;
        int mode = parseMode(route.getFirstLeg().getLegRestriction());
        return notAcceptables.contains(mode);
    }

    /**
     * A second put for the same code replaces the earlier route; getOfferRoute returns null for a
     * code with no route.
     */
    void putOfferRoute(int code, Route route) {
        offerRouteMap.put(code, route);
    }

    void removeOffer(int code) {
        offerRouteMap.remove(code);
    }

    Route getOfferRoute(int code) {
        return offerRouteMap.get(code);
    }

    @Override
    public String toString() {
        return " RouteState{" +
                " /n , " + " modes=" + Arrays.toString(modes) +
                "/n , " + " sourceRestriction=" + sourceRestriction +
                "/n , " + " destinationRestriction=" + destinationRestriction +
                "/n , " + " routeRestriction=" + routeRestriction +
                "/n , " + " requestedRestriction=" + requestedRestriction +
                "/n , " + " options=" + options +
                "/n , " + " rerouteRestriction=" + rerouteRestriction +
                "/n , " + " notAcceptables=" + notAcceptables +
                "/n , " + " correctingRouteRestriction=" + correctingRouteRestriction +
                "/n , " + " offers=" + offers +
                "/n , " + " offersAvailable=" + offersAvailable +
                "/n , " + " offerRouteMap=" + offerRouteMap +
                '}';
    }

    /**
     * Inverse of parseMode for 0 to 2; every other value, including -1, yields unknown.
     */
    public static String modeName(int mode) {
        switch (mode) {
            case 0:
                return "normal";
            case 1:
                return "even_odd";
            case 2:
                return "traffic";
            default:
                return "unknown";
        }
    }

    /**
     * Rotates modes to offer codes: 0 to 1, 1 to 2 and 2 to 0; anything else gives -1.
     */
    static int mapOfferCode(int mode) {
        switch (mode) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 0;
            default:
                return -1;
        }
    }

}
