/*
 * Turns a stream of preference snapshots into crossfade durations by passing the upstream through
 * a CrossfadeDurationFlowCollector each time the flow is collected.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CrossfadeDurationFlow (
    private val upstream: Flow<Preferences>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(CrossfadeDurationFlowCollector(collector))
    }
}
