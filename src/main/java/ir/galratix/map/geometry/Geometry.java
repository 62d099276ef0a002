package ir.galratix.map.geometry;

/**
 * A GeoJSON-like geometry, such as a {@link Point} or a {@link Polygon}.
 */
public interface Geometry {
}
