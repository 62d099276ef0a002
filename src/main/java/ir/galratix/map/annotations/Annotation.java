/*
 * Base type for map annotations: remove() hands the annotation to its map, and subclasses release
 * their native parts in onRemoved().
 */
package ir.galratix.map.annotations;

import ir.galratix.map.DaalMap;

public abstract class Annotation {
  private DaalMap map;

  Annotation(DaalMap map) {
    this.map = map;
  }

  public void remove() {
    map.removeAnnotation(this);
  }

  abstract void onRemoved();
}
