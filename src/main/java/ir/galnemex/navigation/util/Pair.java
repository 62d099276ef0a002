package ir.galnemex.navigation.util;

/**
 * Two values kept together. The second value may be replaced, e.g. a sub type and whether it is
 * selected.
 */
public class Pair<F, S> implements Converter<F, S> {

    private final F first;
    private S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }

    public void setSecond(S second) {
        this.second = second;
    }
}
