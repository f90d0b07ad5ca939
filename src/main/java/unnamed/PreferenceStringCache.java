/*
 * Caches one string preference. The first get reads it from SharedPreferences, and later gets
 * return the cached copy. put writes the new value through to the preferences and updates the
 * cache.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferenceStringCache {
    public final PreferenceStore preferences;
    public final String key;
    public final String defaultValue;

    public boolean loaded;
    public String cachedValue;

    public PreferenceStringCache(
        PreferenceStore preferences,
        String key,
        String defaultValue) {
        this.preferences = preferences;
        // The key must be non-empty; it is checked before being stored.
        ArgChecks.notEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final String get() {
        // A flag, not a null check, marks the first read, so a null default is cached rather than
        // read again.
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = preferences.getPreferences().getString(this.key, this.defaultValue);
        }

        return this.cachedValue;
    }

    public final void put(String value) {
        SharedPreferences.Editor editor = preferences.getPreferences().edit();
        editor.putString(this.key, value);
        // apply writes asynchronously, so the cache is set right away and get sees the value
        // without waiting; loaded is not set here.
        editor.apply();
        this.cachedValue = value;
    }

}
