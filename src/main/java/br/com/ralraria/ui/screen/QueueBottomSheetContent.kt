/*
 * Connects the queue bottom sheet to the player state. It passes the queue list, the current music
 * and the playing flag through to QueueBottomSheet, along with two callbacks. Choosing a track
 * hands it to the view model first and then closes the sheet, while dismissing only closes it.
 * Closing runs in the given coroutine scope because SheetState.hide is a suspend function that
 * waits for the sheet animation.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import br.com.ralraria.data.model.Music
import br.com.ralraria.player.PlayerState
import br.com.ralraria.ui.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Queue sheet content; every action hides the sheet before the queue flag is cleared.
@OptIn(ExperimentalMaterial3Api::class)
internal class QueueBottomSheetContent(
    private val queue: List<Music>,
    private val viewModel: HomeViewModel,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val currentMusic: State<Music?>,
    private val playerState: State<PlayerState>,
    private val showQueue: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        QueueBottomSheet(
            queue = queue,
            currentMusic = currentMusic.value,
            isPlaying = playerState.value.isPlaying,
            onPlayMusic = remember(viewModel, scope, sheetState) {
                { music: Music ->
                    viewModel.playMusic(music)
                    // Playback starts at once, and the launched coroutine closes the sheet
                    // alongside it.
                    scope.launch {
                        sheetState.hide()
                        showQueue.value = false
                    }
                }
            },
            onDismiss = remember(scope, sheetState) {
                {
                    // This is the same closing sequence as after a track is chosen, but without
                    // touching playback.
                    scope.launch {
                        sheetState.hide()
                        showQueue.value = false
                    }
                }
            },
        )
    }
}
