/*
 * Exposes the last played position as a Long by passing the preference upstream through a
 * LastPlayedPositionFlowCollector each time the flow is collected.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastPlayedPositionFlow (
    private val upstream: Flow<Preferences>
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(LastPlayedPositionFlowCollector(collector))
    }
}
