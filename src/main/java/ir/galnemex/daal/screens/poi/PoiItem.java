package ir.galnemex.daal.screens.poi;

/**
 * One row of the places-around-me list: a category's title, its list icon and its type key.
 */
public class PoiItem {
    private final String title;
    private final String iconUrl;
    private final String type;

    public PoiItem(String title, String iconUrl, String type) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getType() {
        return type;
    }
}
