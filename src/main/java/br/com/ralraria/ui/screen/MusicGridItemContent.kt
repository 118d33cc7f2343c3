/*
 * Builds one lazy-grid cell for the track at an index in items, using playerState to mark the
 * current track. It hands MusicCardGrid four callbacks in order: start or open playback, open the
 * item menu through the shared selectedMusic and showMusicMenu states, toggle the favourite
 * through the view model, and go to the missing-music screen.
 */
package br.com.ralraria.ui.screen

import android.content.Context

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import br.com.ralraria.data.model.Music
import br.com.ralraria.player.PlayerState
import br.com.ralraria.ui.viewmodel.HomeViewModel

internal class MusicGridItemContent(
    private val items: List<Music>,
    private val playerState: State<PlayerState>,
    private val onNavigateToPlayer: () -> Unit,
    private val filteredMusic: List<Music>,
    private val viewModel: HomeViewModel,
    private val onNavigateToMissingMusic: () -> Unit,
    private val context: Context,
    private val selectedMusic: MutableState<Music?>,
    private val showMusicMenu: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyGridItemScope,
        index: Int,
    ) {
        // The index must lie within items, or the list access throws.
        val music = items[index]
        // Matching is by file path, so a different track with the same title does not show as current.
        val isCurrentlyPlaying = music.filePath == playerState.value.currentFilePath
        // A paused current track gives false here, so only a track that is current and actively
        // playing is flagged.
        val isPlaying = isCurrentlyPlaying && playerState.value.isPlaying

        MusicCardGrid(
            music,
            isPlaying,
            {
                // The player state is read again when the click happens, not taken from the value
                // computed at composition.
                if (music.filePath == playerState.value.currentFilePath) {
                    onNavigateToPlayer()
                } else {
                    // indexOf takes the first equal entry, so a track at position 3 of
                    // filteredMusic starts playback of that whole list at index 3.
                    val startIdx = filteredMusic.indexOf(music)
                    viewModel.playPlaylist(filteredMusic, startIdx)
                }
            },
            {
                selectedMusic.value = music
                showMusicMenu.value = true
            },
            {
                viewModel.toggleFavorite(music.id, music.isFavorite)
            },
            {
                onNavigateToMissingMusic()
            },
            context,
        )
    }
}
