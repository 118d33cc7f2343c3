/*
 * Forwards the last played music id for every snapshot. An absent key produces an empty string
 * rather than null.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LastPlayedMusicIdFlowCollector (
	private val collector: FlowCollector<String>
) : FlowCollector<Preferences> {

	override suspend fun emit(value: Preferences) {
		collector.emit(value[SettingsDataStore.PreferencesKeys.LAST_PLAYED_MUSIC_ID] ?: "")
	}
}
