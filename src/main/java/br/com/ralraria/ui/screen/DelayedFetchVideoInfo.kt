/*
 * Waits 300 ms and then asks the view model to fetch video info. It is packaged as a suspend
 * function value so a coroutine launcher can run it.
 */
package br.com.ralraria.ui.screen

import br.com.ralraria.ui.viewmodel.DownloadViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Suspende por 300ms e então dispara [DownloadViewModel.fetchVideoInfo].
 */
internal class DelayedFetchVideoInfo(private val viewModel: DownloadViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If the coroutine is cancelled during this wait, delay throws and the fetch never runs.
        delay(300)
        viewModel.fetchVideoInfo()
    }
}
