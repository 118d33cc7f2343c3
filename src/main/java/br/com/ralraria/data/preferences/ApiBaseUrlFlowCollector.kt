package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ApiBaseUrlFlowCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val it = value
        // A missing key gives the localhost default, so downstream never receives null.
        downstream.emit(it[SettingsDataStore.PreferencesKeys.API_BASE_URL] ?: "http://localhost:3000")
    }
}
