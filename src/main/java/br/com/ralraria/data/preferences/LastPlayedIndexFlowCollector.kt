/*
 * Reads LAST_PLAYED_INDEX as text from each snapshot and emits it parsed as an Int, so a stored
 * "7" gives 7, while a missing or non-numeric value gives 0.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LastPlayedIndexFlowCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val it = value
        downstream.emit((it[SettingsDataStore.PreferencesKeys.LAST_PLAYED_INDEX] ?: "0").toIntOrNull() ?: 0)
    }
}
