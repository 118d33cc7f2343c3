/*
 * Stores the captured quality string under the default-quality key of a mutable preferences
 * snapshot each time it is invoked.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.MutablePreferences
import br.com.ralraria.data.preferences.SettingsDataStore.PreferencesKeys

internal class SetDefaultQuality(
    private val quality: String,
) {
    operator fun invoke(prefs: MutablePreferences) {
        prefs[PreferencesKeys.DEFAULT_QUALITY] = quality
    }
}
