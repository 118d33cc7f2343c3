/*
 * Writes the captured equalizer on/off flag into a mutable preferences snapshot when invoked,
 * replacing any previous value.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.MutablePreferences
import br.com.ralraria.data.preferences.SettingsDataStore.PreferencesKeys

internal class SetEqualizerEnabled(
    private val enabled: Boolean,
) {
    operator fun invoke(prefs: MutablePreferences) {
        prefs[PreferencesKeys.EQUALIZER_ENABLED] = enabled
    }
}
