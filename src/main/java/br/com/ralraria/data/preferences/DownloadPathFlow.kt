/*
 * Passes an untyped upstream through a DownloadPathFlowCollector, which gets both the downstream
 * collector and the settings data store, and exposes the result as Any values.
 */
package br.com.ralraria.data.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadPathFlow (
    private val upstream: Flow<Any>,
    private val settingsDataStore: SettingsDataStore
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(DownloadPathFlowCollector(collector, settingsDataStore))
    }
}
