package br.com.ralraria.data.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate gives one DataStore per process for the "settings" file.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
