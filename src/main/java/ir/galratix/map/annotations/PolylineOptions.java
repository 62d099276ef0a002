/*
 * Collects line style values and a list of points that the Polyline constructor copies into its
 * layer properties and GeoJSON line source. Setters return this so calls can be chained.
 */
package ir.galratix.map.annotations;

import android.graphics.Color;

import ir.galratix.map.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper class which holds a polyline set of property values which can be used later on to create a Polyline.
 *
 * @see AnnotationsManager
 */
public class PolylineOptions {
  /**
   * Join and cap have getters but no setters here, so every polyline built from these options uses
   * round.
   */
  private String lineJoin = "round";
  private String lineCap = "round";
  private float lineOpacity = 1;
  private int color = Color.parseColor("#333333");
  private float lineWidth = 1;
  private List<LatLng> points;

  public PolylineOptions() {
    this.points = new ArrayList<>();
  }

  public PolylineOptions(List<LatLng> points) {
    // The caller's list is kept by reference, so later changes to it show up in getPoints until a
    // Polyline reads it.
    this.points = points;
  }

  public PolylineOptions setLineOpacity(float lineOpacity) {
    this.lineOpacity = lineOpacity;
    return this;
  }

  public PolylineOptions setColor(int color) {
    this.color = color;
    return this;
  }
  public String getLineJoin() {
    return lineJoin;
  }

  public PolylineOptions setLineWidth(float lineWidth) {
    this.lineWidth = lineWidth;
    return this;
  }
  public String getLineCap() {
    return lineCap;
  }

  public float getLineOpacity() {
    return lineOpacity;
  }

  public int getColor() {
    return color;
  }

  public float getLineWidth() {
    return lineWidth;
  }

  public List<LatLng> getPoints() {
    return points;
  }
}
