/*
 * No-argument callback that asks the view model to play the bound video, passing only its url.
 */
package br.com.ralraria.ui.screen

import br.com.ralraria.data.model.YouTubePlaylistVideo
import br.com.ralraria.ui.viewmodel.PlaylistDetailsViewModel

internal class PlayMusicAction(
    private val viewModel: PlaylistDetailsViewModel,
    private val video: YouTubePlaylistVideo,
) : () -> Unit {
    override fun invoke() {
        viewModel.playMusic(video.url)
    }
}
