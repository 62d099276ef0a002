/*
 * Static delete and update entry points called by Favorite, plus negative reserved id constants.
 */
package ir.galnemex.daal.models.deprecated;

public class FavoriteDB {

	static final int FREE = -3;

	public static final int HOME_ID = -1;
	public static final int WORK_ID = -2;
	public static void delete(Favorite favorite) {
	}

	public static void update(Favorite favorite) {
	}
}
