/*
 * Holds one clip's Uri, which SoundPlayer plays, and an importance flag set at construction.
 */
package ir.galnemex.daal.components.sound;

import android.net.Uri;

public class SoundItem
{
	private Uri uri;
	private boolean important;

	SoundItem(Uri uri, boolean important) {
		this.uri = uri;
		this.important = important;
	}

	public Uri getUri() {
		return uri;
	}
}
