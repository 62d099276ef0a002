/*
 * Default styling for an arrow: size 10, miter joins, square caps, opaque white, and an initially
 * empty point list.
 */
package ir.galratix.map.annotations;

import android.graphics.Color;

import ir.galratix.map.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class ArrowOptions {

    private float arrowSize = 10f;
    private String lineJoin = "miter";
    private String lineCap = "square";
    private int color = Color.parseColor("#ffffff");
    private List<LatLng> points = new ArrayList<>();

}
