/*
 * Writes the captured crossfade flag into a mutable preferences snapshot when invoked, overwriting
 * any earlier value under that key.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.MutablePreferences
import br.com.ralraria.data.preferences.SettingsDataStore.PreferencesKeys

internal class SetCrossfadeEnabled(
    private val enabled: Boolean,
) {
    operator fun invoke(prefs: MutablePreferences) {
        prefs[PreferencesKeys.CROSSFADE_ENABLED] = enabled
    }
}
