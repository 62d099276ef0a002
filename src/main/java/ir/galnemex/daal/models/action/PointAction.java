/*
 * An action that opens the dashboard screen with a bundle marking the source type. When the point
 * carries at least two coordinates, it also adds the first two as latitude and longitude.
 */
package ir.galnemex.daal.models.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.galnemex.daal.screens.dashboard.DashboardActivity;
import ir.galnemex.daal.views.general.PlacePickerActivity;
import ir.galnemex.geo.GeoPoint;

import java.io.Serializable;

public class PointAction extends Action implements Serializable {
    @Expose
    @SerializedName("point")
    private GeoPoint point;

    public PointAction() {
    }

    public PointAction(String actionType, GeoPoint point) {
        super(actionType);
        this.point = point;
    }

    public GeoPoint getPoint() {
        return point;
    }

    public void setPoint(GeoPoint point) {
        this.point = point;
    }

    @Override
    public void doIt(Activity activity) {
        Intent intent = new Intent(activity, DashboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", PlacePickerActivity.TYPE_SOURCE);
        // The point must be non-null. With fewer than two coordinates only the type is sent; for
        // example, a single coordinate yields a bundle with just "type".
        if (point.getCoordinates().size() > 1) {
            bundle.putDouble("latitude", point.getCoordinates().get(0));
            bundle.putDouble("longitude", point.getCoordinates().get(1));
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
