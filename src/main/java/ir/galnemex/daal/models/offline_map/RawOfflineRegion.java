/*
 * Describes one offline region as Gson reads it: a points string, a numeric id and a name, held in
 * regionList, id and title. It is Serializable, equals compares all three fields, and toString
 * prints them under their JSON key names.
 */
package ir.galnemex.daal.models.offline_map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RawOfflineRegion implements Serializable {

    @SerializedName(value = "points")
    @Expose
    private String regionList;
    @SerializedName(value = "id")
    @Expose
    private int id;
    @SerializedName(value = "name")
    @Expose
    private String title;

    public RawOfflineRegion(String regionList, int id, String title) {
        this.regionList = regionList;
        this.id = id;
        this.title = title;
    }

    public RawOfflineRegion() {
    }

    public void setRegionList(String regionList) {
        this.regionList = regionList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRegionList() {
        return regionList;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Checks run in the order title, id, points and stop at the first mismatch. Title uses
     * StringUtils.equals, where two nulls count as equal. regionList is compared by calling equals
     * on this instance's value, so that field must be set here. A null or non-RawOfflineRegion
     * argument fails the instanceof test and returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RawOfflineRegion))
            return false;

        RawOfflineRegion other = (RawOfflineRegion) obj;
        return StringUtils.equals(other.getTitle(), this.getTitle())
                && other.getId() == this.getId()
                && this.regionList.equals(other.getRegionList());
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("id", id)
                .append("name", title)
                .append("points", regionList).toString();
    }
}
