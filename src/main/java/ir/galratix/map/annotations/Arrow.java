/*
 * Cleans up an arrow drawn as a line layer and a symbol layer, each with its own source, plus one
 * image. Every name embeds an id from a static counter that starts at 0, so arrows get distinct
 * names. onRemoved deletes each layer before its source, then the image.
 */
package ir.galratix.map.annotations;

import ir.galratix.map.DaalMap;
import ir.galratix.map.MapAccessor;
import ir.galratix.map.internal.NativeMap;

public class Arrow extends Annotation {

    private static int instanceCount;
    private int id;
    private NativeMap coreMap;

    private String lineLayerId() {
        return "Arrow" + id + "__LineLayerCode";
    }

    private String lineSourceId() {
        return "Arrow" + id + "__LineSourceCode";
    }

    private String symbolLayerId() {
        return "Arrow" + id + "__SymbolLayerCode";
    }

    private String symbolSourceId() {
        return "Arrow" + id + "__SymbolSourceCode";
    }

    private String imageName() {
        return "Arrow" + id + "__ImageName";
    }

    @Override
    void onRemoved() {
        coreMap.removeLayer(lineLayerId());
        coreMap.removeSource(lineSourceId());

        coreMap.removeLayer(symbolLayerId());
        coreMap.removeSource(symbolSourceId());

        coreMap.removeImage(imageName());
    }

    protected Arrow(DaalMap map) {
        super(map);
        this.coreMap = MapAccessor.getCoreMap(map);
        id = instanceCount++;
    }

}
