/*
 * No-argument callback that hands the whole bound video to the view model's retryFailed.
 */
package br.com.ralraria.ui.screen

import br.com.ralraria.data.model.YouTubePlaylistVideo
import br.com.ralraria.ui.viewmodel.PlaylistDetailsViewModel

internal class RetryFailedAction(
    private val viewModel: PlaylistDetailsViewModel,
    private val video: YouTubePlaylistVideo,
) : () -> Unit {
    override fun invoke() {
        viewModel.retryFailed(video)
    }
}
