/*
 * Keeps the user's settings in one Preferences DataStore file and exposes them as typed flows plus
 * suspending setters. Every read property maps the store's shared data stream, takes one key from
 * it and falls back to a fixed default when the key is missing. Every setter runs an edit
 * transaction on the same store, and each write makes all those flows emit again. Some numbers are
 * saved under string keys and parsed back on read, so the read side and the write side must agree
 * on that encoding.
 */
package br.com.ralraria.data.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The delegate gives one store per process, backed by a file named settings, so every read and
 * write in this class goes to that same store.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

@Singleton
class SettingsDataStore @Inject constructor(
    @ApplicationContext private val context: Context
) {

    // These key names are the names saved on disk. Renaming one leaves the old value unread, and
    // the matching flow then falls back to its default.
    object PreferencesKeys {
        val DOWNLOAD_PATH = stringPreferencesKey("download_path")
        val API_BASE_URL = stringPreferencesKey("api_base_url")
        val DEFAULT_QUALITY = stringPreferencesKey("default_quality")
        val VIEW_MODE = stringPreferencesKey("view_mode")
        val WIFI_ONLY = booleanPreferencesKey("wifi_only")
        val THEME_MODE = stringPreferencesKey("theme_mode")
        val PLAYER_IMAGE_STYLE = stringPreferencesKey("player_image_style")
        val APP_LANGUAGE = stringPreferencesKey("app_language")
        
        // Equalizer
        val EQUALIZER_ENABLED = booleanPreferencesKey("equalizer_enabled")
        val EQUALIZER_PRESET = stringPreferencesKey("equalizer_preset")
        val EQUALIZER_BAND_LEVELS = stringPreferencesKey("equalizer_band_levels")
        
        // Crossfade
        val CROSSFADE_ENABLED = booleanPreferencesKey("crossfade_enabled")
        val CROSSFADE_DURATION = stringPreferencesKey("crossfade_duration")
        
        // Last Played State
        val LAST_PLAYED_MUSIC_ID = stringPreferencesKey("last_played_music_id")
        val LAST_PLAYED_POSITION = stringPreferencesKey("last_played_position")
        val LAST_PLAYED_PLAYLIST_IDS = stringPreferencesKey("last_played_playlist_ids")
        val LAST_PLAYED_INDEX = stringPreferencesKey("last_played_index")
    }

    // This is computed on each read rather than once. Every emission without a saved path asks the
    // context again for the app's external files directory and appends RalraRia/Music.
    private val defaultDownloadPath: String
        get() {
            val externalDir = context.getExternalFilesDir(null)
            return "${externalDir?.absolutePath}/RalraRia/Music"
        }

    // Like every flow below, this one emits whenever any key in the store changes, not only its
    // own. map passes every new snapshot through and does not drop repeated values.
    val downloadPath: Flow<String> = context.dataStore.data.map { preferences ->
        preferences[PreferencesKeys.DOWNLOAD_PATH] ?: defaultDownloadPath
    }

    // This value is used until setApiBaseUrl stores one. It points at port 3000 on the device
    // itself.
    val apiBaseUrl: Flow<String> = context.dataStore.data.map { preferences ->
        preferences[PreferencesKeys.API_BASE_URL] ?: "http://localhost:3000"
    }

    val defaultQuality: Flow<String> = context.dataStore.data.map { preferences ->
        preferences[PreferencesKeys.DEFAULT_QUALITY] ?: "high"
    }

    // This default is uppercase while the other string defaults here are lowercase, so callers
    // comparing values must match the exact case.
    val viewMode: Flow<String> = context.dataStore.data.map { preferences ->
        preferences[PreferencesKeys.VIEW_MODE] ?: "GRID"
    }

    val wifiOnly: Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[PreferencesKeys.WIFI_ONLY] ?: false
    }

    val themeMode: Flow<String> = context.dataStore.data.map { preferences ->
        preferences[PreferencesKeys.THEME_MODE] ?: "auto"
    }

    val playerImageStyle: Flow<String> = context.dataStore.data.map { preferences ->
        preferences[PreferencesKeys.PLAYER_IMAGE_STYLE] ?: "vinyl"
    }

    // AppLanguageFlow reads the same key with the same "auto" fallback. Both defaults must stay
    // equal, or the two paths disagree when nothing is saved.
    val appLanguage: Flow<String> = context.dataStore.data.map { preferences ->
        preferences[PreferencesKeys.APP_LANGUAGE] ?: "auto"
    }
    
    // Equalizer Flows
    val equalizerEnabled: Flow<Boolean> = context.dataStore.data.map { it[PreferencesKeys.EQUALIZER_ENABLED] ?: false }
    val equalizerPreset: Flow<String> = context.dataStore.data.map { it[PreferencesKeys.EQUALIZER_PRESET] ?: "FLAT" }
    // The band levels are whatever string was passed to setEqualizerBandLevels. An empty string
    // means nothing has been saved yet.
    val equalizerBandLevels: Flow<String> = context.dataStore.data.map { it[PreferencesKeys.EQUALIZER_BAND_LEVELS] ?: "" }
    
    // Crossfade Flows
    val crossfadeEnabled: Flow<Boolean> = context.dataStore.data.map { it[PreferencesKeys.CROSSFADE_ENABLED] ?: false }
    // For example, a stored "8" reads as 8. A missing key, or text such as "8.5" that toIntOrNull
    // rejects, reads as 3.
    val crossfadeDuration: Flow<Int> = context.dataStore.data.map { it[PreferencesKeys.CROSSFADE_DURATION]?.toIntOrNull() ?: 3 }

    // Last Played Flows
    val lastPlayedMusicId: Flow<String> = context.dataStore.data.map { it[PreferencesKeys.LAST_PLAYED_MUSIC_ID] ?: "" }
    // The position is stored as decimal text by setLastPlayedMusic and parsed back here. A missing
    // or unreadable value reads as 0.
    val lastPlayedPosition: Flow<Long> = context.dataStore.data.map { it[PreferencesKeys.LAST_PLAYED_POSITION]?.toLongOrNull() ?: 0L }
    // Returns the joined text written by setLastPlayedMusic, for example "a,b". Callers split it
    // on commas to rebuild the list, and "" stands for no IDs.
    val lastPlayedPlaylistIds: Flow<String> = context.dataStore.data.map { it[PreferencesKeys.LAST_PLAYED_PLAYLIST_IDS] ?: "" }
    // The index is stored as decimal text and parsed back here. A missing or unreadable value
    // reads as 0.
    val lastPlayedIndex: Flow<Int> = context.dataStore.data.map { it[PreferencesKeys.LAST_PLAYED_INDEX]?.toIntOrNull() ?: 0 }

    suspend fun setDownloadPath(path: String) {
        // edit suspends until the change is written and the new snapshot reaches the flows above.
        // The same holds for every setter here.
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.DOWNLOAD_PATH] = path
        }
    }

    suspend fun setApiBaseUrl(url: String) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.API_BASE_URL] = url
        }
    }

    suspend fun setDefaultQuality(quality: String) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.DEFAULT_QUALITY] = quality
        }
    }

    suspend fun setViewMode(mode: String) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.VIEW_MODE] = mode
        }
    }

    suspend fun setWifiOnly(wifiOnly: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.WIFI_ONLY] = wifiOnly
        }
    }

    suspend fun setThemeMode(mode: String) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.THEME_MODE] = mode
        }
    }

    suspend fun setPlayerImageStyle(style: String) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.PLAYER_IMAGE_STYLE] = style
        }
    }

    suspend fun setAppLanguage(language: String) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.APP_LANGUAGE] = language
        }
    }

    // Equalizer Setters
    suspend fun setEqualizerEnabled(enabled: Boolean) {
        context.dataStore.edit { it[PreferencesKeys.EQUALIZER_ENABLED] = enabled }
    }

    suspend fun setEqualizerPreset(preset: String) {
        context.dataStore.edit { it[PreferencesKeys.EQUALIZER_PRESET] = preset }
    }

    suspend fun setEqualizerBandLevels(bandLevels: String) {
        context.dataStore.edit { it[PreferencesKeys.EQUALIZER_BAND_LEVELS] = bandLevels }
    }

    // Runs three separate edit transactions in this order. A collector can therefore see the new
    // enabled flag before the new preset and band levels arrive.
    suspend fun setEqualizerSettings(enabled: Boolean, preset: String, bandLevels: String) {
        setEqualizerEnabled(enabled)
        setEqualizerPreset(preset)
        setEqualizerBandLevels(bandLevels)
    }

    // Crossfade Setters
    suspend fun setCrossfadeEnabled(enabled: Boolean) {
        context.dataStore.edit { it[PreferencesKeys.CROSSFADE_ENABLED] = enabled }
    }

    // The duration is stored as text, e.g. 8 becomes "8"; crossfadeDuration parses it back.
    suspend fun setCrossfadeDuration(duration: Int) {
        context.dataStore.edit { it[PreferencesKeys.CROSSFADE_DURATION] = duration.toString() }
    }

    // Last Played Setters
    suspend fun setLastPlayedMusic(musicId: String, position: Long, playlistIds: List<String>, index: Int) {
        // All four keys are written in one transaction, so a reader never sees a new music ID
        // paired with an old position or index.
        context.dataStore.edit {
            it[PreferencesKeys.LAST_PLAYED_MUSIC_ID] = musicId
            it[PreferencesKeys.LAST_PLAYED_POSITION] = position.toString()
            // The IDs are stored as one comma-separated string, e.g. ["a", "b"] becomes "a,b". An
            // empty list stores "", which lastPlayedPlaylistIds reads the same as a missing key.
            it[PreferencesKeys.LAST_PLAYED_PLAYLIST_IDS] = playlistIds.joinToString(",")
            it[PreferencesKeys.LAST_PLAYED_INDEX] = index.toString()
        }
    }

    // After removal, lastPlayedMusicId and lastPlayedPlaylistIds emit "", while position and
    // index fall back to 0.
    suspend fun clearLastPlayedMusic() {
        // All four removals happen in one edit, so they stay consistent. Removing a key that is
        // already absent does nothing, so clearing twice has the same result.
        context.dataStore.edit {
            it.remove(PreferencesKeys.LAST_PLAYED_MUSIC_ID)
            it.remove(PreferencesKeys.LAST_PLAYED_POSITION)
            it.remove(PreferencesKeys.LAST_PLAYED_PLAYLIST_IDS)
            it.remove(PreferencesKeys.LAST_PLAYED_INDEX)
        }
    }
}
