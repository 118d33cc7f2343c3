/*
 * Stores the captured view mode string in a mutable preferences snapshot when invoked, with no
 * check on its value.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.MutablePreferences
import br.com.ralraria.data.preferences.SettingsDataStore.PreferencesKeys

internal class SetViewMode(
    private val mode: String,
) {
    operator fun invoke(prefs: MutablePreferences) {
        prefs[PreferencesKeys.VIEW_MODE] = mode
    }
}
