/*
 * Forwards the stored last played playlist ids string for every snapshot. When the key is absent,
 * it emits an empty string.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LastPlayedPlaylistIdsFlowCollector (
	private val collector: FlowCollector<String>
) : FlowCollector<Preferences> {

	override suspend fun emit(value: Preferences) {
		collector.emit(value[SettingsDataStore.PreferencesKeys.LAST_PLAYED_PLAYLIST_IDS] ?: "")
	}
}
