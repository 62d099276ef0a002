/*
 * Stores an offline map region through Sugar ORM as a JSON string, a UUID, a status code and a
 * download date. The region details are kept in rawOfflineRegion as Gson JSON.
 * actualRawOfflineRegion caches the parsed RawOfflineRegion so the string is parsed only once per
 * instance while the result is non-null. setRawOfflineRegion writes both forms together to keep
 * them matched. Status codes are the int constants below, and getHumanReadableOfflineMapStatus
 * turns them into names.
 */
package ir.galnemex.daal.models.offline_map;

import com.orm.dsl.Ignore;
import com.orm.SugarRecord;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class OfflineRegion extends SugarRecord {
    /**
     * The five values that status holds, 0 through 4; getHumanReadableOfflineMapStatus gives each
     * one a name.
     */
    @Ignore
    public static final int DOWNLOADED = 0;
    @Ignore
    public static final int DOWNLOADING = 1;
    @Ignore
    public static final int NOT_DOWNLOADED = 2;
    @Ignore
    public static final int EXPIRED = 3;
    @Ignore
    public static final int FAILED = 4;

    // Parsed form of rawOfflineRegion, filled lazily
    @Ignore
    private RawOfflineRegion actualRawOfflineRegion = null;

    /**
     * The stored form of the region, written by a plain Gson instance that uses the keys points,
     * id and name.
     */
    private String rawOfflineRegion;
    private String offlineRegionUUID;
    private int status;
    private long downloadDate;



    public OfflineRegion() {
    }

    public OfflineRegion(RawOfflineRegion actualRawOfflineRegion, String offlineRegionUUID, int status) {
        setRawOfflineRegion(actualRawOfflineRegion);
        this.offlineRegionUUID = offlineRegionUUID;
        this.status = status;
    }

    public String getOfflineRegionUUID() {
        return offlineRegionUUID;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Parses on the first call only. If rawOfflineRegion is null, Gson returns null, the cache
     * stays null and every later call parses again.
     */
    public RawOfflineRegion getRawOfflineRegion() {
        if (actualRawOfflineRegion == null)
            actualRawOfflineRegion = convertJsonToRawOfflineRegion(rawOfflineRegion);

        return actualRawOfflineRegion;
    }

    private RawOfflineRegion convertJsonToRawOfflineRegion(String jsonString) {
        Type type = new TypeToken<RawOfflineRegion>() {
        }.getType();
        return new Gson().fromJson(jsonString, type);
    }

    private String convertRawOfflineRegionToJson(RawOfflineRegion rawOfflineRegion) {
        return new Gson().toJson(rawOfflineRegion);
    }

    /**
     * Sets the cache and the JSON in one step. For example, a region with id 7 and title "A" is
     * stored as {"points":...,"id":7,"name":"A"}.
     */
    public void setRawOfflineRegion(RawOfflineRegion actualRawOfflineRegion) {
        this.actualRawOfflineRegion = actualRawOfflineRegion;
        this.rawOfflineRegion = convertRawOfflineRegionToJson(actualRawOfflineRegion);
    }

    public void setOfflineRegionUUID(String offlineRegionUUID) {
        this.offlineRegionUUID = offlineRegionUUID;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDownloadDate() {
        return downloadDate;
    }

    public void setDownloadDate(long downloadDate) {
        this.downloadDate = downloadDate;
    }

    /**
     * Any value outside 0 to 4, such as 5 or -1, falls through to the default case and gives
     * "UNKNOWN".
     */
    public static String getHumanReadableOfflineMapStatus(int offlineMapStatus){
        switch (offlineMapStatus){
            case DOWNLOADED:
                return "DOWNLOADED";
            case DOWNLOADING:
                return "DOWNLOADING";
            case NOT_DOWNLOADED:
                return "NOT_DOWNLOADED";
            case EXPIRED:
                return "EXPIRED";
            case FAILED:
                return "FAILED";
            default:
                return "UNKNOWN";
        }
    }
}
