/*
 * Turns a preferences stream into a stream of Wi-Fi-only flags; each collect call routes the
 * upstream collection through a new WifiOnlyFlowCollector around the caller's collector.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WifiOnlyFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            br.com.ralraria.data.preferences.WifiOnlyFlowCollector(
                downstream = collector
            )
        )
    }
}
