/*
 * Writes the captured band-levels string unchanged into a mutable preferences snapshot, with no
 * parsing or validation here.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.MutablePreferences
import br.com.ralraria.data.preferences.SettingsDataStore.PreferencesKeys

internal class SetEqualizerBandLevels(
    private val levels: String,
) {
    operator fun invoke(prefs: MutablePreferences) {
        prefs[PreferencesKeys.EQUALIZER_BAND_LEVELS] = levels
    }
}
