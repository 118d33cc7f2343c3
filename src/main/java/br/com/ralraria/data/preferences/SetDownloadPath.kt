/*
 * Stores the captured path under the download-path key when invoked, replacing any value already
 * held in the snapshot.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.MutablePreferences
import br.com.ralraria.data.preferences.SettingsDataStore.PreferencesKeys

internal class SetDownloadPath(
    private val path: String,
) {
    operator fun invoke(prefs: MutablePreferences) {
        prefs[PreferencesKeys.DOWNLOAD_PATH] = path
    }
}
