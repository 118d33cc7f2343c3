/*
 * Passes a preferences stream through a SettingsDataStoreMap16Collector that wraps the caller's
 * collector; the element type stays Preferences, and each collect call starts its own upstream
 * collection.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsDataStoreMap16(
    private val upstream: Flow<Preferences>
) : Flow<Preferences> {
    override suspend fun collect(collector: FlowCollector<Preferences>) {
        upstream.collect(
            br.com.ralraria.data.preferences.SettingsDataStoreMap16Collector(
                downstream = collector
            )
        )
    }
}
