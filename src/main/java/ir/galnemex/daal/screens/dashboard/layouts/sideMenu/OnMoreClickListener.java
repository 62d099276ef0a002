/*
 * Callback that receives the tapped overflow view as an anchor and the labeled bookmark that view
 * belongs to.
 */
package ir.galnemex.daal.screens.dashboard.layouts.sideMenu;

import android.view.View;

import ir.galnemex.daal.models.bookmarks.Labeled;

public interface OnMoreClickListener {
    void onMoreClick(View anchor, Labeled labeled);
}
