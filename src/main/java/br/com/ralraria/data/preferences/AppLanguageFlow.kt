/*
 * Turns a stream of preference snapshots into a stream of language strings. Each collect wraps the
 * downstream collector in AppLanguageFlowCollector and collects upstream through it.
 */
package br.com.ralraria.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AppLanguageFlow(
    private val upstream: Flow<Preferences>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            AppLanguageFlowCollector(
                collector
            )
        )
    }
}
