/*
 * Maps each Preferences snapshot to the crossfade-enabled flag for CrossfadeEnabledFlow's
 * downstream.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CrossfadeEnabledFlowCollector (
	private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {

	/**
	 * Runs once per upstream snapshot, inside the collecting coroutine.
	 */
	override suspend fun emit(value: Preferences) {
		// A missing key reads as crossfade disabled.
		collector.emit(value[SettingsDataStore.PreferencesKeys.CROSSFADE_ENABLED] ?: false)
	}
}
