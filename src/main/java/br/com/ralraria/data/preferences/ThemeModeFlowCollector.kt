/*
 * Forwards the THEME_MODE value of each Preferences snapshot to the downstream collector, or
 * "auto" when no value is stored under that key.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ThemeModeFlowCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val it = value
        downstream.emit(it[SettingsDataStore.PreferencesKeys.THEME_MODE] ?: "auto")
    }
}
