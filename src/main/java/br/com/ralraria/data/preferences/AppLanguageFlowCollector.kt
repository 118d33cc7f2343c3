/*
 * Reads the app language from each preference snapshot and forwards it downstream, with "auto"
 * when the key is absent. Each received value is cast to Preferences, so any other type throws.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class AppLanguageFlowCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val language = (value as Preferences)[SettingsDataStore.PreferencesKeys.APP_LANGUAGE] ?: "auto"
        collector.emit(language)
    }
}
