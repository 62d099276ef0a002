/*
 * Bookmark subtype whose delete and edit go through FavoriteDB static calls rather than Bookmark's
 * own handling.
 */
package ir.galnemex.daal.models.deprecated;

import ir.galnemex.daal.models.Location;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class Favorite extends Bookmark {

	/**
	 * Copies title, address and location from any Bookmark and keeps its id.
	 */
	public Favorite(Bookmark bookmark) {
		this(bookmark.getId(), bookmark.getTitle(), bookmark.getAddress(),
				bookmark.getLocation());
	}

	public Favorite(String title, String address, Location location) {
		super(title, address, location);
	}

	public Favorite(int id, String title, String address, Location location) {
		super(title, address, location);
		setId(id);
	}

	@Override
	public void delete() {
		FavoriteDB.delete(this);
	}

	public void edit() {
		FavoriteDB.update(this);
	}

	public static Favorite createFromJson(JSONObject object) {
		// Passing Favorite.class makes the inherited factory build a Favorite.
		return createFromJson(object, Favorite.class);
	}
}
