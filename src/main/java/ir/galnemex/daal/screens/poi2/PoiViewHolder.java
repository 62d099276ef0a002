/*
 * Caches one row's title and icon views; PoiAdapter fills and reads it.
 */
package ir.galnemex.daal.screens.poi2;

import android.widget.ImageView;
import android.widget.TextView;

public class PoiViewHolder {
    TextView title;
    ImageView icon;
}
