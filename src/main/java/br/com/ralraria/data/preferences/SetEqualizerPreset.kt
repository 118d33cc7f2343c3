/*
 * Puts the captured preset string under the equalizer-preset key of a mutable preferences
 * snapshot, unchecked and unchanged.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.MutablePreferences
import br.com.ralraria.data.preferences.SettingsDataStore.PreferencesKeys

internal class SetEqualizerPreset(
    private val preset: String,
) {
    operator fun invoke(prefs: MutablePreferences) {
        prefs[PreferencesKeys.EQUALIZER_PRESET] = preset
    }
}
