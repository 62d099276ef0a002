/*
 * Gson request body for a search. It holds the query, a location, a chosen location and rank, the
 * returned place ids, a cancellation flag and a user id, all set once in the constructor with no
 * getters.
 */
package ir.galnemex.daal.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.galnemex.geo.GeoPoint;

import java.util.List;

public class SearchRequest {
    @SerializedName("query")
    @Expose
    private String query;

    @SerializedName("location")
    @Expose
    private GeoPoint location;

    @SerializedName("userChoiceLocation")
    @Expose
    private GeoPoint userChoiceLocation;

    @SerializedName("responsePlaceIds")
    @Expose
    private List<String> responsePlaceIds;

    /**
     * Being primitive, this is always serialized, as false by default, while the nullable fields
     * can be left out.
     */
    @SerializedName("cancellation")
    @Expose
    private boolean cancellation;

    /**
     * Boxed Integer so it can be null; with Gson's default settings a null value is omitted from
     * the JSON rather than written as 0.
     */
    @SerializedName("userChoiceRank")
    @Expose
    private Integer userChoiceRank;

    @SerializedName("userId")
    @Expose
    private String userId;

    public SearchRequest(String query,
                         GeoPoint location,
                         GeoPoint userChoiceLocation,
                         List<String> responsePlaceIds, boolean cancellation,
                         Integer userChoiceRank, String userId) {
        this.query = query;
        this.location = location;
        this.userChoiceLocation = userChoiceLocation;
        this.responsePlaceIds = responsePlaceIds;
        this.cancellation = cancellation;
        this.userChoiceRank = userChoiceRank;
        this.userId = userId;
    }
}
