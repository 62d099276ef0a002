/*
 * Thin typed wrapper over shared preferences obtained from a PreferencesStore. Most calls use its
 * default preferences, while getStringFrom reads a named file instead. Each put commits
 * synchronously, and each plain getter supplies a fixed default.
 */
package ir.galnemex.daal.helper;

import android.content.SharedPreferences;

import ir.galnemex.daal.components.preferences.PreferencesStore;

public class PreferencesHelper {
    private PreferencesStore provider;

    public PreferencesHelper(PreferencesStore provider) {
        this.provider = provider;
    }

    public SharedPreferences getPreferences() {
        return provider.getDefaultPreferences();
    }

    public SharedPreferences getPreferencesNamed(String name) {
        return provider.getPreferences(name);
    }

    public void putString2(String key, String value) {
        // commit blocks until the write is stored; its success result is discarded.
        this.getPreferences().edit().putString(key, value).commit();
    }

    public String getString2(String key) {
        // A missing key reads as the empty string.
        return this.getPreferences().getString(key, "");
    }

    public String getStringOrDefault(String key, String misc) {
        return this.getPreferences()
                .getString(key, misc);
    }

    public String getStringFrom(String prefName, String key, String value) {
        return getPreferencesNamed(prefName).getString(key, value);
    }


    public void putInt2(String key, Integer value) {
        // A null value throws a NullPointerException when unboxed for putInt; the same holds for
        // putBoolean2, and for null defaults passed to getIntOrDefault and getBooleanOrDefault.
        this.getPreferences().edit().putInt(key, value).commit();
    }

    public Integer getInt2(String key) {
        // A missing key reads as 0.
        return this.getPreferences().getInt(key, 0);
    }

    public Integer getIntOrDefault(String key, Integer defaultValue) {
        return this.getPreferences().getInt(key, defaultValue);
    }

    public void putBoolean2(String key, Boolean value) {
        this.getPreferences().edit().putBoolean(key, value).commit();
    }

    public Boolean getBoolean2(String key) {
        // A missing key reads as false.
        return this.getPreferences()
                .getBoolean(key, false);
    }

    public Boolean getBooleanOrDefault(String key, Boolean defaultValue) {
        return this.getPreferences()
                .getBoolean(key, defaultValue);
    }
}
