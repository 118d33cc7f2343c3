/*
 * Reads the equalizer flag from each preference snapshot and forwards it downstream, with false
 * when the key is absent. Each received value is cast to Preferences, so any other type throws.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class EqualizerEnabledFlowCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val enabled = (value as Preferences)[SettingsDataStore.PreferencesKeys.EQUALIZER_ENABLED] ?: false
        collector.emit(enabled)
    }
}
