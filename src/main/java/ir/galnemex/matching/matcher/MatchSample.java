package ir.galnemex.matching.matcher;

import com.esri.core.geometry.Point;

import ir.galnemex.sequence.Sample;

/**
 * A timed position fix (time in milliseconds) with the azimuth of the move that led to it, NaN when
 * unknown.
 */
public class MatchSample extends Sample {

    private final Point point;
    private final double azimuth;

    public MatchSample(long time, Point point, double azimuth) {
        super(time);
        this.point = point;
        this.azimuth = azimuth;
    }

    public Point getPoint() {
        return point;
    }

    public double getAzimuth() {
        return azimuth;
    }
}
