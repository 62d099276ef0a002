/*
 * Holds two cursor bitmaps, type 0 for normal and type 1 for navigation, downloaded with Picasso
 * from an address built from the current cursor model. The constructor subscribes to the cursor
 * cache. The first emission that arrives while the network is connected starts both downloads and
 * then disposes the subscription. Emissions that arrive while offline return early and leave the
 * subscription open, so a later emission can retry. Until a download finishes, each getter decodes
 * a bundled drawable instead.
 */
package ir.galnemex.daal.components.cursorimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

import io.reactivex.disposables.Disposable;
import ir.galratix.app.R;
import ir.galnemex.daal.api.models.CursorResponse;
import ir.galnemex.daal.components.configuration.CursorManager;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.utils.AppUtils;

public class CursorBitmaps {
    private CursorManager locator;
    private Bitmap normalBitmap = null;
    private Bitmap navigationBitmap = null;
    /**
     * Kept in a final field so the target stays reachable while Picasso, which holds targets
     * weakly, finishes the download.
     */
    private final Target normalTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            if (bitmap == null)
                return;
            normalBitmap = bitmap;
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };
    private final Target navigationTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            if (bitmap == null)
                return;
            navigationBitmap = bitmap;
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };
    private Context context;
    private Disposable subscription;

    public CursorBitmaps(Context context, CursorManager locator) {
        this.context = context;
        this.locator = locator;
        // If the cache emits during subscribe, the emission is handled before this assignment, so
        // the field can still be null inside onLocationUpdate.
        subscription = locator.getCursorCache().subscribe(cursorResponse -> onLocationUpdate(cursorResponse));
    }

    private void onLocationUpdate(CursorResponse CursorResponse) {
        if (!AppUtils.isNetworkConnected(context))
            return;
        // Must preload both images
        loadCursor(0);
        loadCursor(1);

        // The null check covers that synchronous case. Otherwise the subscription is disposed
        // after the first connected emission, so images load only once per instance.
        if (subscription != null && !subscription.isDisposed())
            subscription.dispose();
    }

    public Bitmap getNormalBitmap() {
        // While the download has not arrived, the fallback is decoded again on every call. Nothing
        // caches it.
        return normalBitmap == null ? loadFallbackBitmap(0) : normalBitmap;
    }

    public Bitmap getNavigationBitmap() {
        return navigationBitmap == null ? loadFallbackBitmap(1) : navigationBitmap;
    }

    private void loadCursor(int type) {
        try {
            Picasso picasso = Picasso.with(context);
            Target target;
            int size;
            if (type == 0) {
                target = normalTarget;
                // This is a dimension resource id, not pixels. resizeDimen resolves it, and
                // passing it twice makes the image square.
                size = R.dimen.normal_cursor_size;
            } else {
                target = navigationTarget;
                size = R.dimen.navigation_cursor_size;
            }
            picasso.setIndicatorsEnabled(false);
            picasso.load(buildImageUrl(type)).resizeDimen(size, size).into(target);
        } catch (Exception e) {
            LogManager.logErrorWithError("Picasso crashed", e);
            com.crashlytics.android.Crashlytics.logException(e);
        }
    }

    private Bitmap loadFallbackBitmap(int type) {
        // Any type other than 0 maps to the navigation pin.
        int fallbackResource = type == 0 ? R.drawable.location_indicator : R.drawable.navigation_pin;
        return AppUtils.loadBitmapFromResource(context, fallbackResource);
    }

    private String buildImageUrl(int type) {
        String imageName = type == 0 ? "normal.png" : "nav.png";
        CursorResponse CursorResponse = getCurrentModel();
        // For example, base address B and default value D give B/D/2D/nav.png for type 1.
        return CursorResponse.getBaseAddress() + "/" + CursorResponse.getDefaultValue() + "/2D/" + imageName;
    }

    private CursorResponse getCurrentModel() {
        return locator.getCurrentCursor();
    }
}
