/*
 * Exposes the last played music id as a string by passing the preference upstream through a
 * LastPlayedMusicIdFlowCollector on every collect.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastPlayedMusicIdFlow (
    private val upstream: Flow<Preferences>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(LastPlayedMusicIdFlowCollector(collector))
    }
}
