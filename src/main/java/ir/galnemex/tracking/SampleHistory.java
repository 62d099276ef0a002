/*
 * Keeps every raw sample and every matched position in insertion-ordered maps keyed by time, plus
 * the largest time seen. A repeated time replaces the stored point but keeps its original place in
 * the order. Nothing here removes entries.
 */
package ir.galnemex.tracking;

import ir.galnemex.geo.GeoPoint;

import java.util.LinkedHashMap;
import java.util.Map;

public class SampleHistory {

    private Long latestKey = null;
    private Map<Long, GeoPoint> samples = new LinkedHashMap<>();
    private Map<Long, GeoPoint> pending = new LinkedHashMap<>();

    void addSample(Long time, GeoPoint sample) {
        samples.put(time, sample);
        if (latestKey == null || time > latestKey) {
            latestKey = time;
        }
    }

    void addPending(Long time, GeoPoint result) {
        pending.put(time, result);
    }

    Long getLatestKey() {
        return latestKey;
    }

}
