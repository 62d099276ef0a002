package ir.galnemex.daal.screens.dashboard.layouts.sideMenu;

import android.view.View;

/**
 * One side menu row: icon, title, description and whether it holds a place (then it has a "more"
 * button). Rows built at different times are equal when they show the same thing.
 */
public abstract class SideMenuItem {
    private final int iconRes;
    private final String title;
    private final String description;
    private final boolean hasLocation;

    public SideMenuItem(int iconRes, String title, String description, boolean hasLocation) {
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
        this.hasLocation = hasLocation;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean hasLocation() {
        return hasLocation;
    }

    public boolean hasMoreInfo() {
        return hasLocation;
    }

    public abstract void onItemClick();

    public void onMoreClick(View button) {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SideMenuItem)) return false;
        SideMenuItem other = (SideMenuItem) o;
        return iconRes == other.iconRes && hasLocation == other.hasLocation
                && (title == null ? other.title == null : title.equals(other.title))
                && (description == null ? other.description == null : description.equals(other.description));
    }

    @Override
    public int hashCode() {
        return 31 * iconRes + (title == null ? 0 : title.hashCode());
    }
}
