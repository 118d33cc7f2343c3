/*
 * Keeps the user's name, email and last backup and restore timestamps in one Preferences
 * DataStore, exposing each as a Flow and updating each with its own suspend setter. Each flow maps
 * the whole preferences snapshot to one key, so it re-emits whenever any key in the file changes.
 */
package br.com.ralraria.data.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The top-level delegate gives one DataStore per process for this file name, since two DataStores
 * on the same file fail at runtime.
 */
private val Context.userDataStore by preferencesDataStore("user_preferences")

@Singleton
class UserPreferences @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val dataStore = context.userDataStore

    companion object {
        private val USER_NAME = stringPreferencesKey("user_name")
        private val USER_EMAIL = stringPreferencesKey("user_email")
        private val LAST_BACKUP_DATE = stringPreferencesKey("last_backup_date")
        private val LAST_RESTORE_DATE = stringPreferencesKey("last_restore_date")
    }

    // Emits null until setUserName has run at least once.
    val userName: Flow<String?> = dataStore.data.map { preferences ->
        preferences[USER_NAME]
    }

    val userEmail: Flow<String?> = dataStore.data.map { preferences ->
        preferences[USER_EMAIL]
    }

    // Timestamps are stored as strings; values that do not parse yield null
    val lastBackupDate: Flow<Long?> = dataStore.data.map { preferences ->
        preferences[LAST_BACKUP_DATE]?.toLongOrNull()
    }

    val lastRestoreDate: Flow<Long?> = dataStore.data.map { preferences ->
        preferences[LAST_RESTORE_DATE]?.toLongOrNull()
    }

    // The edit suspends until the change is written to disk, after which every flow above emits
    // again.
    suspend fun setUserName(name: String) {
        dataStore.edit { preferences ->
            preferences[USER_NAME] = name
        }
    }

    suspend fun setUserEmail(email: String) {
        dataStore.edit { preferences ->
            preferences[USER_EMAIL] = email
        }
    }

    // For example, 1700000000000 is stored as "1700000000000", and lastBackupDate parses it back
    // to the same Long.
    suspend fun setLastBackupDate(timestamp: Long) {
        dataStore.edit { preferences ->
            preferences[LAST_BACKUP_DATE] = timestamp.toString()
        }
    }

    suspend fun setLastRestoreDate(timestamp: Long) {
        dataStore.edit { preferences ->
            preferences[LAST_RESTORE_DATE] = timestamp.toString()
        }
    }
}
