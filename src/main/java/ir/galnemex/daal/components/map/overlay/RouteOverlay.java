/*
 * Holds the two route lines, the extra lines and the destination marker created for one drawn
 * route. This lets them be taken off the map together, or lets a clicked marker be matched against
 * the destination.
 */
package ir.galnemex.daal.components.map.overlay;

import ir.galratix.map.annotations.Marker;
import ir.galratix.map.annotations.Polyline;

import java.util.List;

/**
 * The lines and marker drawn on the map for a route.
 */
public class RouteOverlay {
    private Polyline innerLine;
    private Polyline outerLine;
    private Marker destinationMarker;
    private List<Polyline> extraLines;

    public RouteOverlay(Polyline innerLine, Polyline outerLine, List<Polyline> extraLines, Marker destinationMarker) {
        this.innerLine = innerLine;
        this.outerLine = outerLine;
        this.destinationMarker = destinationMarker;
        this.extraLines = extraLines;
    }

    /**
     * Null parts are skipped, and only extraLines is cleared, so a second call removes the same
     * lines and marker again.
     */
    public void remove() {
        if (innerLine != null) {
            innerLine.remove();
        }
        if (outerLine != null) {
            outerLine.remove();
        }
        if (destinationMarker != null) {
            destinationMarker.remove();
        }
        if (extraLines != null) {
            for (Polyline polyline : extraLines) {
                polyline.remove();
            }
            extraLines.clear();
        }
    }

    /**
     * Returns false when there is no destination marker; otherwise it compares using the marker's
     * equals.
     */
    public boolean hasMarker(Marker marker) {
        if (destinationMarker == null) {
            return false;
        }
        return destinationMarker.equals(marker);
    }
}
