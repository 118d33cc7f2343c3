/*
 * Binds a view model and video into a no-argument callback that cancels that video's download by
 * its id.
 */
package br.com.ralraria.ui.screen

import br.com.ralraria.data.model.YouTubePlaylistVideo
import br.com.ralraria.ui.viewmodel.PlaylistDetailsViewModel

internal class CancelDownloadAction(
    private val viewModel: PlaylistDetailsViewModel,
    private val video: YouTubePlaylistVideo,
) : () -> Unit {
    override fun invoke() {
        viewModel.cancelDownload(video.id)
    }
}
