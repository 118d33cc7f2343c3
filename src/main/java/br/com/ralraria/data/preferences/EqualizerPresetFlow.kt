/*
 * Exposes the equalizer preset name as a string by passing the preference upstream through an
 * EqualizerPresetFlowCollector each time the flow is collected.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EqualizerPresetFlow (
    private val upstream: Flow<Preferences>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(EqualizerPresetFlowCollector(collector))
    }
}
