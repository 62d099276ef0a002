package ir.galnemex.matching.store;

import com.esri.core.geometry.Point;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Grid index over items spanning two points (x = longitude, y = latitude), to find the items near
 * a point without scanning them all.
 */
public class CandidateStore<T> {

    /**
     * Cell size in degrees, about 1 km of latitude.
     */
    private static final double CELL = 0.01;
    private static final double METRES_PER_DEGREE = 111320;

    private final Map<Long, List<T>> cells = new HashMap<>();

    public void put(T item, Point a, Point b) {
        addToCells(item, Math.min(a.getY(), b.getY()), Math.max(a.getY(), b.getY()),
                Math.min(a.getX(), b.getX()), Math.max(a.getX(), b.getX()));
    }

    /**
     * Items whose bounding box may come within radius metres of point; more may be returned,
     * never fewer.
     */
    public Set<T> query(Point point, double radius) {
        double dLat = radius / METRES_PER_DEGREE;
        double dLon = dLat / Math.max(0.01, Math.cos(Math.toRadians(point.getY())));
        Set<T> result = new LinkedHashSet<>();
        for (long row = cell(point.getY() - dLat); row <= cell(point.getY() + dLat); row++) {
            for (long col = cell(point.getX() - dLon); col <= cell(point.getX() + dLon); col++) {
                List<T> items = cells.get(key(row, col));
                if (items != null) {
                    result.addAll(items);
                }
            }
        }
        return result;
    }

    public void clear() {
        cells.clear();
    }

    private void addToCells(T item, double minLat, double maxLat, double minLon, double maxLon) {
        for (long row = cell(minLat); row <= cell(maxLat); row++) {
            for (long col = cell(minLon); col <= cell(maxLon); col++) {
                List<T> items = cells.get(key(row, col));
                if (items == null) {
                    items = new ArrayList<>();
                    cells.put(key(row, col), items);
                }
                items.add(item);
            }
        }
    }

    private static long cell(double degrees) {
        return (long) Math.floor(degrees / CELL);
    }

    private static long key(long row, long col) {
        return (row << 32) ^ (col & 0xffffffffL);
    }
}
