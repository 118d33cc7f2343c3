package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import br.com.ralraria.data.preferences.SettingsDataStore.PreferencesKeys
import kotlinx.coroutines.flow.FlowCollector

// Maps each preferences snapshot to the stored download path, falling back to the store's default.
internal class DownloadPathFlowCollector(
    private val downstream: FlowCollector<String?>,
    private val store: SettingsDataStore,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val path = value[PreferencesKeys.DOWNLOAD_PATH]
        // A missing key reads as null. The default is read again on each snapshot, so downstream
        // gets null only if that default is null.
        downstream.emit(path ?: store.defaultDownloadPath)
    }
}
