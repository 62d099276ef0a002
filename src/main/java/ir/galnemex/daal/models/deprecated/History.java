/*
 * Bookmark subtype for history entries that accepts a Location or a LatLng and routes delete
 * through HistoryDB.
 */
package ir.galnemex.daal.models.deprecated;

import ir.galnemex.daal.models.Location;
import ir.galnemex.daal.models.location.LatLng;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class History extends Bookmark {

	/**
	 * Copies latitude and longitude into a new Location; a null latLng throws
	 * NullPointerException.
	 */
	public History(String title, String address, LatLng latLng) {
		super(title, address, new Location(latLng.getLatitude(), latLng
				.getLongitude()));
	}

	public History(String title, String address, Location location) {
		super(title, address, location);
	}

	public static History createFromJson(JSONObject object) {
		return createFromJson(object, History.class);
	}

	@Override
	public void delete() {
		HistoryDB.delete(this);
	}

}
