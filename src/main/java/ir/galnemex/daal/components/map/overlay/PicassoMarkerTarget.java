/*
 * Receives Picasso's loading callbacks for one marker and sets the loaded bitmap as that marker's
 * icon; failure and the prepare step are only logged. equals and hashCode follow the wrapped
 * marker, so two targets for the same marker compare equal.
 */
package ir.galnemex.daal.components.map.overlay;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import ir.galratix.map.Config;
import ir.galratix.map.annotations.Icon;
import ir.galratix.map.annotations.Marker;
import ir.galnemex.daal.components.log.LogManager;

/**
 * Picasso target that sets the loaded bitmap as the icon of a marker.
 */
public class PicassoMarkerTarget implements Target {
    private Marker marker;

    public PicassoMarkerTarget(Marker marker) {
        this.marker = marker;
    }

    public Marker getMarker() {
        return marker;
    }

    @Override
    public int hashCode() {
        // A target made with a null marker throws NullPointerException here and in equals.
        return marker.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PicassoMarkerTarget) {
            Marker other = ((PicassoMarkerTarget) o).marker;
            return this.marker.equals(other);
        }
        return false;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        try {
            // An IllegalArgumentException from setIcon is logged and reported to Crashlytics, and
            // any other exception propagates.
            marker.setIcon(Icon.create(Config.getContext(), bitmap));
        } catch (IllegalArgumentException e) {
            LogManager.logErrorWithError("Marker is dead", e);
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        LogManager.logDebug("picassoMarker onBitmapFailed: ");
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        LogManager.logDebug("picassoMarker onPrepareLoad: ");
    }
}
