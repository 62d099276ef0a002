/*
 * Holds a place in the older format, with a title, an address and a Location. toJsonForm turns it
 * into JSON through BaseModel's createJson. getLocationLatLng builds the newer LatLng type from
 * the stored Location.
 */
package ir.galnemex.daal.models.deprecated;

import ir.galnemex.daal.models.BaseModel;
import ir.galnemex.daal.models.Location;
import ir.galnemex.daal.models.location.LatLng;

import org.json.JSONObject;

/**
 * A saved place as older versions kept it, as JSON in the "location.db" preferences.
 */
@Deprecated
public class Bookmark extends BaseModel {

	/**
	 * Stays 0 until setId is called.
	 */
	private int id;
	private String title;
	private String address;
	private Location location;

	public Bookmark(String title, String address, Location location) {
		this.title = title;
		this.address = address;
		this.location = location;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public String getAddress() {
		return address;
	}

	public Location getLocation() {
		return location;
	}

	public LatLng getLocationLatLng() {
		// Requires a non-null location, which the constructor does not check.
		return new LatLng(location.getLatitude(), location.getLongitude());
	}

	public void delete() {
	}

	@Override
	public JSONObject toJsonForm() {
		return createJson(this);
	}
}
