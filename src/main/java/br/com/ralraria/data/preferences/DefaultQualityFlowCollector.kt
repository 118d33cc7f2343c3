/*
 * Forwards the DEFAULT_QUALITY value of each Preferences snapshot to the downstream collector, or
 * "high" when no value is stored under that key.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DefaultQualityFlowCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val it = value
        downstream.emit(it[SettingsDataStore.PreferencesKeys.DEFAULT_QUALITY] ?: "high")
    }
}
