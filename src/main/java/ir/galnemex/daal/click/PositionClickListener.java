/*
 * Binds a fixed position to a click listener, so one callback can handle clicks from many rows and
 * learn which one fired.
 */
package ir.galnemex.daal.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final int position;
    final ItemClickCallback callback;

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Passes the position stored at construction, not one looked up at click time.
        callback.onItemClick(position, v);
    }

    public interface ItemClickCallback{

        void onItemClick(int position, View v);
    }
}
