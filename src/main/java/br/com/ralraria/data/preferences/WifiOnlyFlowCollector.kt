/*
 * Forwards the WIFI_ONLY flag of each Preferences snapshot to the downstream collector, or false
 * when no value is stored under that key.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class WifiOnlyFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val it = value
        downstream.emit(it[SettingsDataStore.PreferencesKeys.WIFI_ONLY] ?: false)
    }
}
