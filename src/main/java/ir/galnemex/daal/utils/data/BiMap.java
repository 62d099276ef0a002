/*
 * Keeps two hash maps in step so a value can be found by key and a key by value; put, both
 * removals and clear update both maps.
 */
package ir.galnemex.daal.utils.data;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BiMap<T, N> {

    private Map<T, N> forward = new HashMap<>();
    private Map<N, T> inverse = new HashMap<>();

    public void put(T key, N value) {
        // forward.put returns the value the key held before, so removing it from inverse drops the
        // stale reverse entry; put(a,1) then put(a,2) leaves inverse with only 2→a.
        inverse.remove(forward.put(key, value));
        inverse.put(value, key);
    }

    public void removeByKey(T key) {
        N n = forward.get(key);
        forward.remove(key);
        inverse.remove(n);
    }

    public T getKey(N n) {
        if (n == null)
            return null;
        return inverse.get(n);
    }

    public N getValue(T key) {
        if (key == null)
            return null;
        return forward.get(key);
    }

    public T removeByValue(N n) {
        if (inverse.containsKey(n))
            forward.remove(inverse.get(n));
        return inverse.remove(n);
    }

    public Set<Map.Entry<T, N>> entrySet() {
        return forward.entrySet();
    }

    public void clear() {
        forward.clear();
        inverse.clear();
    }
}
