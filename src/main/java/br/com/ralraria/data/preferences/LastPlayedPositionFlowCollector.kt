/*
 * Parses the stored last played position as a Long for each snapshot. Absent or unparsable text,
 * such as "12s", emits 0L.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LastPlayedPositionFlowCollector (
	private val collector: FlowCollector<Long>
) : FlowCollector<Preferences> {

	override suspend fun emit(value: Preferences) {
		collector.emit(value[SettingsDataStore.PreferencesKeys.LAST_PLAYED_POSITION]?.toLongOrNull() ?: 0L)
	}
}
