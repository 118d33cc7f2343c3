package br.com.ralraria.data.preferences

import android.content.Context

import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate gives one DataStore per process for the file named user_preferences.
 */
private val Context.userDataStore by preferencesDataStore("user_preferences")
