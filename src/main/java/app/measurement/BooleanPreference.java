/*
 * Caches one boolean setting kept under a fixed key in the store's SharedPreferences: getValue
 * reads it lazily once, and setValue writes it through and updates the cached copy.
 */
package app.measurement;

import android.content.SharedPreferences;

public final class BooleanPreference {

    public boolean loaded;
    public final String key;
    public final boolean defaultValue;
    public final PreferenceStore store;
    public boolean value;

    public BooleanPreference(PreferenceStore store, String key, boolean defaultValue) {
        this.store = store;
        checks.Checks.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final void setValue(boolean value) {
        SharedPreferences.Editor edit = this.store.getSharedPreferences().edit();
        edit.putBoolean(this.key, value);
        edit.apply();
        this.value = value;
    }

    public final boolean getValue() {
        // Only the first call reads the store; if the key is missing, the constructor's default is
        // returned and cached.
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.store.getSharedPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }
}
