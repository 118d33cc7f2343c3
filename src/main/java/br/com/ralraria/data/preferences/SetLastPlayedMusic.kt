/*
 * Records where playback stopped (the track id, position, queue ids and queue index) into one
 * mutable preferences snapshot in a single call.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.MutablePreferences
import br.com.ralraria.data.preferences.SettingsDataStore.PreferencesKeys

internal class SetLastPlayedMusic(
    private val musicId: String,
    private val position: Long,
    private val playlistIds: List<String>,
    private val index: Int,
) {
    operator fun invoke(prefs: MutablePreferences) {
        prefs[PreferencesKeys.LAST_PLAYED_MUSIC_ID] = musicId
        // Position and index are stored as decimal strings, so 125000L becomes "125000".
        prefs[PreferencesKeys.LAST_PLAYED_POSITION] = position.toString()
        // Ids are joined with commas and not escaped, so ["a","b"] becomes "a,b" and an empty list
        // becomes "".
        prefs[PreferencesKeys.LAST_PLAYED_PLAYLIST_IDS] = playlistIds.joinToString(",")
        prefs[PreferencesKeys.LAST_PLAYED_INDEX] = index.toString()
    }
}
