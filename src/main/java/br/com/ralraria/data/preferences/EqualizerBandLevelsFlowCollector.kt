/*
 * Forwards the stored equalizer band levels string for every snapshot. When the key is absent, it
 * emits an empty string.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class EqualizerBandLevelsFlowCollector (
	private val collector: FlowCollector<String>
) : FlowCollector<Preferences> {

	override suspend fun emit(value: Preferences) {
		collector.emit(value[SettingsDataStore.PreferencesKeys.EQUALIZER_BAND_LEVELS] ?: "")
	}
}
