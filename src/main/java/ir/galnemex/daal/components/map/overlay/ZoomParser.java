package ir.galnemex.daal.components.map.overlay;

/**
 * Reads the zoom part of a geo location, e.g. "15" gives 15.
 */
public class ZoomParser {

    /**
     * A missing or empty zoom gives -1, which GeoParsedPoint takes as "no zoom given". Text that is
     * not a whole number throws NumberFormatException, as the coordinate parsers do.
     */
    public static int parseZoom(String zoom) {
        if (zoom == null || zoom.isEmpty())
            return -1;
        return Integer.parseInt(zoom);
    }
}
