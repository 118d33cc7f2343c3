/*
 * Writes the captured Wi-Fi-only flag into a mutable preferences snapshot when invoked,
 * overwriting any earlier value.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.MutablePreferences
import br.com.ralraria.data.preferences.SettingsDataStore.PreferencesKeys

internal class SetWifiOnly(
    private val enabled: Boolean,
) {
    operator fun invoke(prefs: MutablePreferences) {
        prefs[PreferencesKeys.WIFI_ONLY] = enabled
    }
}
