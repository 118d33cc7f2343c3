/*
 * Exposes equalizer band levels as strings by passing the preference upstream through an
 * EqualizerBandLevelsFlowCollector each time the flow is collected.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EqualizerBandLevelsFlow (
    private val upstream: Flow<Preferences>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(EqualizerBandLevelsFlowCollector(collector))
    }
}
