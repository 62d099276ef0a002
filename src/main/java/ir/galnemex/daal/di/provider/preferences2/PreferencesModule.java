/*
 * Holds the three preference constructors used by the factories in this package. They produce
 * default SharedPreferences from a context, a store over those preferences, and a helper over the
 * store.
 */
package ir.galnemex.daal.di.provider.preferences2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ir.galnemex.daal.components.preferences.PreferencesStore;
import ir.galnemex.daal.helper.PreferencesHelper;

public class PreferencesModule {

    static SharedPreferences providePreferences(Context context) {
        SharedPreferences sharedPreferences;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences;
    }

    static PreferencesStore createPreferenceStore(Context context, SharedPreferences preferences) {
        // PreferencesStore takes the preferences first and the context second, the reverse of this
        // method's parameters.
        return new PreferencesStore(preferences, context);
    }

    static PreferencesHelper createPreferenceHelper(PreferencesStore preferenceStore) {
        return new PreferencesHelper(preferenceStore);
    }

}
