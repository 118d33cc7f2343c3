/*
 * Writes the captured player image style string into a mutable preferences snapshot when invoked,
 * replacing any earlier value.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.MutablePreferences
import br.com.ralraria.data.preferences.SettingsDataStore.PreferencesKeys

internal class SetPlayerImageStyle(
    private val style: String,
) {
    operator fun invoke(prefs: MutablePreferences) {
        prefs[PreferencesKeys.PLAYER_IMAGE_STYLE] = style
    }
}
