/*
 * Ad action that offers to save the advertised place as a favorite, with its title, description
 * and location read from JSON. Its store-aware doIt opens the add-favorite dialog filled in with
 * those values, converting the location to LatLng first. The common AdAction doIt throws, so
 * callers must detect this type and call the three-argument overload instead.
 */
package ir.galnemex.daal.models.ads.action;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.galratix.app.R;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.bookmarks.FavoriteStore;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.models.ads.Takeover;
import ir.galnemex.daal.utils.LocationConverter;
import ir.galnemex.daal.views.favorite.FavoritesPage;
import ir.galnemex.geo.GeoPoint;

public class AdAddToFavoriteAction extends AdAction {

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("location")
    private GeoPoint location;

    @Override
    public int getCallToActionTitle() {
        return R.string.ad_add_to_favorites_action;
    }

    /**
     * Any caller that takes the generic AdAction path gets an IllegalStateException naming this
     * class.
     */
    @Override
    public void doIt(BaseActivity baseActivity, Takeover takeover) {
        throw new IllegalStateException(getClass().getSimpleName() + " is not compatible with do it function");
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public GeoPoint getLocation() {
        return location;
    }

    /**
     * Passes the favorite store and tracker straight through to the dialog, which is opened with
     * this action's title, description and converted location.
     */
    public void doIt(final BaseActivity baseActivity, FavoriteStore favoriteStore, AnalyticsTracker tracker) {
        FavoritesPage.showAddFavoriteDialog(baseActivity, LocationConverter.geoJsonToLatLng(this.getLocation()), this.getTitle(), this.getDescription(), favoriteStore, tracker);
    }
}
