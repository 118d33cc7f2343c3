/*
 * Exposes the last played index as a flow of Int values; collecting it collects the upstream
 * preferences through a new LastPlayedIndexFlowCollector that wraps the caller's collector.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastPlayedIndexFlow(
    private val upstream: Flow<Preferences>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(
            br.com.ralraria.data.preferences.LastPlayedIndexFlowCollector(
                downstream = collector
            )
        )
    }
}
