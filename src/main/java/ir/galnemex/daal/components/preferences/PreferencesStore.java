/*
 * Hands out the default SharedPreferences given at construction, or a named private preferences
 * file opened from the Context on each call.
 */
package ir.galnemex.daal.components.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesStore
{
	private SharedPreferences defaultPreferences;
	private Context context;

	public PreferencesStore(SharedPreferences defaultPreferences, Context context) {
		this.defaultPreferences = defaultPreferences;
		this.context = context;
	}

	public SharedPreferences getPreferences(String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public SharedPreferences getDefaultPreferences() {
		return defaultPreferences;
	}
}
