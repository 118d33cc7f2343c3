/*
 * Turns a stream of preference snapshots into a stream of equalizer on/off flags. Each collect
 * wraps the downstream collector in EqualizerEnabledFlowCollector and collects upstream through
 * it.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EqualizerEnabledFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            EqualizerEnabledFlowCollector(
                collector
            )
        )
    }
}
