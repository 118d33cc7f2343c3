package br.com.ralraria.ui.screen

import androidx.compose.runtime.State

import br.com.ralraria.data.model.Music
import br.com.ralraria.player.PlayerState
import br.com.ralraria.ui.viewmodel.HomeViewModel

internal class PlaylistPlayAction(
    private val music: Music,
    private val onNavigateToPlayer: () -> Unit,
    private val filteredMusic: List<Music>,
    private val viewModel: HomeViewModel,
    private val playerState: State<PlayerState>,
) : () -> Unit {
    override fun invoke() {
        // Tracks are matched by file path, so another track sharing the title is played, not opened.
        if (music.filePath == playerState.value.currentFilePath) {
            onNavigateToPlayer()
        } else {
            // indexOf returns -1 when the track is absent from the filtered list; that value is
            // passed on unchanged.
            val startIdx = filteredMusic.indexOf(music)
            viewModel.playPlaylist(filteredMusic, startIdx)
        }
    }
}
