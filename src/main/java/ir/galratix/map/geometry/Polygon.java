package ir.galratix.map.geometry;

import java.util.List;

/**
 * A polygon made of rings of points: the first ring is the outer boundary, any others are holes.
 */
public class Polygon implements Geometry {

  private final List<List<Point>> rings;

  private Polygon(List<List<Point>> rings) {
    this.rings = rings;
  }

  public static Polygon fromLngLats(List<List<Point>> rings) {
    return new Polygon(rings);
  }

  List<List<Point>> rings() {
    return rings;
  }
}
