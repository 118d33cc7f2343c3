/*
 * Builds the body of a playlist detail screen as a lambda that the caller invokes with padding
 * values. A null playlist shows a centered spinner. Otherwise a lazy list shows a header, then
 * either an empty-state message or one row per music. Every play action hands a list to
 * viewModel.playPlaylist and then calls onNavigateToPlayer. Removal only writes the chosen music
 * into musicToRemove for the caller to act on.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.ralraria.data.model.Music
import br.com.ralraria.data.model.Playlist
import br.com.ralraria.player.PlayerState
import br.com.ralraria.ui.viewmodel.HomeViewModel

@Composable
internal fun PlaylistDetailContent(
    playlist: Playlist?,
    musics: List<Music>,
    viewModel: HomeViewModel,
    onNavigateToPlayer: () -> Unit,
    playerState: State<PlayerState>,
    musicToRemove: MutableState<Music?>,
): @Composable (PaddingValues) -> Unit =
    { paddingValues ->
        if (playlist == null) {
            Box(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                item {
                    // The header gets the count and the first music's thumbnail, which is null
                    // when the list is empty.
                    LocalPlaylistHeader(
                        playlist = playlist,
                        musicCount = musics.size,
                        firstThumbnailUrl = musics.firstOrNull()?.thumbnailUrl,
                        onPlayAllClick = {
                            if (musics.isNotEmpty()) {
                                // Play all and shuffle do nothing on an empty list, so the caller
                                // never navigates to the player without something queued.
                                viewModel.playPlaylist(musics)
                                onNavigateToPlayer()
                            }
                        },
                        onShuffleClick = {
                            if (musics.isNotEmpty()) {
                                // shuffled returns a new list, so the row order and the indices
                                // used by onPlayClick stay as given.
                                viewModel.playPlaylist(musics.shuffled())
                                onNavigateToPlayer()
                            }
                        },
                    )
                }
                if (musics.isEmpty()) {
                    item { renderEmptyPlaylistMessage() }
                } else {
                    // Rows are keyed by music.id, so ids must be unique within the list, since
                    // Compose rejects duplicate keys.
                    itemsIndexed(
                        items = musics,
                        key = { _, music -> music.id },
                    ) { index, music ->
                        val state = playerState.value
                        // Rows are matched by title, so every row whose title equals the current
                        // one is highlighted, and none is highlighted while playback is paused.
                        val isPlaying = music.title == state.currentTitle && state.isPlaying
                        // The displayed number is one-based, while onPlayClick passes the
                        // zero-based index: the third row shows 3 and starts playback at index 2.
                        PlaylistMusicItem(
                            music = music,
                            index = index + 1,
                            isPlaying = isPlaying,
                            onPlayClick = {
                                viewModel.playPlaylist(musics, index)
                                onNavigateToPlayer()
                            },
                            onRemoveClick = { musicToRemove.value = music },
                        )
                    }
                }
            }
        }
    }
