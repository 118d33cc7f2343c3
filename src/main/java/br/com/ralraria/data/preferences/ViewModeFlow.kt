/*
 * Turns a preferences stream into a stream of view mode strings; each collect call routes the
 * upstream collection through a new ViewModeFlowCollector around the caller's collector.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewModeFlow(
    private val upstream: Flow<Preferences>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            br.com.ralraria.data.preferences.ViewModeFlowCollector(
                downstream = collector
            )
        )
    }
}
