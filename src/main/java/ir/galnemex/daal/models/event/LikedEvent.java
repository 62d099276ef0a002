/*
 * Sugar-persisted record of a liked uid; isLiked checks whether any stored row has that uid.
 */
package ir.galnemex.daal.models.event;

import com.orm.SugarRecord;

public class LikedEvent extends SugarRecord {
	private String uid;

	public LikedEvent(String uid) {
		this.uid = uid;
	}

	public static boolean isLiked(String uid) {
		return count(LikedEvent.class, "uid = ?", new String[] { uid }) > 0;
	}

	public String getUid() {
		return uid;
	}
}
