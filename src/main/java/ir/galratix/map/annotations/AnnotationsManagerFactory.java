package ir.galratix.map.annotations;

import ir.galratix.map.DaalMap;

public final class AnnotationsManagerFactory {

    /**
     * Creates a AnnotationsManager for the given map.
     *
     * @return AnnotationsManager
     */
    public static AnnotationsManager create(DaalMap map) {
        // Builds a new manager on every call; nothing is cached.
        return new AnnotationsManager(map);
    }
}
