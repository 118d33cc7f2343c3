/*
 * Shows a mini player for the current track inside a column and routes its controls to the view
 * model: play/pause picks pause or resume from the current playing flag, next skips ahead, and a
 * tap on the bar calls the navigation callback.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import br.com.ralraria.player.PlayerState
import br.com.ralraria.ui.viewmodel.HomeViewModel

// Mini player da música atual, exibido quando há um título
@Composable
internal fun HomeMiniPlayerBar(
    playerState: State<PlayerState>,
    viewModel: HomeViewModel,
    onNavigateToPlayer: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // An empty title hides the bar and leaves the column empty.
        if (playerState.value.currentTitle.isNotEmpty()) {
            MiniPlayer(
                title = playerState.value.currentTitle,
                artist = playerState.value.currentArtist,
                isPlaying = playerState.value.isPlaying,
                onPlayPauseClick = { togglePlayPause(playerState, viewModel) },
                onNextClick = { skipNext(viewModel) },
                onClick = onNavigateToPlayer
            )
        }
    }
}

private fun togglePlayPause(playerState: State<PlayerState>, viewModel: HomeViewModel) {
    // The state is read at click time, so the toggle follows the latest playing flag rather than
    // the one seen at composition.
    if (playerState.value.isPlaying) {
        viewModel.pauseMusic()
    } else {
        viewModel.resumeMusic()
    }
}

private fun skipNext(viewModel: HomeViewModel) {
    viewModel.skipNext()
}
