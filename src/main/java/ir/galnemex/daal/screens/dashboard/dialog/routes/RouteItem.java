/*
 * Holds the ready-made display values for one route card: the via, distance, duration and
 * restriction texts, the route itself and its list position. RoutesAdapter builds a new one on
 * each bind from RoutesViewModel's text methods and passes it to the card's data binding.
 */
package ir.galnemex.daal.screens.dashboard.dialog.routes;

import ir.galnemex.geo.Route;

public class RouteItem {
    private String via;
    private String distance;
    private String duration;
    private int position;
    private String restriction;
    private Route route;

    /**
     * The constructor is package-private, so items are created only inside this package.
     */
    RouteItem(String via, String distance, String duration, String restriction, Route route, int position) {
        this.via = via;
        this.distance = distance;
        this.duration = duration;
        this.restriction = restriction;
        this.route = route;
        this.position = position;
    }

    public String getVia() {
        return via;
    }

    public String getDistance() {
        return distance;
    }

    public String getDuration() {
        return duration;
    }

    public int getPosition() {
        return position;
    }

    public String getRestriction() {
        return restriction;
    }
}
