/*
 * Wraps a native projection; getVisibleRegion asks it for the current visible region on each call
 * and converts the result to the public geometry type.
 */
package ir.galratix.map;

import ir.galratix.map.geometry.GeometryConverter;
import ir.galratix.map.geometry.VisibleRegion;
import ir.galratix.map.internal.NativeProjection;

public class Projection {
  private NativeProjection delegate;

  Projection(NativeProjection delegate) {
    this.delegate = delegate;
  }

  public VisibleRegion getVisibleRegion() {
    return GeometryConverter.fromNative(delegate.getVisibleRegion());
  }
}
