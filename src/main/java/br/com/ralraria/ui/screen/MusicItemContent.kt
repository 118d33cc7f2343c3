/*
 * Builds one row of a lazy music list. It looks up the track at the given index and works out
 * whether that track is the one playing. Each user action is wrapped in a remembered action
 * object, and the results go to MusicCardList.
 */
package br.com.ralraria.ui.screen

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import br.com.ralraria.data.model.Music
import br.com.ralraria.player.PlayerState
import br.com.ralraria.ui.viewmodel.HomeViewModel

class MusicItemContent(private val items: List<Music>, private val playerState: State<PlayerState>, private val onNavigateToPlayer: () -> Unit, private val filteredMusic: List<Music>, private val viewModel: HomeViewModel, private val onNavigateToMissingMusic: () -> Unit, private val context: Context, private val selectedMusic: MutableState<Music?>, private val showMusicMenu: MutableState<Boolean>) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or the lookup throws.
        val music = items[index]
        // The card is marked as current only while this track is the one playing
        val isCurrent = music.filePath == playerState.value.currentFilePath && playerState.value.isPlaying
        // Each action object is rebuilt only when its remember keys change, so the card gets the
        // same instances across recompositions.
        val onPlay = remember(music, playerState, onNavigateToPlayer, filteredMusic, viewModel) { PlaylistPlayAction(music, onNavigateToPlayer, filteredMusic, viewModel, playerState) }
        val onLongClick = remember(music) { ShowMusicMenuAction(music, selectedMusic, showMusicMenu) }
        val onFavorite = remember(viewModel, music) { FavoriteToggleAction(viewModel, music) }
        val onMenuClick = remember(music) { SelectMusicAction(music, selectedMusic, showMusicMenu) }
        val onMissing = remember(onNavigateToMissingMusic) { MissingMusicAction(onNavigateToMissingMusic) }
        MusicCardList(music, isCurrent, onPlay, onLongClick, onFavorite, onMenuClick, onMissing, context)
    }
}
