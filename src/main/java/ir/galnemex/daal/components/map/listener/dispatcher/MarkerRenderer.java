package ir.galnemex.daal.components.map.listener.dispatcher;

import ir.galratix.map.DaalMap;

/**
 * Built by DaalMapController for its map beside the dispatchers. Its callers use nothing but the
 * constructor, so it holds nothing else.
 */
public class MarkerRenderer {

    public MarkerRenderer(DaalMap map) {
    }
}
