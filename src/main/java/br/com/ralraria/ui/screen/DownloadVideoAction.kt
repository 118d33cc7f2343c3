/*
 * Binds a view model and video into a no-argument callback that asks the view model to download
 * that video.
 */
package br.com.ralraria.ui.screen

import br.com.ralraria.data.model.YouTubePlaylistVideo
import br.com.ralraria.ui.viewmodel.PlaylistDetailsViewModel

internal class DownloadVideoAction(
    private val viewModel: PlaylistDetailsViewModel,
    private val video: YouTubePlaylistVideo,
) : () -> Unit {
    override fun invoke() {
        viewModel.downloadVideo(video)
    }
}
