/*
 * Base entry for the info sheet: icon resource id, label, and a click forwarded to a listener.
 */
package ir.galnemex.daal.screens.dashboard.layouts.moreInfo;

public abstract class MoreInfoItem {

    public interface ItemClickListener {
        void onItemClick();
    }

    public MoreInfoItem(int iconResId, String label) {
        this.iconResId = iconResId;
        this.label = label;
    }

    private ItemClickListener clickListener;
    public int iconResId;
    public String label;

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * setClickListener must have run first, as showItems does; otherwise the listener is null.
     */
    public void onClick() {
        clickListener.onItemClick();
    }
}
