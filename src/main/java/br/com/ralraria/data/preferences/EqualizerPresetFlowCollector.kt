/*
 * Forwards the stored equalizer preset name for every snapshot. When the preset key is absent, it
 * emits "FLAT".
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class EqualizerPresetFlowCollector (
	private val collector: FlowCollector<String>
) : FlowCollector<Preferences> {

	override suspend fun emit(value: Preferences) {
		collector.emit(value[SettingsDataStore.PreferencesKeys.EQUALIZER_PRESET] ?: "FLAT")
	}
}
