/*
 * Converts each preference snapshot to an Int. A missing or non-numeric crossfade duration, such
 * as "abc", becomes 3.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CrossfadeDurationFlowCollector (
	private val collector: FlowCollector<Int>
) : FlowCollector<Preferences> {

	override suspend fun emit(value: Preferences) {
		collector.emit(value[SettingsDataStore.PreferencesKeys.CROSSFADE_DURATION]?.toIntOrNull() ?: 3)
	}
}
