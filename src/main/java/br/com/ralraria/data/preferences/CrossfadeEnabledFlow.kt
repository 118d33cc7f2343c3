/*
 * Turns preference snapshots into Boolean values by passing the upstream through a
 * CrossfadeEnabledFlowCollector. Each call to collect starts a new upstream collection.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CrossfadeEnabledFlow (
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(CrossfadeEnabledFlowCollector(collector))
    }
}
