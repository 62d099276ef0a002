package ir.galnemex.navigation.util;

/**
 * Marks a value that relates points of one kind to points of another, such as the bounding box
 * (minimum and maximum corner) that Navigator attaches to each route step.
 */
public interface Converter<F, T> {
}
