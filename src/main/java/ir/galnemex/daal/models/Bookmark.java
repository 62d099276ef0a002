/*
 * Stores a saved place through SugarRecord and keeps the location as two doubles, so each column
 * holds a plain value. The LatLng constructor stamps createTime and copies it into lastUpdateTime,
 * so a new bookmark starts with both equal. getLocation builds a fresh LatLng on every call, and
 * getSubtitle returns the same text as getDescription.
 */
package ir.galnemex.daal.models;

import com.orm.SugarRecord;

import ir.galnemex.daal.models.location.LatLng;

/**
 * A saved place: a title, a description (its address) and a location, stored with Sugar.
 */
public class Bookmark extends SugarRecord {

    private String title;
    private String description;
    private double latitude;
    private double longitude;
    private long createTime;
    private long lastUpdateTime;

    /**
     * Leaves every field at its default; Sugar builds loaded rows through a no-argument
     * constructor.
     */
    public Bookmark() {
    }

    public Bookmark(String title, String description, LatLng location) {
        this.title = title;
        this.description = description;
        // location must not be null here.
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.createTime = System.currentTimeMillis();
        this.lastUpdateTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return description;
    }

    public LatLng getLocation() {
        return new LatLng(latitude, longitude);
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public static boolean areLocationsEqual(LatLng first, LatLng second) {
        // Two nulls count as equal and a null against a non-null does not; otherwise LatLng.equals
        // decides.
        return first == null ? second == null : first.equals(second);
    }
}
