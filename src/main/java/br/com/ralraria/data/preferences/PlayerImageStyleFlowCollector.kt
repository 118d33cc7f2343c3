/*
 * Forwards the PLAYER_IMAGE_STYLE value of each Preferences snapshot to the downstream collector,
 * or "vinyl" when no value is stored under that key.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PlayerImageStyleFlowCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val it = value
        downstream.emit(it[SettingsDataStore.PreferencesKeys.PLAYER_IMAGE_STYLE] ?: "vinyl")
    }
}
